/*
 * Converts a response into a ShaiXuanEntity by logging the body text and parsing it with Gson; no
 * state is shared between calls, since each call builds its own Gson.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.ShaiXuanEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 筛选列表
 */
public class ShaiXuanCallback extends Callback<ShaiXuanEntity> {

    @Override
    public ShaiXuanEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Returns null for an empty body and throws on malformed JSON, so callers of the parsed
        // value see either an entity or null.
        ShaiXuanEntity data = new Gson().fromJson(string, ShaiXuanEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(ShaiXuanEntity response, int id) {

    }




}
