/*
 * Deserializes a response body into a QuJiYiEntity with Gson after logging it; the success and
 * error hooks are empty, so the class only supplies parsing.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.QuJiYiEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 趣记忆
 */

public class QuJIYICallback extends Callback<QuJiYiEntity> {
    @Override
    public QuJiYiEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // A JSON syntax error throws from here, and an empty body yields a null result.
        QuJiYiEntity data = new Gson().fromJson(string, QuJiYiEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(QuJiYiEntity response, int id) {

    }

}
