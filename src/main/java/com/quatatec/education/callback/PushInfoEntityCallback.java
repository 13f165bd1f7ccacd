/*
 * Parses a response into a PushInfoEntity with Gson; the raw body is logged under the nnresponse
 * tag, unlike the qqresponse tag used by the sibling callbacks.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.PushInfoEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:推送
 */

public class PushInfoEntityCallback extends Callback<PushInfoEntity> {

    @Override
    public PushInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once and fully buffered, so parsing below works on the in-memory
        // string.
        String string = response.body().string();
        Log.i("nnresponse", string);
        PushInfoEntity data = new Gson().fromJson(string, PushInfoEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(PushInfoEntity response, int id) {
    }
}
