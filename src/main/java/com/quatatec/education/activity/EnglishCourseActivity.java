/*
 * Shows a vertical list of subjects fetched from the server's getSubjectList endpoint, using the
 * login token stored in the "getToken" preferences. onCreate adds RightMenuFragment once, reads
 * the token, wires the back button, the drawer toggle and the adapter, then runs the unfiltered
 * load. The filtered overload empties list_h and then posts a MyCourseBean query. Both loads
 * append a successful result to list_h, which the adapter also holds, and notify the adapter
 * afterwards. Only the unfiltered load sends the user to LoginActivity when the token is missing.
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
import com.quatatec.education.adapter.EnglishCourseAdapter;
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

public class EnglishCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{

    private RecyclerView english_recyclerview;
    /**
     * The adapter keeps this same list instance; loads clear or append in place, then notify, so
     * replacing the reference would detach it from what is shown.
     */
    private List<EngLishEntity.ResultBean.ListBean>list_h;
    private EnglishCourseAdapter courseAdapter;
    SharedPreferences myPreference;
    private ImageView backArrow;
    private ImageView shaixuan;
    /**
     * Stays null when no token was saved; both loads then skip the request.
     */
    String token;
    public DrawerLayout drawerLayout;

    private RightMenuFragment mRightMenuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_course);
        FragmentManager fm = getSupportFragmentManager();
        mRightMenuFragment=(RightMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        // When the activity is recreated, the fragment manager restores the earlier menu fragment;
        // adding only when none is found avoids a second copy in the container.
        if (mRightMenuFragment == null)
        {
            mRightMenuFragment = new RightMenuFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment).commit();
        }
        // The token is read before the adapter is created because the adapter constructor takes
        // it.
        myPreference=getSharedPreferences("getToken",MODE_PRIVATE);
        token=myPreference.getString("token",null);
        english_recyclerview=(RecyclerView)findViewById(R.id.english_recyclerview);
        backArrow=(ImageView)findViewById(R.id.backArrow);
        shaixuan=(ImageView)findViewById(R.id.shaixuan);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_h=new ArrayList<>();
        courseAdapter=new EnglishCourseAdapter(this,list_h,token);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(linearLayoutManager);
        // LinearLayoutManager is vertical by default, so this call has no visible effect.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);

        drawerLayout=(DrawerLayout)findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // The filter button is optional in the layout; the drawer can be opened from here only
        // when it exists.
        if (shaixuan != null)
        {
            shaixuan.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The click toggles the drawer: closeDrawer when isShown is true, openDrawer
                    // otherwise.
                    if (!drawerLayout.isShown()){
                        drawerLayout.openDrawer();
                    }else{
                        drawerLayout.closeDrawer();
                    }

                }
            });
        }
        // Unfiltered first load; list_h is empty at this point, so the appended result is the
        // whole list.
        getSubjectList();

    }
    public void getSubjectList() {
        // An empty or null token sends no request and opens LoginActivity, leaving this activity
        // underneath on the back stack.
        if(!TextUtils.isEmpty(token)){
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // Posts a Gson-serialized EnglishSubjectBean holding the fixed values shown, with the
            // token in a header; the reply is delivered as an EngLishEntity.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getSubjectList")
                    .mediaType(JSON)
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubjectBean("","1","",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // The code goes to setCode before the success test, so it is passed on
                            // for every response.
                            setCode(response.getCode());
                            // Rows are added only for code 0; any other code leaves the list
                            // untouched, with no message.
                            if(response.getCode()==0){
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The base callback alone handles failures; existing rows stay.
                            super.onError(call, e, id);
                        }
                    });
        }else{
            EnglishCourseActivity.this.startActivity(new Intent(EnglishCourseActivity.this,LoginActivity.class));
        }

    }
    /**
     * Filtered reload. MyCourseBean takes book before subjectCode, with 100 and 1 after
     * grade, version next, then "" and subscribe last, which is not the order of this
     * method's parameters.
     */
    public void getSubjectList(String subjectCode, String book, String grade, String version, String subscribe) {
        // Clearing and notifying first removes stale rows immediately; a failed request or a
        // non-zero code then leaves the list empty.
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode","..."+subjectCode);
        // Without a token the list stays cleared and no login screen opens.
        if(!TextUtils.isEmpty(token)){
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // Same endpoint, media type and token header as the unfiltered load; only the body
            // differs.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getSubjectList")
                    .mediaType(JSON)
                    .addHeader("token",token)
                    .content(new Gson().toJson(new MyCourseBean(book,subjectCode,grade,100,1,version,"",subscribe)))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // setCode is not called on this path.
                            if(response.getCode()==0){
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();

                            }else{
                                // Any non-zero code shows the server's msg as a long toast.
                                Toast.makeText(EnglishCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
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
     * Set as the drawer's close listener in onCreate; closing the drawer triggers nothing in this
     * activity.
     */
    @Override
    public void onClose() {

    }
}
