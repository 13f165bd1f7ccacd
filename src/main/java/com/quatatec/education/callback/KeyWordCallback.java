/*
 * Maps a JSON response body onto a KeyWordEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.KeyWordEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class KeyWordCallback extends Callback<KeyWordEntity> {

    @Override
    public KeyWordEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed as one string, logged under qqresponse, then mapped by a fresh
        // Gson. A parse failure propagates as the declared exception.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        KeyWordEntity keyWordEntity = gson.fromJson(responseString, KeyWordEntity.class);
        return keyWordEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(KeyWordEntity response, int id) {

    }
}
