/*
 * Lists the units of one category: onCreate reads the stored token and the category id and title
 * from the launching intent, wires an empty list into a vertical RecyclerView through UnitAdapter,
 * then calls getUnitList. The request's callback appends the server result into that same list_h
 * and notifies the adapter, so the list and adapter must exist before the request is sent.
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

public class UnitActivity extends BaseActivity {
    private RecyclerView unit_recyclerview;
    private String catergoryId;

    private UnitAdapter unitAdapter;
    /**
     * Backing list shared with unitAdapter; it is only appended to, so new rows appear by mutating
     * it rather than by replacing the reference.
     */
    private List<EnglishSubUnitEntity.ResultBean> list_h;
    private String title;
    private TextView titleTv;
    private ImageView backArrow;

    SharedPreferences myPreference;
    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_layout);
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // Null when no token was saved; getUnitList treats null or empty as logged out.
        token = myPreference.getString("token", null);
        unit_recyclerview = (RecyclerView) findViewById(R.id.unit_recyclerview);
        titleTv = (TextView) findViewById(R.id.titleTv);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //接收分类id
        Intent it=getIntent();
        // Must hold a decimal integer string, because getUnitList parses it with Integer.parseInt,
        // which throws on null or non-numeric text.
        catergoryId=it.getStringExtra("catergoryId");
        title=it.getStringExtra("title");
        titleTv.setText(title);

        list_h=new ArrayList<>();
        unitAdapter=new UnitAdapter(this,list_h);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unit_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        unit_recyclerview.setAdapter(unitAdapter);

        getUnitList(catergoryId);
    }
    /**
     * Posts the category id as JSON with the token header; on code 0 the result entries are added
     * to list_h and the adapter is refreshed, and any other code leaves the list as it was.
     * Without a token it opens LoginActivity instead and leaves this screen on the back stack.
     */
    public void getUnitList(String categoryId){
        if (!TextUtils.isEmpty(token)){
            String url = CommonValue.baseUrl + "/api/subject/getUnitList";
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishUnitBean(Integer.parseInt(categoryId),"0")))
                    .build().execute(new EnglishiSubUnitCallback() {
                @Override
                public void onResponse(EnglishSubUnitEntity responseInfo, int id) {
                    super.onResponse(responseInfo, id);
                    // setCode receives every response code, non-zero ones included, before the
                    // success check.
                    setCode(responseInfo.getCode());
                    if (responseInfo.getCode() == 0) {
                        list_h.addAll(responseInfo.getResult());
                        unitAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
