package com.quatatec.education.callback;

import com.google.gson.Gson;
import com.quatatec.education.entity.WechatApiLoginResponseEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 微信登录
 */

public class WechatApiLoginCallback extends Callback<WechatApiLoginResponseEntity> {

    @Override
    public WechatApiLoginResponseEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The login response body is parsed without being logged. An empty body returns null, and
        // malformed JSON throws out of this method.
        String string = response.body().string();
        WechatApiLoginResponseEntity wechatApiLoginResponseEntity = new Gson().fromJson(string, WechatApiLoginResponseEntity.class);
        return wechatApiLoginResponseEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(WechatApiLoginResponseEntity response, int id) {

    }
}
