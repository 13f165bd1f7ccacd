/*
 * Shows college videos in a three-column grid for a logged-in user. onCreate reads the saved
 * token, attaches a grid adapter backed by list_h, and calls getQuJiYiList. With a token, that
 * method posts to the same getCollegeList endpoint used for articles and appends only the videos
 * part of a successful result. Without a token nothing is requested.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.adapter.MoreColleageVideoAdapter;
import com.quatatec.education.callback.QuJIYICallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.QuJiYiEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MoreColleageVideosActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private MoreColleageVideoAdapter moreColleageVideoAdapter;
    /**
     * The adapter shares this list; it grows only when a response succeeds.
     */
    private List<QuJiYiEntity.ResultBean.VideosBean> list_h;
    SharedPreferences myPreference;
    String token;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_video_coures);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        // Defaults to null when no token has been saved.
        token = myPreference.getString("token", null);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_h = new ArrayList<>();
        moreColleageVideoAdapter = new MoreColleageVideoAdapter(MoreColleageVideosActivity.this,list_h);
        // There are three columns per row, so for example seven videos fill three rows, the last
        // holding one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreColleageVideosActivity.this,3);
        recyclerview.setLayoutManager(gridLayoutManager);
        // GridLayoutManager inherits this constant from LinearLayoutManager; vertical means rows
        // stack downward and columns run across.
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setAdapter(moreColleageVideoAdapter);
        getQuJiYiList();
    }

    public void getQuJiYiList() {

        // A null or empty token skips the request quietly, so the grid stays empty.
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
                                // Only the videos part of the result is kept; results are
                                // appended, so a repeated call would duplicate them.
                                list_h.addAll(response.getResult().getVideos());
                                moreColleageVideoAdapter.notifyDataSetChanged();
                            }else{
                                // A nonzero code shows the server's message and leaves the grid
                                // unchanged.
                                Toast.makeText(MoreColleageVideosActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only reach the superclass handler; nothing is shown to the
                            // user here.
                            super.onError(call, e, id);
                        }
                    });
        }


    }
}
