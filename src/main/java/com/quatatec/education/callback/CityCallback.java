/*
 * Maps a JSON response body onto a CityEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.CityEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CityCallback extends Callback<CityEntity> {
    @Override
    public CityEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read fully into a string, logged under qqresponse, then parsed by a fresh
        // Gson. JSON that doesn't fit CityEntity throws out of this method.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        CityEntity cityEntity = gson.fromJson(responseString, CityEntity.class);
        return cityEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(CityEntity response, int id) {

    }
}
