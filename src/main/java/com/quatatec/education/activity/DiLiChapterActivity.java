/*
 * Shows a subject's header, with name, version, points, subscriber count and cover image taken
 * from intent extras, above a vertical list of its units fetched from the server. onCreate fills
 * the header, reads the stored token and sets up an empty list and adapter. getCatergoryList then
 * either loads the units into that list or, with no token, opens LoginActivity. The token is read
 * only in onCreate and the fetch runs only from there, so coming back from login does not reload
 * the list.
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

public class DiLiChapterActivity extends BaseActivity {

    private RecyclerView chapter_recyclerview;
    private EnglishiUnitChapterAdapter chapterAdapter;
    private List<EnglishUnitEntity.ResultBean> list_h;
    private ImageView backArrow;
    String token;
    /**
     * Preferences file "getToken"; its "token" entry authorises the unit request, and null means
     * no login.
     */
    SharedPreferences myPreference;
    private String subJectId;
    private NiceImageView cover;
    private String coverImg;
    private String name;
    private String version;
    private TextView nameTv;
    private String howSubscribe;
    private String coinNumber;
    private TextView coinNum;
    private TextView subscribe;
    private TextView versionTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dili_chapter);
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
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // String concatenation turns a missing extra into the text "null" here rather than
        // failing; the "" + prefix on version and name does the same for those two.
        coinNum.setText(coinNumber + "积分");
        subscribe.setText(howSubscribe + "人已订阅");
        versionTv.setText("" + version);
        nameTv.setText("" + name);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);
        chapter_recyclerview = findViewById(R.id.chapter_recyclerview);
        cover = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        // Glide loads the cover URL from the "cover" extra into the image view.
        Glide.with(this).load(coverImg).into(cover);
        chapterAdapter = new EnglishiUnitChapterAdapter(this, list_h);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);
        getCatergoryList(subJectId);
    }

    /**
     * With a non-empty token, posts OtherCatergoryBean(subJectId as int, "1") as JSON to baseUrl +
     * "/api/subject/getUnitList" with the token in a "token" header. subJectId must be a decimal
     * integer string, because Integer.parseInt throws otherwise. Code 0 appends the units and
     * refreshes the list; any other code and network errors leave the list as it is.
     */
    public void getCatergoryList(String subJectId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(subJectId), "1"))).build().execute(new EnglishUnitCallback() {
                @Override
                public void onResponse(EnglishUnitEntity response, int id) {
                    super.onResponse(response, id);
                    if (response.getCode() == 0) {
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
            // With no token, the login screen opens on top, and this screen stays underneath with
            // an empty list.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
