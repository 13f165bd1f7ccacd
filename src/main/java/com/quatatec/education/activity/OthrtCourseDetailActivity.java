/*
 * Shows the detail of one unit. onCreate binds the views, reads the saved token and the "unitId"
 * extra, sets up a vertical list, and calls getUnitInfo. getUnitInfo posts the unit id to the
 * unit-info endpoint. On reply code 0, it fills the title, renders the HTML content with RichText,
 * shows or hides the picture, and appends the info entries for ChaiFenAdapter. Without a token, it
 * opens the login screen and nothing is loaded.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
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
import com.quatatec.education.adapter.ChaiFenAdapter;
import com.quatatec.education.bean.OtherCourseDetailEntity;
import com.quatatec.education.bean.UnitBean;
import com.quatatec.education.callback.OtherDetailCourseCallback;
import com.quatatec.education.constant.CommonValue;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class OthrtCourseDetailActivity extends BaseActivity {

    private MediaPlayer mediaPlayer;

    private TextView title;
    private TextView ying;
    private TextView mei;
    private TextView chinese;
    private TextView chaifen;
    private TextView keywordContent;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with ChaiFenAdapter; rows appear only after entries are added and the
     * adapter is notified.
     */
    private List<OtherCourseDetailEntity.ResultBean.InfosBean> list;
    private ChaiFenAdapter chaiFenAdapter;
    private String unitId;
    private ImageView backArrow;
    private TextView lianxiangcontent;
    private NiceImageView niceImageView;
    String token;
    SharedPreferences myPreference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.other_cours_detail);
        title = findViewById(R.id.title);
        ying = findViewById(R.id.ying);
        mei = findViewById(R.id.mei);
        chinese = findViewById(R.id.chinese);
        chaifen = findViewById(R.id.chaifen);
        lianxiangcontent = findViewById(R.id.lianxiangcontent);
        niceImageView = findViewById(R.id.niceImage);
        keywordContent = findViewById(R.id.keywordContent);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        // Null when no token was saved; getUnitInfo then takes the login branch.
        token = myPreference.getString("token", null);
        recyclerView = findViewById(R.id.recyclerview);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = new ArrayList<>();
        Intent intent = getIntent();
        unitId = intent.getStringExtra("unitId");
        chaiFenAdapter = new ChaiFenAdapter(OthrtCourseDetailActivity.this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OthrtCourseDetailActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(chaiFenAdapter);
        // Loaded once per creation; the screen is not refreshed when it resumes.
        getUnitInfo(unitId);
    }

    public void getUnitInfo(String unitId) {
        if (!TextUtils.isEmpty(token)) {
            // unitId must be an integer string: Integer.parseInt throws NumberFormatException for
            // null or non-numeric text while the request is being built, so nothing is sent.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitInfo")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new UnitBean(Integer.parseInt(unitId)))).build()
                    .execute(new OtherDetailCourseCallback() {
                        @Override
                        public void onResponse(OtherCourseDetailEntity response, int id) {
                            super.onResponse(response, id);
                            // Every reply code goes to the base class through setCode. Any
                            // non-zero code leaves the views as laid out, with an empty list.
                            OthrtCourseDetailActivity.this.setCode(response.getCode());
                            if (response.getCode() == 0) {
                                title.setText(response.getResult().getName());
                                // The content field is HTML and is rendered with its formatting
                                // into the chinese text view rather than set as plain text.
                                RichText.fromHtml(response.getResult().getContent()).into(chinese);
                                // Only a null URL hides the image. Any other value, including an
                                // empty string, goes to Glide, which loads asynchronously while
                                // the view is already made visible.
                                if (response.getResult().getPicUrl() != null) {
                                    Glide.with(OthrtCourseDetailActivity.this).load(response.getResult().getPicUrl()).into(niceImageView);
                                    niceImageView.setVisibility(View.VISIBLE);
                                } else {
                                    niceImageView.setVisibility(View.GONE);
                                }
                                // Entries are appended, so a repeated call would list them twice.
                                list.addAll(response.getResult().getInfos());
                                chaiFenAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        } else {
            Intent intent = new Intent(OthrtCourseDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
