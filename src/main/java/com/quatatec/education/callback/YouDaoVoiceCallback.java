/*
 * Reads a response body, logs it, and parses it with Gson into a YouDaoVoiceEntity, which is
 * returned as the result the library passes to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.YouDaoVoiceEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class YouDaoVoiceCallback extends Callback<YouDaoVoiceEntity> {
    @Override
    public YouDaoVoiceEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Unknown JSON keys are ignored by Gson, while invalid JSON syntax throws out of this
        // method.
        YouDaoVoiceEntity youDaoVoiceEntity = new Gson().fromJson(string, YouDaoVoiceEntity.class);
        return youDaoVoiceEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(YouDaoVoiceEntity response, int id) {

    }
}
