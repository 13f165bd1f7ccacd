/*
 * Shows a vertical list of subjects fetched from the server, with a right-side drawer holding a
 * RightMenuFragment. onCreate reads the session token from the "getToken" preferences, attaches
 * the menu fragment if it is not already there, binds courseAdapter to list_h and runs the
 * unfiltered getSubjectList(). Both getSubjectList overloads post JSON with the token header, and
 * on response code 0 they append the returned list to list_h and refresh the adapter. list_h is
 * shared by reference between the adapter and the callbacks, so it is only ever changed in place.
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
import com.quatatec.education.adapter.ChineseCourseAdapter;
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

public class ChineseCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{

    private RecyclerView english_recyclerview;
    private ImageView backArrow;
    /**
     * Backing list handed to courseAdapter by reference; callbacks clear or append to it and then
     * notify, so assigning a new list would leave the adapter showing the old one.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private ChineseCourseAdapter courseAdapter;
    SharedPreferences myPreference;
    /**
     * Read once in onCreate; null if no token was ever stored, and also passed to the adapter.
     */
    String token;
    private ImageView shaixuan;
    private RightMenuFragment mRightMenuFragment;
    public DrawerLayout drawerLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chinese_course);
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token",null);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager can already hold the menu fragment, so
        // it is reused instead of adding a second copy.
        mRightMenuFragment = (RightMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mRightMenuFragment == null)
        {
            // The assignment inside add() keeps mRightMenuFragment pointing at the instance that
            // was just added.
            fm.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment()).commit();
        }
        english_recyclerview = (RecyclerView) findViewById(R.id.english_recyclerview);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list_h = new ArrayList<>();
        courseAdapter = new ChineseCourseAdapter(ChineseCourseActivity.this,list_h,token);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);
        drawerLayout = (DrawerLayout)findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // findViewById returns null when the layout lacks this id, so the filter button is
        // optional.
        if(shaixuan != null)
        {
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the drawer when isShown() reports false and closes it otherwise.
                    if(!drawerLayout.isShown())
                    {
                        drawerLayout.openDrawer();
                    }
                    else
                    {
                        drawerLayout.closeDrawer();
                    }
                }
            });
        }
        // Runs once per creation; because responses append, calling it again without clearing
        // list_h would duplicate rows.
        getSubjectList();
    }

    /**
     * Unfiltered load built from a fixed EnglishSubjectBean; with an empty or null token it opens
     * LoginActivity instead and leaves the list empty, and nothing here reloads when the user
     * comes back.
     */
    public void getSubjectList()
    {
        if(!TextUtils.isEmpty(token))
        {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubjectBean("","2","",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            // A non-zero code is dropped silently here, while the filtered
                            // overload shows the server message.
                            if(response.getCode()==0)
                            {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
        else
        {
            startActivity(new Intent(ChineseCourseActivity.this,LoginActivity.class));
        }
    }

    /**
     * Required by DrawerLayout.OnCloseListener; closing the drawer triggers nothing.
     */
    @Override
    public void onClose() {

    }

    /**
     * Filtered reload: the list is cleared and the adapter notified before the request, so old
     * rows vanish while it is in flight. Arguments go to MyCourseBean in the order book,
     * subjectCode, grade, 100, 1, version, "", subscribe. Without a token the list is only
     * cleared, with no login redirect.
     */
    public void getSubjectList(String subjectCode,String book,String grade,String version,String subscribe)
    {
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode","..."+subjectCode);
        if(!TextUtils.isEmpty(token))
        {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new MyCourseBean(book,subjectCode,grade,100,1,version,"",subscribe)))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if(response.getCode()==0)
                            {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // Shows the server's msg for any non-zero code.
                                Toast.makeText(ChineseCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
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
