/*
 * Shows one subject's header (cover, coin count, subscriber count, version and name) taken from
 * Intent extras, and lists that subject's catalog entries fetched from the getCatalogList
 * endpoint. onCreate reads the extras, fills the header, attaches the adapter over list_h, then
 * calls getCatergoryList with the subJectId extra. The request carries the token from the
 * "getToken" preferences. A code-0 result is appended to list_h and the adapter is notified. A
 * missing token opens LoginActivity.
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
import com.quatatec.education.callback.EnglishUnitCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EnglishUnitEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class EnglishChapterActivity extends BaseActivity {

    private RecyclerView chapter_recyclerview;
    /**
     * Shared with chapterAdapter by reference; results are appended in place, so the field must
     * keep pointing at the same list.
     */
    private List<EnglishUnitEntity.ResultBean> list_h;
    private EnglishiUnitChapterAdapter chapterAdapter;
    SharedPreferences myPreference;
    private ImageView backArrow;
    private TextView coinNum;
    private TextView subscribe;
    private TextView versionTv;
    private TextView nameTv;
    String token;
    private String subJectId;
    private String howSubscribe;
    private String coinNumber;
    private String name;
    private String version;
    private NiceImageView cover;
    private String coverImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_chapter);

        // Every extra is read as a String; getStringExtra returns null for a missing key.
        Intent intent=getIntent();
        subJectId=intent.getStringExtra("subJectId");
        name=intent.getStringExtra("name");
        version=intent.getStringExtra("version");
        howSubscribe=intent.getStringExtra("howSubscribe");
        coinNumber=intent.getStringExtra("coinNumber");
        coverImg=intent.getStringExtra("cover");



        coinNum=(TextView)findViewById(R.id.coinNum);
        subscribe=(TextView)findViewById(R.id.subscribe);
        versionTv=(TextView)findViewById(R.id.version);
        nameTv=(TextView)findViewById(R.id.name);
        backArrow=(ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // String concatenation renders a missing extra as the text "null" instead of throwing, so
        // a missing coinNumber shows "null" followed by the label.
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        // The empty-string prefix turns the value into a String, so a null extra displays as
        // "null".
        versionTv.setText(""+version);
        nameTv.setText(""+name);
        myPreference=getSharedPreferences("getToken",MODE_PRIVATE);
        token=myPreference.getString("token",null);
        chapter_recyclerview=(RecyclerView)findViewById(R.id.chapter_recyclerview);
        cover=(NiceImageView)findViewById(R.id.cover);
        list_h=new ArrayList<>();
        // Glide.with(this) ties the asynchronous cover load to this activity's lifecycle.
        Glide.with(this).load(coverImg).into(cover);
        chapterAdapter=new EnglishiUnitChapterAdapter(this,list_h);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);

        // The load starts only after the adapter is attached, so rows appended in the callback are
        // displayed.
        getCatergoryList(subJectId);

    }
    public void getCatergoryList(String id) {
        // An empty or null token sends no request and opens LoginActivity on top of this screen.
        if(!TextUtils.isEmpty(token)){
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");

            // The id is parsed with Integer.parseInt while the body is built; a null or
            // non-numeric subJectId throws NumberFormatException here, synchronously, before any
            // request is sent.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/getCatalogList")
                    .mediaType(JSON)
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishiGetCatergoryBean(Integer.parseInt(id))))
                    .build()
                    .execute(new EnglishUnitCallback() {
                        // Inside the callback, id is the request id supplied by OkHttpUtils,
                        // shadowing the method's subject id parameter.
                        @Override
                        public void onResponse(EnglishUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 appends; here getResult() is itself the list of entries,
                            // with no inner getList() step.
                            if(response.getCode()==0){
                                list_h.addAll(response.getResult());
                                chapterAdapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures reach only the base callback; the list stays as it was,
                            // empty on first load.
                            super.onError(call, e, id);
                        }
                    });
        }else{
            EnglishChapterActivity.this.startActivity(new Intent(EnglishChapterActivity.this,LoginActivity.class));
        }

    }
}
