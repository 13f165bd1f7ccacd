/*
 * Parses the response body as JSON into a DetailModelEntity, the result type of this okhttp-utils
 * callback. The target is that general model type rather than a download-specific one.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.DetailModelEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取apk下载地址
 */

public class DownApkCallback extends Callback<DetailModelEntity> {

    @Override
    public DetailModelEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed into a string, logged under qqresponse and mapped by Gson. An empty
        // body gives null and malformed JSON throws.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        DetailModelEntity detailModelEntity = gson.fromJson(responseString, DetailModelEntity.class);
        return detailModelEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(DetailModelEntity response, int id) {

    }

}
