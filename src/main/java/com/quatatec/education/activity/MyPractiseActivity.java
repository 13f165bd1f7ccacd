/*
 * Lists the signed-in user's exercises and reloads them on every resume, so the list matches the
 * server each time the screen comes back to the front. The plus button opens AllPractiseActivity,
 * and returning from it triggers onResume and a fresh load. The token and the user id both come
 * from the "getToken" preferences: the token goes in a header and the user id in the request body.
 * Without a token the login screen opens and this screen is finished.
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
import android.widget.ImageView;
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

import okhttp3.Call;
import okhttp3.MediaType;

public class MyPractiseActivity extends BaseActivity {
    SharedPreferences myPreference;
    String token,userId;
    private RecyclerView practise_recyclerview;
    private List<PractiseListEntity.ResultBean.ListBean> list;
    private AllStudyAdapter allStudyAdapter;
    private ImageView add_circle,backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypractise);
        //先获取本地token和用户userId
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token=myPreference.getString("token", null);
        // Only the token is checked before a request; a missing userId is passed on as null.
        userId=myPreference.getString("userId", null);
        practise_recyclerview = (RecyclerView) findViewById(R.id.practise_recyclerview);
        add_circle = (ImageView) findViewById(R.id.add_circle);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = new ArrayList<>();
        // The adapter also gets the token, along with the list that getMyList clears and refills
        // in place.
        allStudyAdapter = new AllStudyAdapter(this, list, token);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        practise_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        practise_recyclerview.setAdapter(allStudyAdapter);
        add_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so returning from AllPractiseActivity runs onResume
                // and refreshes the list.
                Intent intent=new Intent(MyPractiseActivity.this,AllPractiseActivity.class);
                startActivity(intent);
            }
        });



    }
    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate makes the first display and every return to this
        // screen fetch the list again.
        getMyList();
    }

    /**
     * 我的练习列表
     */
    public void getMyList() {
        // The list is cleared first so that repeated resumes do not duplicate rows, and the adapter
        // is told at once. It is cleared even when no request follows.
        list.clear();
        allStudyAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new AllExpereniceBean("","","","",100,1,"","1", userId)))
                    .build()
                    .execute(new PractiseListCallback() {
                        @Override
                        public void onResponse(PractiseListEntity responseBean, int id) {
                            super.onResponse(responseBean, id);
                            // The code goes to setCode before the success check.
                            MyPractiseActivity.this.setCode(responseBean.getCode());
                            if (responseBean.getCode() == 0) {

                                // After a resume the list holds only this response's items.
                                list.addAll(responseBean.getResult().getList());
                                allStudyAdapter.notifyDataSetChanged();
                            }else {
                                // The server's message is shown, and the list stays empty since it
                                // was cleared before the request.
                                Toast.makeText(MyPractiseActivity.this,responseBean.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        }else {
            Intent intent=new Intent(MyPractiseActivity.this,LoginActivity.class);
            startActivity(intent);
            // Unlike the collection and chapter screens, this one finishes itself, so pressing
            // back on the login screen goes to the screen before this one.
            finish();

        }

    }
}
