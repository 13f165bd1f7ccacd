/*
 * Parses a JSON response body into a StudyInfoDetailEntity, the result type this okhttp-utils
 * callback delivers to onResponse.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.StudyInfoDetailEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MemberStudyInfoDetailCallback extends Callback<StudyInfoDetailEntity> {
    @Override
    public StudyInfoDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read fully once, logged under qqresponse and mapped by a fresh Gson. An
        // empty body returns null, while malformed JSON throws.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        StudyInfoDetailEntity studyInfoDetailEntity = gson.fromJson(responseString, StudyInfoDetailEntity.class);
        return studyInfoDetailEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(StudyInfoDetailEntity response, int id) {

    }
}
