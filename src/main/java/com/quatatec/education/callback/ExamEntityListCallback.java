/*
 * Maps a JSON response body onto an ExameEntity, the result type this okhttp-utils callback
 * delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.ExameEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取每日练习
 */

public class ExamEntityListCallback extends Callback<ExameEntity> {

    @Override
    public ExameEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed into one string that is logged under qqresponse and then parsed.
        // Malformed JSON throws, and an empty body returns null.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        ExameEntity exameEntity = gson.fromJson(responseString, ExameEntity.class);
        return exameEntity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(ExameEntity response, int id) {

    }
}
