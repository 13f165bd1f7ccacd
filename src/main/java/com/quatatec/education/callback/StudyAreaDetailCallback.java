/*
 * Parses a response body into a StudyAreaCommentEntity with Gson, logging the raw JSON under
 * qqresponse first; error and success hooks are empty, so handling must come from an overriding
 * caller.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.StudyAreaCommentEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:学习园地评论
 */

public class StudyAreaDetailCallback extends Callback<StudyAreaCommentEntity> {

    @Override
    public StudyAreaCommentEntity parseNetworkResponse(Response response, int id) throws Exception {
        // string() buffers the full body and closes the response body, so it can be called only
        // once per response.
        String string = response.body().string();
        Log.i("qqresponse", string);
        StudyAreaCommentEntity studyAreaCommentEntity = new Gson().fromJson(string, StudyAreaCommentEntity.class);
        return studyAreaCommentEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(StudyAreaCommentEntity response, int id) {

    }
}
