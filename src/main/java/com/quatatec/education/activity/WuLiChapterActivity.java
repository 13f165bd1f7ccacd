/*
 * Shows one subject's header, built from Intent extras, and then loads that subject's unit list
 * into a vertical RecyclerView. onCreate reads the extras and the saved login token, binds the
 * views, attaches the adapter to list_h, and only then calls getCatergoryList, so the adapter
 * exists before any response arrives. getCatergoryList posts a JSON request carrying the token
 * header. On code 0 it appends the results to the list it shares with the adapter and refreshes
 * the view; with no token it opens LoginActivity instead.
 */
package com.quatatec.education.activity;

import android.app.Activity;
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

public class WuLiChapterActivity extends BaseActivity {
    private RecyclerView chapter_recyclerview;
    /**
     * The adapter holds this same list instance, so results appear only by mutating it and then
     * calling notifyDataSetChanged. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<EnglishUnitEntity.ResultBean> list_h;
    /**
     * Holds null when no token was ever saved under "token" in the "getToken" preferences;
     * getCatergoryList treats null or empty as not logged in.
     */
    String token;
    SharedPreferences myPreference;
    private String subJectId;
    private EnglishiUnitChapterAdapter chapterAdapter;
    private String name;
    private String version;
    private String howSubscribe;
    private TextView coinNum;
    private TextView subscribe;
    private TextView versionTv;
    private TextView nameTv;
    private String coinNumber;
    private NiceImageView cover;
    private String coverImg;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuli_chapter);
        //从Intent得到数据
        Intent intent = getIntent();
        // Later passed to Integer.parseInt, so a missing or non-numeric extra throws
        // NumberFormatException once a token is present.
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
            public void onClick(View view) {
                finish();
            }
        });
        // String concatenation turns a missing extra into literal text, e.g. a null coinNumber
        // displays "null积分".
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        // Prefixing "" makes setText receive the string "null" rather than null when the extra is
        // absent.
        versionTv.setText(""+version);
        nameTv.setText(""+name);
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token = myPreference.getString("token", null);

        chapter_recyclerview = findViewById(R.id.chapter_recyclerview);
        cover = findViewById(R.id.cover);
        list_h = new ArrayList<>();
        // Loads the cover URL asynchronously, tied to this activity's lifecycle through with();
        // the view stays blank until the image arrives.
        Glide
                .with(WuLiChapterActivity.this)
                .load(coverImg)
                .into(cover);
        // The adapter is created over the still-empty list_h, which the network callback fills
        // later.
        chapterAdapter = new EnglishiUnitChapterAdapter(WuLiChapterActivity.this, list_h);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(WuLiChapterActivity.this);
        chapter_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置适配器
        chapter_recyclerview.setAdapter(chapterAdapter);

        // Runs last, so list_h and chapterAdapter are already set when the asynchronous callback
        // touches them.
        getCatergoryList(subJectId);
    }
    /**
     * Without a token it skips the request entirely and starts LoginActivity. This activity stays
     * open underneath, and nothing here reloads the list after login.
     */
    public void getCatergoryList(String subjectId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new OtherCatergoryBean(Integer.parseInt(subjectId), "1")))
                    .build()
                    .execute(new EnglishUnitCallback() {
                        @Override
                        public void onResponse(EnglishUnitEntity entity, int id) {
                            super.onResponse(entity, id);
                            // Only code 0 counts as success; any other code leaves the list
                            // unchanged and shows nothing.
                            if (entity.getCode() == 0) {
                                // Results are appended without clearing, so a second call would
                                // repeat every row.
                                list_h.addAll(entity.getResult());
                                chapterAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors go only to the base callback; the list simply stays empty.
                            super.onError(call, e, id);

                        }
                    });
        }else {
            //没有登录跳转登录界面
            Intent intent1=new Intent(WuLiChapterActivity.this, LoginActivity.class);
            startActivity(intent1);
        }
    }
}
