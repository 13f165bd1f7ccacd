/*
 * Maps a JSON response body onto an EngLishEntity, the result type this okhttp-utils callback
 * delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 英语主页
 */

public class EnglishCallback extends Callback<EngLishEntity> {

    @Override
    public EngLishEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body string is read once and logged under qqresponse before a new Gson parses it. A
        // parse failure leaves this method as an exception.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        EngLishEntity englishEntity = gson.fromJson(responseString, EngLishEntity.class);
        return englishEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(EngLishEntity response, int id) {

    }
}
