/*
 * Parses a JSON response body into an IndexBannerEntity, the result type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.IndexBannerEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页图片
 */

public class IndexBannerCallback extends Callback<IndexBannerEntity> {

    @Override
    public IndexBannerEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The single read of the body is both logged under qqresponse and parsed. Gson returns
        // null for an empty body and throws on malformed JSON.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        IndexBannerEntity indexBannerEntity = gson.fromJson(responseString, IndexBannerEntity.class);
        return indexBannerEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(IndexBannerEntity response, int id) {

    }
}
