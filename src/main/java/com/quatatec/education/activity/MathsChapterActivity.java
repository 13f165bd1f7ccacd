/*
 * Shows one subject's header (cover image, name, version, points and subscriber count) and below
 * it a vertical list of that subject's units. Every header value comes from Intent extras set by
 * the launching screen. The units are fetched once in onCreate from the getUnitList endpoint,
 * using the token saved in the "getToken" preferences. Results are appended to list_h, the list
 * given to EnglishiUnitChapterAdapter, and the adapter is then notified.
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

public class MathsChapterActivity extends BaseActivity {

    private ImageView backArrow;
    private RecyclerView chapter_recyclerview;
    SharedPreferences myPreference;
    private List<EnglishUnitEntity.ResultBean> list_h;
    private String subJectId,name, version;
    private String howSubscribe,coinNumber;
    private EnglishiUnitChapterAdapter chapterAdapter;
    private TextView coinNum;
    private TextView subscribe;
    private TextView nameTv;
    private TextView versionTv;
    private NiceImageView cover;
    private String coverImg;

    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_chapter);

        // Each extra is read as a String, subJectId included; a missing extra yields null.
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
        nameTv= findViewById(R.id.name);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Plain concatenation, so a coinNumber of "20" shows as "20积分" and a missing extra shows
        // as "null积分"; the ""+ prefix on the lines below likewise turns null into the text "null".
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        versionTv.setText(""+version);
        nameTv.setText(""+name);

        myPreference = getSharedPreferences("getToken",Context.MODE_PRIVATE);
        token = myPreference.getString("token",null);
        chapter_recyclerview = findViewById(R.id.chapter_recyclerview);
        cover = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        // Glide loads the URL from the "cover" extra asynchronously and ties the request to this
        // activity's lifecycle.
        Glide.with(MathsChapterActivity.this).load(coverImg).into(cover);
        chapterAdapter = new EnglishiUnitChapterAdapter(MathsChapterActivity.this,list_h);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);

        getCatergoryList(subJectId);
    }
    /**
     * The parameter shadows the field of the same name, and onCreate passes the field. subJectId
     * must be a decimal integer string, because Integer.parseInt throws NumberFormatException on
     * null or any other text, and that exception would propagate out of onCreate. The body is an
     * OtherCatergoryBean holding that number and "1". Without a token, LoginActivity is started
     * and the unit list stays empty.
     */
    public void getCatergoryList(String subJectId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(subJectId), "1")))
                    .build()
                    .execute(new EnglishUnitCallback() {
                        @Override
                        public void onResponse(EnglishUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Hands the code to the inherited setCode before the success check.
                            // Only code 0 adds units, and because the list is never cleared, a
                            // repeated call would list each unit twice.
                            setCode(response.getCode());
                            if (response.getCode()==0){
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
            startActivity(new Intent(MathsChapterActivity.this, LoginActivity.class));
        }

    }
}
