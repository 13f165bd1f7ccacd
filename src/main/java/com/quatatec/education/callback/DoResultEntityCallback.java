/*
 * Maps a JSON response body onto a DoResultEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.DoResultEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class DoResultEntityCallback extends Callback<DoResultEntity> {
    @Override
    public DoResultEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once into a string, logged under qqresponse and parsed by a fresh Gson.
        // JSON that doesn't match DoResultEntity throws out of this method.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        DoResultEntity doResultEntity = gson.fromJson(responseString, DoResultEntity.class);
        return doResultEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(DoResultEntity response, int id) {

    }
}
