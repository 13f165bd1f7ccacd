/*
 * Parses an HTTP response body as JSON into an AfterExameEntity, the type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.AfterExameEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 月考报告
 */

public class AfterExamEntityListCallback extends Callback<AfterExameEntity> {
    @Override
    public AfterExameEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body as a string consumes it, so it is logged under the tag qqresponse
        // before Gson maps it. Malformed JSON makes fromJson throw out of this method.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        AfterExameEntity afterExameEntity = gson.fromJson(responseString, AfterExameEntity.class);
        return afterExameEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(AfterExameEntity response, int id) {

    }
}
