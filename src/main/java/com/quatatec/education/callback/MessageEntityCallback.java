/*
 * Parses a response body into a MessageEntity with Gson and logs the raw text first; whatever
 * parseNetworkResponse returns is the object the okhttputils client later hands to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.MessageEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 资讯详情
 */
public class MessageEntityCallback extends Callback<MessageEntity> {

    @Override
    public MessageEntity parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time after this line.
        String string = response.body().string();
        Log.i("qqresponse", string);
        MessageEntity messageEntity = new Gson().fromJson(string, MessageEntity.class);
        return messageEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(MessageEntity response, int id) {

    }
}
