/*
 * Lists the units of one category. onCreate reads the saved token and the "catergoryId" extra,
 * attaches a vertical list backed by list_h, and calls getUnitList once. getUnitList posts the
 * category id as a JSON body to the unit-list endpoint. When the reply code is 0, it appends the
 * results and refreshes the adapter; without a token it opens the login screen instead.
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

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.UnitAdapter;
import com.quatatec.education.bean.EnglishUnitBean;
import com.quatatec.education.callback.EnglishiSubUnitCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EnglishSubUnitEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class OtherUnitActivity extends BaseActivity {
    private RecyclerView unit_recyclerview;
    /**
     * Shared by reference with UnitAdapter, so adding to it and then calling notifyDataSetChanged
     * is how new rows appear.
     */
    private List<EnglishSubUnitEntity.ResultBean> list_h;
    String token;
    SharedPreferences myPreference;
    private UnitAdapter unitAdapter;
    private String catergoryId;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_layout);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        // Read once at creation; it is null when nothing was saved, which getUnitList treats the
        // same as an empty token.
        token = myPreference.getString("token", null);

        unit_recyclerview = findViewById(R.id.unit_recyclerview);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        catergoryId = intent.getStringExtra("catergoryId");
        list_h = new ArrayList<>();
        unitAdapter = new UnitAdapter(OtherUnitActivity.this, list_h);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unit_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unit_recyclerview.setAdapter(unitAdapter);
        getUnitList(catergoryId);
    }

    public void getUnitList(String categoryId) {
        if (!TextUtils.isEmpty(token)) {
            // categoryId must be a decimal integer string: Integer.parseInt throws
            // NumberFormatException on null or other text while the request is being built, so
            // nothing is sent.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishUnitBean(Integer.parseInt(categoryId), "1"))).build()
                    .execute(new EnglishiSubUnitCallback() {
                        @Override
                        public void onResponse(EnglishSubUnitEntity response, int id) {
                            super.onResponse(response, id);
                            // Every reply code goes to the base class through setCode before it is
                            // checked. Only code 0 changes the list, and items are appended rather
                            // than replacing existing ones, so a second call would add the same
                            // units again.
                            OtherUnitActivity.this.setCode(response.getCode());
                            if (response.getCode() == 0) {
                                list_h.addAll(response.getResult());
                                unitAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // With no token, no request is made; this screen stays open beneath the login screen
            // with an empty list.
            Intent intent1 = new Intent(OtherUnitActivity.this, LoginActivity.class);
            startActivity(intent1);
        }
    }
}
