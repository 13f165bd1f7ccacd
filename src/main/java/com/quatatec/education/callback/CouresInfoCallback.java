/*
 * Parses a JSON response body into a CoureseInfoEntity, the result type this okhttp-utils callback
 * delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.CoureseInfoEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取课程详情
 */

public class CouresInfoCallback extends Callback<CoureseInfoEntity> {

    @Override
    public CoureseInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the single string is both logged under qqresponse and
        // parsed. A parse failure propagates as the exception this method declares.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        CoureseInfoEntity coureseInfoEntity = gson.fromJson(responseString, CoureseInfoEntity.class);
        return coureseInfoEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(CoureseInfoEntity response, int id) {

    }
}
