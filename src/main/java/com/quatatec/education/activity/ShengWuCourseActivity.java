/*
 * Lists the courses of one subject in a vertical RecyclerView and lets a drawer menu narrow them
 * down. onCreate reads the stored token first, attaches a RightMenuFragment if none was restored,
 * builds ShengWuCourseAdapter over list_h, and then runs the unfiltered getSubjectList. The
 * five-argument overload clears list_h and posts the chosen filter values. Both callbacks append
 * code-0 results to the shared list_h and notify the one adapter, which is never replaced.
 */
package com.quatatec.education.activity;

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
import com.quatatec.education.adapter.ShengWuCourseAdapter;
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

public class ShengWuCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener {
    private RecyclerView english_recyclerview;
    /**
     * The single list the adapter reads; only the filtered load clears it.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private ShengWuCourseAdapter courseAdapter;
    String token;
    SharedPreferences myPreference;
    private ImageView backArrow,shaixuan;
    private RightMenuFragment mRightMenuFragment;
    public DrawerLayout drawerLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shengwu_course);
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        // Read first, because the adapter and both loads use this value.
        token = myPreference.getString("token", null);
        FragmentManager manager = getSupportFragmentManager();

        mRightMenuFragment = (RightMenuFragment) manager.findFragmentById(R.id.id_container_menu);
        // A fragment restored after recreation is reused; a new one is added only when none is
        // attached to the container, which avoids a duplicate menu.
        if (mRightMenuFragment == null) {
            manager.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment()).commit();
        }
        english_recyclerview = findViewById(R.id.english_recyclerview);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_h = new ArrayList<>();
        // Created once and never swapped; loads change only the contents of list_h.
        courseAdapter = new ShengWuCourseAdapter(this,list_h,token);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(manager2);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);
        shaixuan = findViewById(R.id.shaixuan);
        drawerLayout = findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        if (null != shaixuan){
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is false if the drawer or any ancestor is hidden, so a tap opens it
                    // then and closes it otherwise.
                    if(!drawerLayout.isShown()) {
                        drawerLayout.openDrawer();
                    }else{
                        drawerLayout.closeDrawer();
                    }
                }
            });
        }
        // Runs after the adapter exists, so the response always has an adapter to notify.
        getSubjectList();
    }

    public void getSubjectList() {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubjectBean("","8","",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only the unfiltered load forwards the code to setCode; a non-zero
                            // code adds nothing and shows no message. Calling it again appends,
                            // which doubles the rows.
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }

                        }


                    });
        } else {
            startActivity(new Intent(ShengWuCourseActivity.this, LoginActivity.class));
        }
    }


    /**
     * Filtered load. version fills MyCourseBean's sixth slot, as in SearchCourseActivity, and
     * subscribe fills the last. list_h is cleared first, and an empty token then just
     * leaves it empty without opening the login screen.
     */
    public void getSubjectList(String subjectCode, String book, String grade, String version, String subscribe) {
        list_h.clear();
        // Notifying right after the clear removes the old rows from the screen before the request,
        // even if the request then fails.
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode", "..."+subjectCode);
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new MyCourseBean(book, subjectCode, grade, 100,1,version,"",subscribe)))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }else {
                                // Non-zero codes show the server's message in a long toast and
                                // leave the list cleared.
                                Toast.makeText(ShengWuCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }


                    });
        }

    }

    /**
     * Left empty: closing the drawer triggers no reload here; filtering happens only through the
     * five-argument getSubjectList.
     */
    @Override
    public void onClose() {

    }
}
