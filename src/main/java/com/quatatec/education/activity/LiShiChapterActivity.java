/*
 * Shows a subject's unit list from Intent extras. The header (name, version, subscriber count,
 * points and a Glide-loaded cover) is filled straight from the extras. getCatergoryList then
 * fetches the units for subJectId and appends them to the list behind a vertical RecyclerView. The
 * flow matches HuaXueChapterActivity, except that this callback does not report the response code
 * through setCode.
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

public class LiShiChapterActivity extends BaseActivity {

    SharedPreferences myPreference;
    String token;

    private RecyclerView chapter_recyclerview;
    private List<EnglishUnitEntity.ResultBean> list_h;
    private EnglishiUnitChapterAdapter chapterAdapter;

    private ImageView backArrow;
    private TextView coinNum;
    private TextView subscribe;
    private TextView versionTv;
    private TextView nameTv;
    private NiceImageView cover;
    private String subJectId;
    private String coinNumber;
    private String howSubscribe;
    private String version;
    private String name;
    private String coverImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lishi_chapter);

        Intent intent = getIntent();
        subJectId= intent.getStringExtra("subJectId");
        name = intent.getStringExtra("name");
        version= intent.getStringExtra("version");
        howSubscribe= intent.getStringExtra("howSubscribe");
        coinNumber = intent.getStringExtra("coinNumber");
        // The cover extra is the string Glide loads below; the other extras are shown as text,
        // where a missing one appears as null through string concatenation.
        coverImg = intent.getStringExtra("cover");

        coinNum = (TextView)findViewById(R.id.coinNum);
        subscribe = (TextView)findViewById(R.id.subscribe);
        versionTv = (TextView)findViewById(R.id.version);
        nameTv = (TextView)findViewById(R.id.name);
        backArrow = (ImageView)findViewById(R.id.backArrow);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coinNum.setText(coinNumber + "积分");
        subscribe.setText(howSubscribe + "人已订阅");
        versionTv.setText("" + version);
        nameTv.setText("" + name);

        // The token must be read before getCatergoryList at the end of onCreate, which uses it
        // both as the request header and to decide whether to open the login screen.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);

        chapter_recyclerview = (RecyclerView)findViewById(R.id.chapter_recyclerview);
        cover = (NiceImageView)findViewById(R.id.cover);

        list_h = new ArrayList<>();


        Glide
                .with(LiShiChapterActivity.this)
                .load(coverImg)
                .into(cover);

        // The adapter is built over list_h, which stays empty until the callback appends the
        // fetched units and calls notifyDataSetChanged.
        chapterAdapter = new EnglishiUnitChapterAdapter(LiShiChapterActivity.this, list_h);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(LiShiChapterActivity.this);
        chapter_recyclerview.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);

        getCatergoryList(subJectId);

    }


    /**
     * Precondition: id must parse as a decimal int, or Integer.parseInt throws
     * NumberFormatException before any request. The id is sent with the literal "1" in an
     * OtherCatergoryBean, posted as JSON to /api/subject/getUnitList with the token header.
     */
    public void getCatergoryList(String id){
        if (!TextUtils.isEmpty(token)) {
            Gson gson = new Gson();
            OtherCatergoryBean bean = new OtherCatergoryBean(Integer.parseInt(id), "1");
            String json = gson.toJson(bean);
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(json)
                    .build()
                    .execute(new EnglishUnitCallback() {
                        @Override
                        public void onResponse(EnglishUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 adds rows, and it adds without clearing, so a repeated
                            // call would list the units twice. Any other code leaves the list as
                            // it is and shows no message.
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
            // Without a token no request is made; the login screen opens over this activity, which
            // is not finished.
            startActivity(new Intent(LiShiChapterActivity.this, LoginActivity.class));
        }
    }

}
