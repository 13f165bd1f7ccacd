/*
 * Parses an HTTP response body as JSON into an AuthenMessageEntity, the result type of this
 * okhttp-utils callback.
 */
package com.quatatec.education.callback;

import com.google.gson.Gson;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 授权码
 */

public class AuthCodeCallback extends Callback<AuthenMessageEntity> {
    @Override
    public AuthenMessageEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the whole body consumes it. Unlike most of the other callbacks, nothing is
        // logged here. A body that Gson can't map makes fromJson throw out of this method.
        String responseString = response.body().string();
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
