/*
 * Parses a JSON response body into a LoginEntity, the result type this okhttp-utils callback
 * delivers to onResponse.
 */
package com.quatatec.education.callback;

import com.google.gson.Gson;
import com.quatatec.education.entity.LoginEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登陆
 */
public class LoginInfoCallback extends Callback<LoginEntity> {

    @Override
    public LoginEntity parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body consumes it, and unlike most of the other callbacks nothing is logged.
        // Malformed JSON makes fromJson throw out of this method.
        String responseString = response.body().string();
        Gson gson = new Gson();
        LoginEntity loginEntity = gson.fromJson(responseString, LoginEntity.class);
        return loginEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(LoginEntity response, int id) {

    }


}
