/*
 * Lists subject entries in a vertical RecyclerView through MathsCourseAdapter, with a filter
 * button that toggles a custom sliding drawer hosting a RightMenuFragment. The token saved in the
 * "getToken" preferences is read in onCreate, handed to the adapter and sent as a header on each
 * request to getSubjectList. The no-argument getSubjectList runs once at startup and appends its
 * results; the five-argument overload empties list_h and refills it with filtered results. The
 * flow matches LiShiCourseActivity except for the layout, the adapter and the second argument of
 * the startup request.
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
import com.quatatec.education.adapter.MathsCourseAdapter;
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

public class MathsCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{

    private ImageView backArrow;
    /**
     * Passed to the adapter at creation; both fetch methods add to it and then call
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private RecyclerView english_recyclerview;
    private MathsCourseAdapter courseAdapter;
    SharedPreferences myPreference;
    String token;
    public DrawerLayout drawerLayout;// 自定义的滑动菜单
    private ImageView shaixuan;//筛选按钮
    private RightMenuFragment mRightMenuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_course);
        myPreference = getSharedPreferences("getToken",Context.MODE_PRIVATE);
        token = myPreference.getString("token",null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment that the FragmentManager restored after recreation, such as after a
        // rotation. A new RightMenuFragment is added only when none is found, so recreation does
        // not put a second one in the container.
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
        courseAdapter = new MathsCourseAdapter(MathsCourseActivity.this,list_h,token);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(layoutManager);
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
                    // isShown() decides the direction: false opens the drawer and true closes it,
                    // so one button both shows and hides the menu.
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
     * Posts EnglishSubjectBean("", "3", "", 100, 1, "", "") and, on code 0, appends the returned
     * list without clearing it first, so a second call would show each entry twice. A missing
     * token starts LoginActivity instead of sending anything. An error or a non-zero code leaves
     * the list as it was.
     */
    public void getSubjectList(){
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubjectBean("", "3", "",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // The inherited setCode receives every response code, failures
                            // included, before success is checked; the filtered overload skips
                            // this call.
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
            startActivity(new Intent(MathsCourseActivity.this, LoginActivity.class));
        }
    }
    /**
     * Maps this method's parameters into MyCourseBean in a different order: book, subjectCode,
     * grade, the fixed 100 and 1, version, an empty string, then subscribe. Code 0 refills list_h;
     * any other code shows the server's getMsg text in a long Toast. With no token nothing is sent
     * and, unlike the startup fetch, no login screen opens.
     */
    public void getSubjectList(String subjectCode, String book, String grade, String version, String subscribe){
        // Emptied, and the adapter told, before the request. Any failure, non-zero code or missing
        // token leaves the list empty.
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        // Logs under the tag "subjectCode" with a "..." prefix, so a null code is logged as
        // "...null".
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

                                Toast.makeText(MathsCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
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
     * Empty implementation required by DrawerLayout.OnCloseListener, so closing the drawer
     * triggers no work in this activity.
     */
    @Override
    public void onClose() {
    }
}
