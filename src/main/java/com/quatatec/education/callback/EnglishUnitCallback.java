/*
 * Parses a JSON response body into an EnglishUnitEntity, the result type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.EnglishUnitEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取体验课列表
 */

public class EnglishUnitCallback extends Callback<EnglishUnitEntity> {

    @Override
    public EnglishUnitEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body consumes it, so the same string is used both for the qqresponse log
        // line and for Gson. An empty body gives null rather than an exception.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        EnglishUnitEntity englishUnitEntity = gson.fromJson(responseString, EnglishUnitEntity.class);
        return englishUnitEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(EnglishUnitEntity response, int id) {

    }

}
