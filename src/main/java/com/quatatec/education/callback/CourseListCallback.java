/*
 * Parses a JSON response body into a CourseListEntity, the result type this okhttp-utils callback
 * delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.CourseListEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取课程列表
 */

public class CourseListCallback extends Callback<CourseListEntity> {

    @Override
    public CourseListEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed into one string that is logged under qqresponse and then mapped by
        // a new Gson. An empty body yields null instead of an exception.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        CourseListEntity courseListEntity = gson.fromJson(responseString, CourseListEntity.class);
        return courseListEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(CourseListEntity response, int id) {

    }
}
