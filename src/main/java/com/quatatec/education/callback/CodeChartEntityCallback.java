/*
 * Maps a JSON response body onto a CodeChartEntity, the result type of this okhttp-utils callback.
 */
package com.quatatec.education.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.quatatec.education.entity.CodeChartEntity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CodeChartEntityCallback extends Callback<CodeChartEntity> {

    @Override
    public CodeChartEntity parseNetworkResponse(Response response, int id) throws Exception {
        // The body is consumed as a string and logged under qqresponse before parsing. Gson
        // returns null for an empty body and throws on malformed JSON.
        String responseString = response.body().string();
        Log.i("qqresponse", responseString);
        Gson gson = new Gson();
        CodeChartEntity codeChartEntity = gson.fromJson(responseString, CodeChartEntity.class);
        return codeChartEntity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(CodeChartEntity response, int id) {

    }
}
