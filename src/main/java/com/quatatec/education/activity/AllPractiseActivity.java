/*
 * Loads every exercise paper for the signed-in user into a list that the adapter draws, using the
 * token and user id saved in the "getToken" preferences. onCreate builds the list, the adapter and
 * the RecyclerView before getAllList runs. The order matters because the response callback fills
 * that same list and then tells the adapter to redraw. With no saved token, the screen gives way
 * to login instead of loading.
 */
package com.quatatec.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.AllStudyAdapter;
import com.quatatec.education.bean.AllExpereniceBean;
import com.quatatec.education.callback.PractiseListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.PractiseListEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * All exercise papers, each with its subscribe or cancel button. Opened by MyPractiseActivity's
 * add button, which reloads its own list on return.
 */
public class AllPractiseActivity extends BaseActivity {
    SharedPreferences myPreference;
    /**
     * Read once in onCreate; token goes into the request header and to the adapter, and userId
     * goes into the request body.
     */
    String token, userId;
    private List<PractiseListEntity.ResultBean.ListBean> list;
    private AllStudyAdapter allStudyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_practise);
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token = myPreference.getString("token", null);
        userId = myPreference.getString("userId", null);
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter keeps this list object, so the later addAll in getAllList shows up after
        // notifyDataSetChanged without building a new adapter.
        list = new ArrayList<>();
        allStudyAdapter = new AllStudyAdapter(this, list, token);
        RecyclerView practise_recyclerview = (RecyclerView) findViewById(R.id.practise_recyclerview);
        practise_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        practise_recyclerview.setAdapter(allStudyAdapter);
        getAllList();
    }

    /**
     * 全部练习列表: the same request as MyPractiseActivity, with subscribe "" instead of "1".
     */
    public void getAllList() {
        // A token that is null or empty counts as not signed in.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AllExpereniceBean("", "", "", "", 100, 1, "", "", userId)))
                    .build()
                    .execute(new PractiseListCallback() {
                        @Override
                        public void onResponse(PractiseListEntity responseBean, int id) {
                            super.onResponse(responseBean, id);
                            setCode(responseBean.getCode());
                            // Code 0 means success, and the rows are appended rather than
                            // replacing the old ones, so this relies on getAllList running once,
                            // as onCreate calls it.
                            if (responseBean.getCode() == 0) {
                                list.addAll(responseBean.getResult().getList());
                                allStudyAdapter.notifyDataSetChanged();
                            } else {
                                // Any other code shows the server's message and leaves the list as
                                // it was.
                                Toast.makeText(AllPractiseActivity.this, responseBean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing here means pressing back on the login screen does not return to an empty
            // list.
            finish();
        }
    }
}
