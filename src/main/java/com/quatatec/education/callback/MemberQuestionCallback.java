/*
 * Maps a JSON response body onto a QuestionEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.QuestionEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MemberQuestionCallback extends Callback<QuestionEntity> {
    @Override
    public QuestionEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read once into a string, logged under qqresponse and parsed by a new Gson.
        // An empty body yields null and malformed JSON throws.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        QuestionEntity questionEntity = gson.fromJson(responseString, QuestionEntity.class);
        return questionEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(QuestionEntity response, int id) {

    }
}
