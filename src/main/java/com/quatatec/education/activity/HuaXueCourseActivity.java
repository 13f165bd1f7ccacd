/*
 * Lists course subjects in a vertical RecyclerView, with a right-hand filter menu hosted in a
 * custom DrawerLayout. onCreate loads the token, attaches RightMenuFragment, wires the back arrow
 * and the filter icon, then calls the no-argument getSubjectList for the initial list. The
 * overload that takes filter values clears the list and queries the same endpoint again, so a
 * filtered result replaces what was shown rather than adding to it. Both requests post JSON to
 * /api/subject/getSubjectList with the token header and refresh the same adapter on code 0.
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
import com.quatatec.education.adapter.HuaXueCourseAdapter;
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

public class HuaXueCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener  {

    SharedPreferences myPreference;
    String token;

    private RecyclerView english_recyclerview;
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private HuaXueCourseAdapter courseAdapter;
    private RightMenuFragment mRightMenuFragment;

    public DrawerLayout drawerLayout;
    private ImageView shaixuan;

    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huaxue_course);

        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);

        FragmentManager fm =  getSupportFragmentManager();
        // The fragment manager may already hold the menu fragment when the activity is recreated,
        // so it is looked up first and added only when absent; adding it unconditionally would
        // stack a second copy in id_container_menu.
        mRightMenuFragment = (RightMenuFragment) fm
                .findFragmentById(R.id.id_container_menu);

        if (mRightMenuFragment == null)
        {
            fm.beginTransaction()
                    .add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment())
                    .commit();
        }

        english_recyclerview = (RecyclerView)findViewById(R.id.english_recyclerview);
        backArrow = (ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list_h = new ArrayList<>();
        // The adapter receives the token value read above, along with list_h, which starts empty
        // and is filled by the request callbacks.
        courseAdapter = new HuaXueCourseAdapter(HuaXueCourseActivity.this, list_h, token);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(HuaXueCourseActivity.this);

        english_recyclerview.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        english_recyclerview.setAdapter(courseAdapter);




        shaixuan =(ImageView) findViewById(R.id.shaixuan);
        drawerLayout = (DrawerLayout) findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // The filter icon is optional in the layout; when it is present it toggles the drawer,
        // using isShown to tell whether the drawer is open.
        if(shaixuan != null){
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Initial load with no filters: posts an EnglishSubjectBean built from fixed literals and
     * appends the returned list. Without a token it opens LoginActivity instead.
     */
    public void getSubjectList(){

        if (!TextUtils.isEmpty(token)) {
            Gson gson = new Gson();
            EnglishSubjectBean bean = new EnglishSubjectBean("", "5", "", 100, 1,"","");
            String json = gson.toJson(bean);
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(json)
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // setCode receives every response code before the success check; a
                            // non-zero code adds nothing and shows no message here.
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
            startActivity(new Intent(HuaXueCourseActivity.this, LoginActivity.class));
        }
    }


    /**
     * Filtered reload. The list is emptied and the adapter notified before the request, so the
     * screen clears at once even if the request fails or is skipped. Unlike the no-argument
     * version, an empty token does nothing at all, and the response code is not passed to setCode.
     */
    public void getSubjectList(String subjectCode,String book,String grade,String version,String subscribe){
        list_h.clear();
        courseAdapter.notifyDataSetChanged();
        Log.i("subjectCode", "..."+subjectCode);
        if (!TextUtils.isEmpty(token)) {
            Gson gson = new Gson();
            // MyCourseBean takes its arguments in a different order from this method's parameters:
            // book first, then subjectCode, grade, the fixed 100 and 1, version, an empty string
            // and subscribe.
            MyCourseBean bean = new MyCourseBean(book, subjectCode, grade, 100, 1,version,"",subscribe);
            String json = gson.toJson(bean);
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(json)
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                courseAdapter.notifyDataSetChanged();

                            } else {
                                // A non-zero code leaves the list empty, since it was cleared
                                // above, and shows the server's msg in a long toast.
                                Toast.makeText(HuaXueCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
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
     * Required by DrawerLayout.OnCloseListener, which is registered in onCreate; closing the
     * drawer triggers no action here.
     */
    @Override
    public void onClose() {

    }
}
