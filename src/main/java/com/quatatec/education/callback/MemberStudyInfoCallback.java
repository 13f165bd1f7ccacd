/*
 * Parses a JSON response body into a MemberStudyInfoEntity, the result type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.MemberStudyInfoEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MemberStudyInfoCallback extends Callback<MemberStudyInfoEntity> {
    @Override
    public MemberStudyInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed once, so the same string feeds the qqresponse log line and Gson.
        // JSON that doesn't fit MemberStudyInfoEntity throws out of this method.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        MemberStudyInfoEntity memberStudyInfoEntity = gson.fromJson(responseString, MemberStudyInfoEntity.class);
        return memberStudyInfoEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(MemberStudyInfoEntity response, int id) {

    }
}
