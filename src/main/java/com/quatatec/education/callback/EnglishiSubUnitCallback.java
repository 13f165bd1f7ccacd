/*
 * Parses a JSON response body into an EnglishSubUnitEntity, the result type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.EnglishSubUnitEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取体验课课程内容
 */

public class EnglishiSubUnitCallback extends Callback<EnglishSubUnitEntity> {

    @Override
    public EnglishSubUnitEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read fully once, logged under qqresponse and mapped by a fresh Gson. JSON
        // that doesn't fit EnglishSubUnitEntity throws out of this method, and an empty body
        // yields null.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        EnglishSubUnitEntity englishSubUnitEntity = gson.fromJson(responseString, EnglishSubUnitEntity.class);
        return englishSubUnitEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(EnglishSubUnitEntity response, int id) {

    }
}
