/*
 * Shows one course's header (cover, name, version, points and subscriber count, all taken from the
 * launching intent's extras) and a vertical list of its chapters fetched from the server. onCreate
 * reads the extras and the stored token, then builds the adapter over list_h, and only after that
 * calls getCatergoryList. getCatergoryList posts the subject id to one of two endpoints, chosen by
 * courseId. The network callback appends the returned rows into the same list_h the adapter holds
 * and then notifies it, so that list object must stay the one handed to the adapter. With no
 * token, the screen opens the login activity instead of loading.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.EnglishiUnitChapterAdapter;
import com.quatatec.education.bean.EnglishiGetCatergoryBean;
import com.quatatec.education.bean.OtherCatergoryBean;
import com.quatatec.education.callback.EnglishUnitCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EnglishUnitEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class SeachCourseChapterActivity extends BaseActivity  {
    private RecyclerView chapter_recyclerview;
    /**
     * Shared with chapterAdapter; responses append to this list and never replace it, so the
     * adapter sees every new row.
     */
    private List<EnglishUnitEntity.ResultBean> list_h;
    private EnglishiUnitChapterAdapter chapterAdapter;
    String token;
    SharedPreferences myPreference;
    private String subJectId;
    private String name;
    private String version;
    private String  howSubscribe;
    private String coinNumber;
    private String coverImg;
    private NiceImageView cover;
    /**
     * Passed to the adapter and compared with "1" in getCatergoryList to pick the endpoint.
     */
    private String courseId;

    private TextView  coinNum, subscribe, versionTv, nameTv;
    private ImageView backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_course_chapter);
        // Every extra is read as a String and is null when absent; subJectId must hold digits,
        // because getCatergoryList parses it as an int.
        Intent intent = getIntent();
        subJectId = intent.getStringExtra("subJectId");
        courseId = intent.getStringExtra("courseId");
        name = intent.getStringExtra("name");
        version = intent.getStringExtra("version");
        howSubscribe = intent.getStringExtra("howSubscribe");
        coinNumber = intent.getStringExtra("coinNumber");
        coverImg = intent.getStringExtra("cover");
        coinNum = findViewById(R.id.coinNum);
        subscribe = findViewById(R.id.subscribe);
        versionTv = findViewById(R.id.version);
        nameTv = findViewById(R.id.name);
        backArrow= findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // String concatenation shows a missing extra as the text "null" in front of the fixed
        // suffix, instead of leaving the field empty.
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        versionTv.setText(""+version);
        nameTv.setText(""+name);


        // The token comes from the private "getToken" preferences and must be read here, before
        // getCatergoryList, which checks this field.
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token", null);
        chapter_recyclerview = findViewById(R.id.chapter_recyclerview);
        cover = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        // Glide loads the cover URL asynchronously into the image view, so the header can appear
        // before the picture does.
        Glide.with(this).load(coverImg).into(cover);
        // The adapter keeps list_h and courseId; it shows no rows until a response fills list_h.
        chapterAdapter = new EnglishiUnitChapterAdapter(this,list_h,courseId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);
        // Runs once per creation. Each call appends without clearing, so calling it again would
        // add the same rows a second time.
        getCatergoryList(subJectId);
    }

    public void getCatergoryList(String subJectId) {
        // A null or empty token skips both requests and goes to the else branch.
        if (!TextUtils.isEmpty(token)) {
            // course "1" loads the catalog list, every other course its unit list
            if(courseId.equals("1")) {
                OkHttpUtils
                        .postString()
                        .url(CommonValue.baseUrl + "/api/subject/getCatalogList")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token", token)
                        .content(new Gson().toJson(new EnglishiGetCatergoryBean(Integer.parseInt(subJectId))))
                        .build()
                        .execute(new EnglishUnitCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Failures go only to the base callback; list_h stays empty and
                                // nothing is shown to the user.
                                super.onError(call, e, id);
                            }

                            @Override
                            public void onResponse(EnglishUnitEntity response, int id) {
                                super.onResponse(response, id);
                                // Only this branch passes the response code to the inherited
                                // setCode; the unit-list branch does not.
                                setCode(response.getCode());
                                // Code 0 is the only case that adds rows; any other code leaves
                                // the list unchanged and shows no message.
                                if (response.getCode() == 0) {
                                    list_h.addAll(response.getResult());
                                    chapterAdapter.notifyDataSetChanged();
                                }
                            }


                        });
            }else{
                OkHttpUtils
                        .postString()
                        .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token", token)
                        .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(subJectId), "1")))
                        .build()
                        .execute(new EnglishUnitCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                            }

                            @Override
                            public void onResponse(EnglishUnitEntity response, int id) {
                                super.onResponse(response, id);
                                if (response.getCode() == 0) {
                                    list_h.addAll(response.getResult());
                                    chapterAdapter.notifyDataSetChanged();
                                }
                            }


                        });
            }
        } else {
            // Starts login without finishing this screen, so going back returns here with an empty
            // list and no reload.
            startActivity(new Intent(SeachCourseChapterActivity.this, LoginActivity.class));
        }
    }

}
