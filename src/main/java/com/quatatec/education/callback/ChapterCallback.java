/*
 * Maps a JSON response body onto a ChapterEntity for this okhttp-utils callback, which then
 * delivers it to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.ChapterEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 知识点归纳
 */

public class ChapterCallback extends Callback<ChapterEntity> {
    @Override
    public ChapterEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body string is consumed once, logged under qqresponse and handed to a new Gson
        // instance. An empty body makes fromJson return null rather than throw.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        ChapterEntity chapterEntity = gson.fromJson(responseString, ChapterEntity.class);
        return chapterEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(ChapterEntity response, int id) {

    }
}
