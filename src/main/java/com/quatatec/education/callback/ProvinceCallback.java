/*
 * Converts a response into a ProvinceEntity: the body string is logged under qqresponse and passed
 * to Gson, whose result becomes the callback's parsed value.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.ProvinceEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 省份
 */

public class ProvinceCallback extends Callback<ProvinceEntity> {

    @Override
    public ProvinceEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Consumes the body, so nothing else in the pipeline can read the stream after this call.
        String string = response.body().string();
        Log.i("qqresponse", string);
        ProvinceEntity data = new Gson().fromJson(string, ProvinceEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(ProvinceEntity response, int id) {

    }


}
