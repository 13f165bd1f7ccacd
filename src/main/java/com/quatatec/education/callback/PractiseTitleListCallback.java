/*
 * Parses a response body into a PractiseTitleEntity with Gson after writing the raw text to the
 * log; onError and onResponse do nothing, so a caller needing the data must override them.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.PractiseTitleEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 本次练习题库列表
 */

public class PractiseTitleListCallback extends Callback<PractiseTitleEntity> {
    @Override
    public PractiseTitleEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // An empty body makes Gson return null, which is then returned as the result unchanged.
        PractiseTitleEntity practiseTitleEntity = new Gson().fromJson(string, PractiseTitleEntity.class);
        return practiseTitleEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(PractiseTitleEntity response, int id) {

    }


}
