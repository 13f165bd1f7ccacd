/*
 * Reads a response as text, logs it and turns it into a PractiseCatergoryEntity with Gson; the
 * returned object is what the client library passes on to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.PractiseCatergoryEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 刷题专题列表
 */

public class PractiseCatergoryListCallback extends Callback<PractiseCatergoryEntity> {
    @Override
    public PractiseCatergoryEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Loads the entire body into one string and closes it, so a large response is held fully
        // in memory before any parsing starts.
        String string = response.body().string();
        Log.i("qqresponse", string);
        PractiseCatergoryEntity practiseCatergoryEntity = new Gson().fromJson(string, PractiseCatergoryEntity.class);
        return practiseCatergoryEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(PractiseCatergoryEntity response, int id) {

    }
}
