/*
 * Shows the user's course list together with a slide-in filter menu, held by a RightMenuFragment
 * inside a custom DrawerLayout. Each time the screen resumes it clears the list and reloads
 * everything with empty filters. A second, public overload of getSubjectList reloads with subject,
 * book, grade and version filters instead. Both overloads share the list, the adapter and the
 * saved token, and a successful unfiltered load also empties the four filter values kept in
 * CommonValue. Without a token the list just stays empty; this screen opens no login screen.
 */
package com.quatatec.education.activity;

import android.app.Activity;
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
import com.quatatec.education.adapter.MyCourseAdapter;
import com.quatatec.education.bean.MyCourseBean;
import com.quatatec.education.callback.MyCourseCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.MyCourseEntity;
import com.quatatec.education.fragment.RightMenuFragment;
import com.quatatec.education.view.DrawerLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{
    SharedPreferences myPreference;
    String token;
    private List<MyCourseEntity.ResultBean.ListBean> list;
    private RecyclerView course_recyclerview;
   private MyCourseAdapter myCourseAdapter;
   private ImageView backArrow;
   private RightMenuFragment mRightMenuFragment;
    private ImageView shaixuan;
    public DrawerLayout drawerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_course);
        /**
         * 如果Fragment回退栈中，没有RightMenuFragment，
         * 即Fragment一开始没有初始化的时候，创建并添加
         */
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager already holds the menu fragment, so it
        // is reused; adding a second one would stack two menus in the same container.
        mRightMenuFragment = (RightMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mRightMenuFragment == null) {
            mRightMenuFragment = new RightMenuFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment).commit();
        }
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token=myPreference.getString("token", null);
        course_recyclerview = (RecyclerView) findViewById(R.id.course_recyclerview);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = new ArrayList<>();
        // The token is read before the adapter is built so that it can be passed in; swapping the
        // order would give the adapter null.
        myCourseAdapter = new MyCourseAdapter(this, list,token);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        course_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setAdapter(myCourseAdapter);
        drawerLayout = (DrawerLayout) findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // findViewById returns null when the layout has no such view, and the check then skips
        // attaching the listener.
        if (shaixuan!=null){
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown serves as the open/closed test: a tap opens the drawer when it is
                    // not shown and closes it otherwise.
                    if (!drawerLayout.isShown()){
                        drawerLayout.openDrawer();
                    }else {
                        drawerLayout.closeDrawer();
                    }

                }
            });
        }
    }


    /**
     * Required by DrawerLayout.OnCloseListener; closing the drawer triggers no reload.
     */
    @Override
    public void onClose() {

    }

    /**
     * 获取课程列表（学习、我的课程）
     *
     */
    public void getSubjectList() {
        // Clearing and notifying before the request blanks the list at once, so a slow or failed
        // reload leaves it empty instead of showing stale rows. The same happens when there is no
        // token.
        list.clear();
        myCourseAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new MyCourseBean("","","",100,1,"","","1" )))
                    .build()
                    .execute(new MyCourseCallback() {
                        @Override
                        public void onResponse(MyCourseEntity responseBean, int id) {
                            super.onResponse(responseBean, id);
                            // Only this overload passes the code to setCode; the filtered one does
                            // not.
                            setCode(responseBean.getCode());
                            if (responseBean.getCode() == 0) {

                                list.addAll(responseBean.getResult().getList());
                                myCourseAdapter.notifyDataSetChanged();
                                // After a successful unfiltered load the shared filter values are
                                // reset to empty strings, so filters chosen earlier are cleared in
                                // CommonValue as well.
                                CommonValue.GRADE ="";
                                CommonValue.BOOK ="";
                                CommonValue.SUBJECT ="";
                                CommonValue.VERSION ="";


                            } else {

                                Toast.makeText(MyCourseActivity.this,responseBean.getMsg(),Toast.LENGTH_LONG).show();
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
         * Sends the same request as the unfiltered overload, with the given filters in the body.
         * It neither calls setCode nor changes CommonValue, which stays as it was.
         */
        public void getSubjectList(String subject,String book,String grade,String version) {
            list.clear();
            myCourseAdapter.notifyDataSetChanged();
            Log.i("subjectCode","..."+subject);
            if (!TextUtils.isEmpty(token)) {
                OkHttpUtils.postString()
                        .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token",token)
                        .content(new Gson().toJson(new MyCourseBean(book,subject,grade,100,1,version,"","1" )))
                        .build()
                        .execute(new MyCourseCallback() {
                            @Override
                            public void onResponse(MyCourseEntity responseBean, int id) {
                                super.onResponse(responseBean, id);
                                if (responseBean.getCode() == 0) {
                                    list.addAll(responseBean.getResult().getList());
                                    myCourseAdapter.notifyDataSetChanged();

                                } else {

                                    Toast.makeText(MyCourseActivity.this,responseBean.getMsg(),Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);

                            }
                        });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and again on every return from another screen. The list is
        // rebuilt from scratch each time, so any earlier filtered result is replaced by the
        // unfiltered one.
        getSubjectList();
    }

}
