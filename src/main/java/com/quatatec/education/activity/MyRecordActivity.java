/*
 * Fetches the signed-in user's learning record from the server and shows it as a vertical list.
 * onCreate reads the stored token, creates the adapter over the shared `list`, attaches it to the
 * RecyclerView and then calls getLearnRecord. That method sends an authenticated POST and appends
 * the returned rows to `list`. Without a token it opens LoginActivity instead.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class MyRecordActivity extends BaseActivity {
    private RecyclerView mRecyclerView1 = null;
    /**
     * Shared by reference with courseStudyAdapter, so rows added here appear once
     * notifyDataSetChanged is called.
     */
    private List<CourseListEntity.ResultBean> list;
    private CourseStudyAdapter courseStudyAdapter;
    /**
     * Passed unchanged to the CourseStudyAdapter constructor.
     */
    private  String flag ="2";
    private ImageView backArrow;

    SharedPreferences myPreference;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrecord);
        myPreference=getSharedPreferences("getToken",MODE_PRIVATE);
        // Defaults to null when nothing is stored, which getLearnRecord treats the same as an
        // empty token.
        token=myPreference.getString("token",null);
        // Must exist before the adapter is built, because the adapter is given this same instance.
        list = new ArrayList<>();
        mRecyclerView1 = (RecyclerView) findViewById(R.id.bigrbh_detail_recyclerview);
        backArrow=findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseStudyAdapter = new CourseStudyAdapter(MyRecordActivity.this, list,flag);
        LinearLayoutManager manager = new LinearLayoutManager(MyRecordActivity.this);
        mRecyclerView1.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView1.setAdapter(courseStudyAdapter);

        // Runs last, after the adapter is attached, so the callback's notifyDataSetChanged reaches
        // a bound RecyclerView.
        getLearnRecord();
    }

    public void getLearnRecord() {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/my/getLearnRecord")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new CourseListCallback() {
                        @Override
                        public void onResponse(CourseListEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                // Appends without clearing, so another call to getLearnRecord
                                // would add its rows after the existing ones.
                                list.addAll(response.getResult());
                                courseStudyAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(MyRecordActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // getLearnRecord is only called from onCreate, so returning here after login does not
            // refetch unless the activity is recreated.
            startActivity(new Intent(MyRecordActivity.this, LoginActivity.class));
        }
    }

}
