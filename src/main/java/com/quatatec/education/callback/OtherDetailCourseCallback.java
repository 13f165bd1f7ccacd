/*
 * Maps an HTTP response onto OtherCourseDetailEntity for the okhttputils Callback pipeline: the
 * body is read as text, logged under the qqresponse tag, and then deserialized by Gson.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.bean.OtherCourseDetailEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 其他课程详情
 */
public class OtherDetailCourseCallback extends Callback<OtherCourseDetailEntity> {

    @Override
    public OtherCourseDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        OtherCourseDetailEntity otherCourseDetailEntity = new Gson().fromJson(string, OtherCourseDetailEntity.class);
        return otherCourseDetailEntity;
    }

    /**
     * Left empty, so a failed request has no visible effect here unless a caller overrides this
     * hook.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(OtherCourseDetailEntity response, int id) {

    }
}
