/*
 * Shows a vertical list of subjects fetched from the server's getSubjectList endpoint, using the
 * login token saved in the "getToken" preferences. onCreate reads the token, adds
 * RightMenuFragment to the menu container once, wires the back button, the drawer toggle and the
 * adapter, then runs the unfiltered load. The filtered overload first clears list_h and then posts
 * a MyCourseBean query. Both loads append a successful result to list_h, which the adapter also
 * holds, and then notify the adapter. Without a token, the unfiltered load opens LoginActivity.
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
import com.quatatec.education.adapter.DiLiCourseAdapter;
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

public class DiLiCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener{

    private RecyclerView english_recyclerview;
    /**
     * Backing list shared by reference with courseAdapter; every load changes it in place and then
     * notifies the adapter, so it must not be reassigned after the adapter is built.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private DiLiCourseAdapter courseAdapter;
    SharedPreferences myPreference;
    private ImageView backArrow;
    private ImageView shaixuan;
    /**
     * Read once in onCreate; null when nothing is stored, and then neither load sends a request.
     */
    String token;
    public DrawerLayout drawerLayout;
    private RightMenuFragment mRightMenuFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dili_course);

        // The token is read before the adapter is built because the adapter constructor takes it.
        myPreference=getSharedPreferences("getToken",MODE_PRIVATE);
        token=myPreference.getString("token",null);

        FragmentManager fm = getSupportFragmentManager();
        mRightMenuFragment=(RightMenuFragment) fm.findFragmentById(R.id.id_container_menu);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is added only when none is found; adding unconditionally would stack a second
        // menu in the container.
        if (mRightMenuFragment == null)
        {
            mRightMenuFragment = new RightMenuFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment).commit();
        }

        english_recyclerview=(RecyclerView)findViewById(R.id.english_recyclerview);
        backArrow=(ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_h=new ArrayList<>();
        courseAdapter=new DiLiCourseAdapter(this,list_h,token);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        english_recyclerview.setLayoutManager(linearLayoutManager);
        // VERTICAL is already LinearLayoutManager's default, so setting it after attaching the
        // manager changes nothing.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);
        shaixuan=(ImageView)findViewById(R.id.shaixuan);
        drawerLayout=(DrawerLayout)findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // The filter button may be absent from the layout; without it the drawer cannot be toggled
        // from this screen.
        if (shaixuan != null)
        {
            shaixuan.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Each click flips the drawer: closed when isShown reports true, opened
                    // otherwise.
                    if (!drawerLayout.isShown()){
                        drawerLayout.openDrawer();
                    }else{
                        drawerLayout.closeDrawer();
                    }

                }
            });
        }

        // First, unfiltered load; list_h is still empty here, so appending the result fills it
        // from scratch.
        getSubjectList();

    }
    public void getSubjectList() {
        // An empty or null token sends no request and starts LoginActivity without finishing this
        // one, so back returns here.
        if(!TextUtils.isEmpty(token)){
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // Posts a Gson-serialized EnglishSubjectBean holding the fixed values shown, with the
            // token as a header; the reply arrives as an EngLishEntity.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getSubjectList")
                    .mediaType(JSON)
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubjectBean("","9","",100,1,"","")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // setCode gets the code before the success check, so it receives the
                            // code of every response, not only code 0.
                            setCode(response.getCode());
                            // Only code 0 adds rows; any other code leaves the list unchanged and
                            // shows nothing to the user.
                            if(response.getCode()==0){
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures go only to the base callback; the list keeps its current
                            // rows.
                            super.onError(call, e, id);
                        }
                    });
        }else{
            DiLiCourseActivity.this.startActivity(new Intent(DiLiCourseActivity.this,LoginActivity.class));
        }

    }
    /**
     * Filtered reload. The arguments reach MyCourseBean in a different order than they arrive
     * here: book, subjectCode, grade, 100, 1, version, "", subscribe.
     */
    public void getSubjectList(String subjectCode, String book, String grade, String version, String subscribe) {
        // The list is cleared and the adapter notified before the request, so old rows vanish at
        // once; if the request fails or returns a non-zero code, the list stays empty.
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode","..."+subjectCode);
        // With no token the list stays cleared and nothing more happens; unlike the unfiltered
        // load, no login screen opens.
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
                                // A non-zero code shows the server's msg text as a long toast.
                                Toast.makeText(DiLiCourseActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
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
     * Registered as the drawer's close listener in onCreate; closing the drawer triggers nothing
     * in this activity.
     */
    @Override
    public void onClose() {

    }
}
