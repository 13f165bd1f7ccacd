/*
 * Shows one course's header from the intent's extras and a vertical list of its units loaded from
 * the unit-list endpoint. onCreate fills the header, reads the stored token and builds the adapter
 * over list_h, then calls getCatergoryList. The code-0 callback of that request appends the units
 * to the same list and notifies the adapter. Without a token the screen opens the login activity
 * instead of loading.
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
import com.quatatec.education.bean.OtherCatergoryBean;
import com.quatatec.education.callback.EnglishUnitCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EnglishUnitEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ShengWuChapterActivity extends BaseActivity  {
    private RecyclerView chapter_recyclerview;
    /**
     * Handed to the adapter in onCreate; the callback only ever appends to it.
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
    private TextView  coinNum, subscribe, versionTv, nameTv;
    private ImageView backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shengwu_chapter);
        // Absent extras are null; subJectId must be numeric for the parseInt in getCatergoryList.
        Intent intent = getIntent();
        subJectId = intent.getStringExtra("subJectId");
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
        // Concatenation shows a missing value as the text "null" ahead of the fixed suffix.
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        versionTv.setText(""+version);
        nameTv.setText(""+name);


        // The token must be loaded before getCatergoryList runs, since that method reads this
        // field.
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token", null);
        chapter_recyclerview = findViewById(R.id.chapter_recyclerview);
        cover = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        Glide.with(this).load(coverImg).into(cover);
        // Uses the two-argument adapter constructor, so no course id is passed to the adapter.
        chapterAdapter = new EnglishiUnitChapterAdapter(this,list_h);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);
        // Each call appends without clearing, so a repeated call would show the units twice.
        getCatergoryList(subJectId);
    }

    public void getCatergoryList(String subJectId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(subJectId),"1")))
                    .build()
                    .execute(new EnglishUnitCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request leaves the list empty and shows no message.
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EnglishUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Non-zero codes are ignored silently, and this screen never passes
                            // the code to setCode.
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult());
                                chapterAdapter.notifyDataSetChanged();
                            }

                        }


                    });
        } else {
            // This screen stays on the back stack, so returning from login shows it again without
            // a reload.
            startActivity(new Intent(ShengWuChapterActivity.this, LoginActivity.class));
        }
    }

}
