/*
 * Lists the subjects returned by /api/subject/getSubjectList for subject code "6", with a filter
 * drawer that holds RightMenuFragment. onCreate loads the saved token, adds the menu fragment only
 * if none was restored, connects the adapter to list_h, and makes the shaixuan icon toggle the
 * drawer before the first request. The no-argument getSubjectList fetches the unfiltered list; the
 * public five-argument overload clears the list and re-queries with filter values, and it has no
 * caller within this file. Every response updates the screen by appending to list_h and then
 * notifying the adapter.
 */
package com.quatatec.education.activity;

import android.app.Activity;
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
import com.quatatec.education.adapter.ZhengZhiCourseAdapter;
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

public class ZhengZhiCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener {
    /**
     * The adapter shares this list instance; callbacks add to it in place, and the filtered
     * overload clears it.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    String token;
    private ImageView shaixuan;
    SharedPreferences myPreference;
    private RecyclerView english_recyclerview;
    private ZhengZhiCourseAdapter courseAdapter;
    public DrawerLayout drawerLayout;
    /**
     * Holds the restored fragment or the one added in onCreate, so only one menu ever sits in the
     * container.
     */
    private RightMenuFragment mRightMenuFragment;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengzhi_course);
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token = myPreference.getString("token", null);

        FragmentManager fm = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the FragmentManager. Checking first
        // avoids adding a second RightMenuFragment over it.
        mRightMenuFragment = (RightMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mRightMenuFragment == null) {
            // The assignment inside add() keeps the new instance in the field in the same step as
            // the commit.
            fm.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment()).commit();
        }
        //初始化控件
        english_recyclerview = findViewById(R.id.english_recyclerview);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list_h = new ArrayList<>();
        // The adapter is constructed with the token value held at this point.
        courseAdapter = new ZhengZhiCourseAdapter(ZhengZhiCourseActivity.this, list_h, token);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ZhengZhiCourseActivity.this);
        english_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        english_recyclerview.setAdapter(courseAdapter);

        shaixuan = findViewById(R.id.shaixuan);
        // This is the app's own DrawerLayout; openDrawer and closeDrawer are called here without
        // arguments.
        drawerLayout = (DrawerLayout) findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // Skips the toggle when the layout has no shaixuan view.
        if (shaixuan != null) {
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer opens when isShown() is false and closes when it is true.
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
     * Closing the drawer is deliberately ignored here; no reload happens.
     */
    @Override
    public void onClose() {

    }

    /**
     * Performs the unfiltered first load, or opens LoginActivity when the token is null or empty.
     */
    public void getSubjectList() {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubjectBean("", "6", "", 100, 1, "", "")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity entity, int id) {
                            super.onResponse(entity, id);
                            // This path reports the code to setCode before checking it; the
                            // filtered path does not.
                            setCode(entity.getCode());
                            if (entity.getCode() == 0) {
                                // Appends without clearing, so a repeated call lists every subject
                                // twice.
                                list_h.addAll(entity.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        }else {
            //没有登录跳转登录界面
            Intent intent1=new Intent(ZhengZhiCourseActivity.this, LoginActivity.class);
            startActivity(intent1);
        }
    }
    /**
     * Depends on onCreate having set list_h and courseAdapter. With no token it only clears the
     * list and makes no login redirect.
     */
    public void getSubjectList(String subjectCode,String book,String grade,String version,String subscribe) {
        // The clear happens before the request, so old rows vanish at once. Overlapping filter
        // calls each append their response to the same list.
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode", "..." + subjectCode);
        //网络交互，请求课程列表
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new MyCourseBean(book, subjectCode, grade, 100, 1, version, "", subscribe)))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity entity, int id) {
                            super.onResponse(entity, id);
                            if (entity.getCode() == 0) {
                                list_h.addAll(entity.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }else {
                                // A non-zero code is shown to the user as a long toast of the
                                // server's msg, leaving the list empty.
                                Toast.makeText(ZhengZhiCourseActivity.this, entity.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        }
    }
}
