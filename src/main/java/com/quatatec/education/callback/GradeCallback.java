/*
 * Maps a JSON response body onto a GradesEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.GradesEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class GradeCallback extends Callback<GradesEntity> {
    @Override
    public GradesEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once, logged under qqresponse and parsed by a new Gson. JSON that
        // doesn't match GradesEntity throws out of this method.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        GradesEntity gradesEntity = gson.fromJson(responseString, GradesEntity.class);
        return gradesEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(GradesEntity response, int id) {

    }
}
