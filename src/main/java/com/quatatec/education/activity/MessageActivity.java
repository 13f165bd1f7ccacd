/*
 * Lists push messages for a logged-in user. onCreate reads the saved token from the "getToken"
 * preferences, attaches a vertical list adapter backed by list, and calls getMessageList. With a
 * token, that method posts to getPushList with the token as a header and appends a successful
 * result to list. Without a token it opens LoginActivity.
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
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.adapter.MessageAdapter;
import com.quatatec.education.callback.MessageEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.MessageEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MessageActivity extends BaseActivity {

    private MessageAdapter messageAdapter;
    private RecyclerView recyclerview;
    private ImageView back;
    /**
     * The adapter holds this list; it is filled only by a successful response.
     */
    List<MessageEntity.ResultBean> list;
    /**
     * Null when no token has been saved, because null is the default in the lookup.
     */
    String token;
    SharedPreferences myPreference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        // The key "token" in the "getToken" file holds the login token read here.
        token = myPreference.getString("token", null);
        list = new ArrayList<>();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        messageAdapter = new MessageAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setAdapter(messageAdapter);
        //获取list消息为数据填充
        getMessageList();
    }

    public void getMessageList() {

        // Both null and "" count as logged out.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/getPushList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new MessageEntityCallback() {
                        @Override
                        public void onResponse(MessageEntity response, int id) {
                            super.onResponse(response, id);
                            // Code 0 appends the pushed messages; the list is not cleared first,
                            // so calling this again would add duplicates.
                            if (response.getCode() == 0) {
                                list.addAll(response.getResult());
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                // A nonzero code shows the server's message in a long toast.
                                Toast.makeText(MessageActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only reach the superclass; the list stays empty.
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // This activity is not finished, so coming back from login returns to an empty list;
            // the fetch runs only from onCreate.
            Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
