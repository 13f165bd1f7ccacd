package com.quatatec.education.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.adapter.MoreAticleAdapter;
import com.quatatec.education.callback.QuJIYICallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.QuJiYiEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Lists college articles for a logged-in user. onCreate reads the saved token, attaches a vertical
 * list adapter backed by list_h, and calls getQuJiYiList. With a token, that method posts to
 * getCollegeList and appends only the articles part of a successful result. Without a token no
 * request is made and the list stays empty.
 */
public class MoreAticleActitvity extends BaseActivity {

    /**
     * The adapter holds this same list, so adding to it and notifying refreshes the screen.
     */
    private List<QuJiYiEntity.ResultBean.ArticlesBean> list_h;
    private RecyclerView colleage_article;
    SharedPreferences myPreference;
    String token;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colleage_article);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        // Null when no token has been saved under "token" in the "getToken" preferences.
        token = myPreference.getString("token", null);
        list_h = new ArrayList<>();
        colleage_article = (RecyclerView) findViewById(R.id.colleage_article);
        // The adapter is built before the layout manager is set and the adapter attached, but both
        // steps happen before the request.
        moreAticleAdapter = new MoreAticleAdapter(MoreAticleActitvity.this,list_h);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        colleage_article.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        colleage_article.setAdapter(moreAticleAdapter);
        getQuJiYiList();
    }

    /**
     * This field is assigned in onCreate; the callback below needs it to be non-null when a
     * response arrives.
     */
    MoreAticleAdapter moreAticleAdapter;
    public void getQuJiYiList() {

        // Null or empty tokens skip the request, with no message and no login redirect.
        if (!TextUtils.isEmpty(token)){
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/college/getCollegeList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new QuJIYICallback() {
                        @Override
                        public void onResponse(QuJiYiEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode()==0){
                                // Only the articles part of the result is used; the same endpoint
                                // also returns videos, which MoreColleageVideosActivity reads.
                                list_h.addAll(response.getResult().getArticles());
                                moreAticleAdapter.notifyDataSetChanged();
                            }else{
                                // A nonzero code shows the server's message and adds nothing.
                                Toast.makeText(MoreAticleActitvity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only reach the superclass; the list stays empty.
                            super.onError(call, e, id);
                        }
                    });
        }


    }

}
