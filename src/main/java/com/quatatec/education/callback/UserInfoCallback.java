/*
 * Turns a response body into a UserInfoEntity with Gson after writing the raw text to the log; the
 * parsed object is the value the client library forwards to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.UserInfoEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 用户信息
 */

public class UserInfoCallback extends Callback<UserInfoEntity> {

    @Override
    public UserInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // An empty body gives null, and malformed JSON throws instead of returning a partial
        // entity.
        UserInfoEntity userInfoEntity = new Gson().fromJson(string, UserInfoEntity.class);
        return userInfoEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(UserInfoEntity response, int id) {

    }


}
