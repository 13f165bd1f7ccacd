/*
 * Maps a response onto WorldPaiHangEntity by logging the body text and handing it to a new Gson
 * instance, whose result is returned as the parsed value for onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.WorldPaiHangEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 排行榜
 */
public class WorldPaiHangCallback  extends Callback<WorldPaiHangEntity> {

    @Override
    public WorldPaiHangEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Gson throws on malformed JSON and returns null on an empty body; either outcome leaves
        // this method unchanged.
        WorldPaiHangEntity data = new Gson().fromJson(string, WorldPaiHangEntity.class);
        return data;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(WorldPaiHangEntity response, int id) {

    }


}
