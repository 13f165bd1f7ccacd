/*
 * Parses a response body into a VideoPlayCommentEntity with Gson, logging the JSON under
 * qqresponse first; the error and success hooks are left empty, so only the parsed value comes out
 * of this class.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.VideoPlayCommentEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 评论列表
 */

public class VideoPlayCommentCallback extends Callback<VideoPlayCommentEntity> {
    @Override
    public VideoPlayCommentEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body as a string consumes it, so no later step can read the stream again.
        String string = response.body().string();
        Log.i("qqresponse", string);
        VideoPlayCommentEntity videoPlayCommentData = new Gson().fromJson(string, VideoPlayCommentEntity.class);
        return videoPlayCommentData;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(VideoPlayCommentEntity response, int id) {

    }
}
