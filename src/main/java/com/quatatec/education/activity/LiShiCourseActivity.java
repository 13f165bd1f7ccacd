/*
 * Shows a vertical RecyclerView of subject entries fetched from the server's getSubjectList
 * endpoint, plus a filter button that toggles a custom sliding drawer holding a RightMenuFragment.
 * onCreate reads the saved token from the "getToken" preferences, wires the views and then calls
 * the no-argument getSubjectList, which appends its results to list_h. The five-argument
 * getSubjectList empties list_h first and then refills it from a filtered request. Both requests
 * send the token as a header, and both change list_h only when the response code is 0.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.LiShiCourseAdapter;
import com.quatatec.education.bean.EnglishSubjectBean;
import com.quatatec.education.bean.MyCourseBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.quatatec.education.fragment.RightMenuFragment;
import com.quatatec.education.view.DrawerLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class LiShiCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{

    private ImageView backArrow;
    /**
     * Passed to the adapter at creation; both fetch methods add to it and then call
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private RecyclerView english_recyclerview;
    private LiShiCourseAdapter courseAdapter;
    SharedPreferences myPreference;
    /**
     * Read once in onCreate and null when no login has stored a token, in which case the
     * no-argument fetch opens LoginActivity instead of sending a request.
     */
    String token;
    public DrawerLayout drawerLayout;// 自定义的滑动菜单
    private ImageView shaixuan;//筛选按钮
    private RightMenuFragment mRightMenuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lishi_course);
        myPreference = getSharedPreferences("getToken",Context.MODE_PRIVATE);
        token = myPreference.getString("token",null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up the menu fragment first because the FragmentManager restores it on its own
        // after the activity is recreated, such as after a rotation; adding it unconditionally
        // would put a second one in the container.
        mRightMenuFragment = (RightMenuFragment) fragmentManager
                .findFragmentById(R.id.id_container_menu);
        if (mRightMenuFragment == null)
            fragmentManager
                    .beginTransaction()
                    .add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment()).commit();
        english_recyclerview = findViewById(R.id.english_recyclerview);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list_h = new ArrayList<>();
        courseAdapter = new LiShiCourseAdapter(LiShiCourseActivity.this,list_h,token);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(layoutManager);
        // VERTICAL is already LinearLayoutManager's default, so setting it after setLayoutManager
        // changes nothing visible.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);
        shaixuan = (ImageView)findViewById(R.id.shaixuan);
        drawerLayout = (DrawerLayout)findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        //设置筛选按钮
        if(shaixuan!= null){
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!drawerLayout.isShown()) {
                        drawerLayout.openDrawer();
                    } else {
                        drawerLayout.closeDrawer();
                    }
                }
            });
        }


        getSubjectList();
    }
    /**
     * Sends the fixed request EnglishSubjectBean("", "7", "", 100, 1, "", "") and appends the
     * returned list without clearing it, so each extra call adds the same entries again. Without a
     * token nothing is sent and LoginActivity is started on top of this activity. A non-zero code
     * or a network error leaves the list unchanged.
     */
    public void getSubjectList(){
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubjectBean("", "7", "",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Passes every response code, failures included, to the inherited
                            // setCode before the success check; the filtered overload below does
                            // not make this call.
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            startActivity(new Intent(LiShiCourseActivity.this, LoginActivity.class));
        }
    }
    /**
     * Builds a MyCourseBean whose argument order differs from this method's parameters: book,
     * subjectCode, grade, then the fixed 100 and 1, version, an empty string and subscribe. On
     * code 0 the new list fills list_h; any other code shows the server's getMsg text in a long
     * Toast. Unlike the no-argument overload, a missing token sends nothing and opens no login
     * screen.
     */
    public void getSubjectList(String subjectCode, String book, String grade, String version, String subscribe){
        // Cleared, and the adapter notified, before the request is sent. If the request fails,
        // returns a non-zero code or is skipped, the list stays empty.
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode","..."+subjectCode);
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new MyCourseBean(book, subjectCode,grade, 100,1,version,"",subscribe)))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }else{

                                Toast.makeText(LiShiCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    /**
     * Required by DrawerLayout.OnCloseListener and left empty, so closing the drawer triggers no
     * work in this activity.
     */
    @Override
    public void onClose() {
    }
}
