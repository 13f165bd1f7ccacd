/*
 * Shows the units that match a keyword passed in the "keyword" extra. onCreate reads the token and
 * sets up an empty list with its KeyWordAdapter in a vertical RecyclerView. It then calls
 * getKeyWordBean, whose callback appends the server's results to that list and refreshes the
 * adapter. Without a stored token the login screen is opened instead.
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
import com.quatatec.education.adapter.KeyWordAdapter;
import com.quatatec.education.bean.KeyWordBean;
import com.quatatec.education.callback.KeyWordCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.KeyWordEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class KeywordListActivity extends BaseActivity {

    SharedPreferences myPreference;
    String token;

    private RecyclerView recyclerview;
    private List<KeyWordEntity.ResultBean> list;
    KeyWordAdapter keyWordAdapter;
    private String keyWord;

    private TextView name;
    private TextView content;
    private TextView version;
    private ImageView backArrow;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keywordlist);

        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        // Read directly from the launching Intent; a missing extra reaches KeyWordBean as null.
        keyWord=getIntent().getStringExtra("keyword");

        name=(TextView)findViewById(R.id.name);
        content=(TextView)findViewById(R.id.content);
        version=(TextView)findViewById(R.id.version);
        backArrow=(ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = new ArrayList<>();

        // The adapter is built over list, which stays empty until the request callback appends to
        // it.
        keyWordAdapter = new KeyWordAdapter(KeywordListActivity.this, list);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(KeywordListActivity.this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setAdapter(keyWordAdapter);

        getKeyWordBean(keyWord);

    }

    /**
     * Wraps the keyword in a KeyWordBean, serialises it with Gson and posts it as UTF-8 JSON to
     * /api/subject/getUnitByGjz, with the token as a header. The callback uses the list and
     * adapter that onCreate creates before calling this method.
     */
    public void getKeyWordBean(String keyword){

        if (!TextUtils.isEmpty(token)) {
            Gson gson = new Gson();
            KeyWordBean bean = new KeyWordBean(keyword);
            String json = gson.toJson(bean);
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/getUnitByGjz")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(json)
                    .build()
                    .execute(new KeyWordCallback() {
                        @Override
                        public void onResponse(KeyWordEntity response, int id) {
                            super.onResponse(response, id);
                            // Every response code is passed to BaseActivity's setCode. Only code 0
                            // appends results, and because nothing is cleared first, a second call
                            // would repeat the rows.
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                list.addAll(response.getResult());
                                keyWordAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // Opened on top of this activity, which is not finished and so stays beneath the login
            // screen.
            startActivity(new Intent(KeywordListActivity.this, LoginActivity.class));
        }
    }
}
