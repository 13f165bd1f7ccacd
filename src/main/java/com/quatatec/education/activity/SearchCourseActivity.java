/*
 * Lists courses that match a search, first from the result list passed in the intent, then from
 * the server's subject list once a filtered or unfiltered load is requested. onCreate attaches a
 * RightMenuFragment in the menu container and a custom drawer; tapping the filter icon toggles the
 * drawer open or closed. Each getSubjectList overload clears list_h, puts a fresh MyCourseAdapter
 * over it into the RecyclerView, and posts a MyCourseBean. A code-0 response appends the returned
 * list and notifies the current adapter, while any other code shows the server message in a toast.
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
import com.quatatec.education.adapter.MyCourseAdapter;
import com.quatatec.education.adapter.SearvhCourseAdapter;
import com.quatatec.education.bean.MyCourseBean;
import com.quatatec.education.callback.MyCourseCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.MyCourseEntity;
import com.quatatec.education.entity.SeachContentEntity;
import com.quatatec.education.fragment.RightMenuFragment;
import com.quatatec.education.view.DrawerLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchCourseActivity extends BaseActivity implements DrawerLayout.OnCloseListener {
    private RecyclerView course_recyclerview;
    /**
     * Backs MyCourseAdapter once a server load starts; it stays empty until then.
     */
    private List<MyCourseEntity.ResultBean.ListBean> list_h;
    /**
     * Typed as the base adapter because it first holds a SearvhCourseAdapter, then a new
     * MyCourseAdapter after each server load.
     */
    private RecyclerView.Adapter myCourseAdapter;
    String token;
    SharedPreferences myPreference;
    private RightMenuFragment mRightMenuFragment;
    public DrawerLayout drawerLayout;
    private ImageView shaixuan;
    /**
     * Search results handed over in the intent; null if that extra is missing.
     */
    private ArrayList<SeachContentEntity.ResultBean> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_course);
         // The cast is unchecked: the extra must be a serialized ArrayList of
         // SeachContentEntity.ResultBean, or a ClassCastException follows.
         list = (ArrayList<SeachContentEntity.ResultBean>)getIntent().getSerializableExtra("searchContent");
        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the FragmentManager restores the menu fragment itself, so a new one
        // is added only when none is found; adding it every time would stack a second copy in the
        // container.
        mRightMenuFragment = (RightMenuFragment) manager.findFragmentById(R.id.id_container_menu);
        if (mRightMenuFragment == null) {
            manager.beginTransaction().add(R.id.id_container_menu, mRightMenuFragment = new RightMenuFragment()).commit();
        }

        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        // A null or empty token here makes both overloads open LoginActivity instead of posting a
        // request.
        token = myPreference.getString("token", null);
        course_recyclerview = findViewById(R.id.course_recyclerview);
        shaixuan =  findViewById(R.id.shaixuan);
        list_h = new ArrayList<>();
        // The adapter is backed by the intent's result list until a subject list load shows list_h.
        myCourseAdapter = new SearvhCourseAdapter(this,list,token);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        course_recyclerview.setLayoutManager(manager2);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setAdapter(myCourseAdapter);

        drawerLayout =  findViewById(R.id.vdhtest);
        drawerLayout.setOnCloseListener(this);
        // The toggle listener is attached only when the layout contains a view with this id.
        if (null != shaixuan){
            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is false when the drawer view or any of its ancestors is not
                    // visible, so a tap opens the drawer in that case and closes it otherwise.
                    if(!drawerLayout.isShown()) {
                        drawerLayout.openDrawer();
                    }else{
                        drawerLayout.closeDrawer();
                    }
                }
            });
        }

    }

    /**
     * Left empty: closing the drawer triggers no reload or other work here.
     */
    @Override
    public void onClose() {

    }



    public void getSubjectList() {
        // Clearing and rebinding happen before the token check, so even a skipped or failed load
        // replaces the search results with an empty list.
        list_h.clear();
        // Assigning the field in the same expression lets the response callback, which reads the
        // field later, notify this new adapter.
        course_recyclerview.setAdapter(myCourseAdapter = new MyCourseAdapter(this, list_h, token));
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new MyCourseBean("","","",100,1,"","","1")))
                    .build()
                    .execute(new MyCourseCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(MyCourseEntity response, int id) {
                            super.onResponse(response, id);
                            // Only this overload forwards the response code to the inherited
                            // setCode.
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                myCourseAdapter.notifyDataSetChanged();
                                // On success the static filter values in CommonValue are reset to
                                // empty strings, so any later reader of those fields sees no
                                // filter; the filtered overload leaves them as they were.
                                CommonValue.GRADE ="";
                                CommonValue.BOOK ="";
                                CommonValue.SUBJECT ="";
                                CommonValue.VERSION ="";

                            }else {
                                // Any non-zero code leaves list_h empty and shows the server's
                                // message in a long toast.
                                Toast.makeText(SearchCourseActivity.this ,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }


                    });
        } else {
            startActivity(new Intent(SearchCourseActivity.this, LoginActivity.class));
        }
    }

    /**
     * MyCourseBean takes book before subjectCode, the reverse of this method's parameter
     * order, and version goes in the sixth slot.
     */
    public void getSubjectList(String subjectCode, String book, String grade,String version) {
        list_h.clear();
        course_recyclerview.setAdapter(myCourseAdapter = new MyCourseAdapter(this, list_h, token));
        // Logs the subject code at info level under the tag "subjectCode"; a null value logs as
        // "...null".
        Log.i("subjectCode", "..."+subjectCode);
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getSubjectList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new MyCourseBean(book, subjectCode, grade, 100,1,version,"","1")))
                    .build()
                    .execute(new MyCourseCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(MyCourseEntity response, int id) {
                            super.onResponse(response, id);
                            // Code 0 appends the returned page to list_h; otherwise the list stays
                            // empty and the message is shown.
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult().getList());
                                myCourseAdapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(SearchCourseActivity.this ,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }


                    });
        } else {
            startActivity(new Intent(SearchCourseActivity.this, LoginActivity.class));
        }
    }

    /**
     * Only calls super, so the list is not reloaded when the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }



}
