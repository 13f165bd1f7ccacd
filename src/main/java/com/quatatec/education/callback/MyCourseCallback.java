/*
 * Converts the JSON text of a response into a MyCourseEntity, logging it first; the error and
 * success hooks are empty, so only parsing happens in this class.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.MyCourseEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 我的课程
 */
public class MyCourseCallback extends Callback<MyCourseEntity> {

    @Override
    public MyCourseEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Gson returns null for an empty body, and malformed JSON throws out of this method
        // instead of producing a value.
        MyCourseEntity myCourseEntity = new Gson().fromJson(string, MyCourseEntity.class);
        return myCourseEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(MyCourseEntity response, int id) {

    }
}
