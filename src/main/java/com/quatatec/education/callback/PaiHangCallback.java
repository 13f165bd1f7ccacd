/*
 * Deserializes a response body into PaiHangEntity using a fresh Gson instance on each call, so the
 * callback keeps no state between requests.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.PaiHangEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 排行榜
 */
public class PaiHangCallback extends Callback<PaiHangEntity> {
    @Override
    public PaiHangEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Fields missing from the JSON are left as Gson creates them instead of causing an error;
        // only malformed JSON throws.
        PaiHangEntity entity = new Gson().fromJson(string, PaiHangEntity.class);
        return entity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(PaiHangEntity response, int id) {

    }
}
