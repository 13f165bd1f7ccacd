/*
 * Loads the signed-in user's collected courses from the server once, when the screen is created,
 * and appends them to the list the adapter was built on. The token saved in the "getToken"
 * preferences decides whether the request is made; without it the login screen is opened instead.
 * When the server reports a failure its message appears in a toast, while transport errors go only
 * to the callback's base class.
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

import com.quatatec.education.R;
import com.quatatec.education.adapter.CourseStudyAdapter;
import com.quatatec.education.callback.CourseListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CourseListEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Lists the courses the user has collected, using the shared CourseStudyAdapter with flag "2".
 */
public class MyCollectionActivity extends BaseActivity {
    SharedPreferences myPreference;
    private RecyclerView mRecyclerView1 = null;
    String token;
    private List<CourseListEntity.ResultBean> list ;
    private CourseStudyAdapter courseStudyAdapter;
    private String flag = "2";
    private ImageView backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollection);
        // The course, chapter and practice screens read the same preference file and key, so a
        // stored token is seen by all of them.
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token=myPreference.getString("token", null);
        list = new ArrayList<>();
        mRecyclerView1 = (RecyclerView) findViewById(R.id.bigrbh_detail_recyclerview);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Rows are later added to this same list object, so no new list is ever handed to the
        // adapter.
        courseStudyAdapter = new CourseStudyAdapter(this, list, flag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView1.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setAdapter(courseStudyAdapter);
        // It is called only here, not in onResume, so the list is fetched once per creation and
        // later resumes never add duplicate items.
        getCollection();
    }

    /**
     * 我的收藏
     */
    public void getCollection() {
        // isEmpty treats a missing token (null) and an empty string alike as signed out.
        if (!TextUtils.isEmpty(token)) {
            // The body is an empty string, so the token header is the only user data this request
            // carries.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/my/getCollention")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content("")
                    .build()
                    .execute(new CourseListCallback() {
                        @Override
                        public void onResponse(CourseListEntity responseBean, int id) {
                            super.onResponse(responseBean, id);

                            // The response code goes to the base activity's setCode whatever its
                            // value, before it is checked here.
                            MyCollectionActivity.this.setCode(responseBean.getCode());
                            if (responseBean.getCode() == 0) {

                                // Only a code of 0 counts as success: the results are appended,
                                // then notifyDataSetChanged redraws every row.
                                list.addAll(responseBean.getResult());
                                courseStudyAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(MyCollectionActivity.this,responseBean.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        }else {
            // This screen is not finished, so it stays under the login screen and shows an empty
            // list when the user comes back, because nothing reloads it.
            Intent intent=new Intent(MyCollectionActivity.this,LoginActivity.class);
            startActivity(intent);

        }

    }
}
