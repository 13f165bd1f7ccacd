/*
 * Converts a response into a WxBindEntity: the body is read as text, logged under qqresponse, and
 * deserialized by Gson into the value the library passes on.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.WxBindEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:微信绑定
 */

public class WxBindCallback extends Callback<WxBindEntity> {

    @Override
    public WxBindEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        WxBindEntity wxBindEntity = new Gson().fromJson(string, WxBindEntity.class);
        return wxBindEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    /**
     * Empty, so a successful parse has no effect here unless a caller overrides this method.
     */
    @Override
    public void onResponse(WxBindEntity response, int id) {

    }
}
