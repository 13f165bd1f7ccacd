/*
 * Reads a response body as text, logs it, and maps it with Gson onto SeachContentEntity; the
 * returned value is what the library hands to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.SeachContentEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 搜索返回结果
 */

public class SeachListCallback extends Callback<SeachContentEntity>{

    @Override
    public SeachContentEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // JSON keys that match no field in the entity are skipped by Gson rather than rejected.
        SeachContentEntity data = new Gson().fromJson(string, SeachContentEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(SeachContentEntity response, int id) {

    }

}
