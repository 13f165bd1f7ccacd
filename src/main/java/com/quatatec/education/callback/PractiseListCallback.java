/*
 * Turns a response into a PractiseListEntity: the body text is logged and then parsed by Gson, and
 * the result is returned for the library to deliver.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.PractiseListEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class PractiseListCallback extends Callback<PractiseListEntity> {
    @Override
    public PractiseListEntity parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        Log.i("qqresponse", string);
        // Malformed JSON throws here, so the exception leaves this method instead of an entity
        // being returned.
        PractiseListEntity practiseListEntity = new Gson().fromJson(string, PractiseListEntity.class);
        return practiseListEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(PractiseListEntity response, int id) {

    }


}
