/*
 * Parses a JSON response body into an AuthenMessageEntity, the same result type AuthCodeCallback
 * produces.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MessageCallback extends Callback<AuthenMessageEntity> {
    @Override
    public AuthenMessageEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Unlike AuthCodeCallback, this logs the consumed body string, and it uses the tag
        // nnresponse rather than qqresponse. A body Gson can't map throws out of this method.
        String responseString = response.body().string();
        Log.i("nnresponse", responseString);
        Gson gson = new Gson();
        AuthenMessageEntity authenMessageEntity = gson.fromJson(responseString, AuthenMessageEntity.class);
        return authenMessageEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(AuthenMessageEntity response, int id) {

    }
}
