/*
 * Shows a subject header from intent extras: cover image, name, version, subscriber count and
 * points. Then it loads the subject's unit list from /api/subject/getUnitList into list_h, the
 * list shown by EnglishiUnitChapterAdapter. Loading needs a saved token; without one,
 * LoginActivity opens over this screen.
 */
package com.quatatec.education.activity;

import android.content.Context;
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

public class ChineseChapterActivity extends BaseActivity {
    private RecyclerView chapter_recyclerview;
    private EnglishiUnitChapterAdapter chapterAdapter;
    private List<EnglishUnitEntity.ResultBean> list_h;
    SharedPreferences myPreference;
    String token;
    /**
     * All taken from intent extras; subJectId must parse as an int for the unit request.
     */
    private String name, version, coinNumber, howSubscribe, subJectId, coverImg;
    private ImageView backArrow;
    private NiceImageView cover_img;
    private TextView versionTv, subscribe, nameTv, coinNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chinese_chapter);
        Intent intent = getIntent();
        subJectId = intent.getStringExtra("subJectId");
        name = intent.getStringExtra("name");
        version = intent.getStringExtra("version");
        howSubscribe = intent.getStringExtra("howSubscribe");
        coinNumber = intent.getStringExtra("coinNumber");
        coverImg = intent.getStringExtra("cover");
        coinNum= (TextView) findViewById(R.id.coinNum);
        subscribe = (TextView) findViewById(R.id.subscribe);
        versionTv = (TextView) findViewById(R.id.version);
        nameTv = (TextView) findViewById(R.id.name);
        backArrow=(ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Concatenation shows "null" with the suffix when an extra is missing, e.g. "null积分".
        coinNum.setText(coinNumber + "积分");
        subscribe.setText(howSubscribe + "人已订阅");
        versionTv.setText("" + version);
        nameTv.setText("" + name);



        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);
        // Views are bound here, after the text fields above, and before the adapter and Glide use
        // them.
        chapter_recyclerview =findViewById(R.id.chapter_recyclerview);
        cover_img = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        // Glide loads the cover URL from the extras into the rounded image view.
        Glide.with(this).load(coverImg).into(cover_img);
        chapterAdapter = new EnglishiUnitChapterAdapter(this, list_h);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(linearLayoutManager);
        // Orientation is set after the manager is attached; VERTICAL matches LinearLayoutManager's
        // default.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);
        // Loads the units once on creation, using the extra's subject id.
        getCatergoryList(subJectId);

    }

    public void getCatergoryList(String id) {
        // Without a token, login opens but this screen is not finished, so going back returns here
        // with an empty list.
        if (!TextUtils.isEmpty(token)) {

            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(id),"1")))
                    .build()
                    .execute(new EnglishUnitCallback() {
                        @Override
                        public void onResponse(EnglishUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 adds rows; other codes and network errors leave the list
                            // unchanged and show no message.
                            if (response.getCode() == 0) {
                                // Appends without clearing, so each successful call adds its units
                                // after any rows already shown.
                                list_h.addAll(response.getResult());
                                chapterAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

}
