/*
 * Lists ranking entries for one training style and opens the matching training screen when an
 * entry is tapped. onCreate reads the style and title extras and the token, sets up the list and
 * the ranking button, and calls getAttentionTrainSelfdSort. That method posts the style with the
 * token and fills the list on code 0. When no token is stored, it opens the login screen and
 * closes this one.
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
import com.quatatec.education.adapter.StyleListAdapter;
import com.quatatec.education.bean.PaiHangBean;
import com.quatatec.education.callback.PaiHangCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.PaiHangEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class StyleListActivity extends BaseActivity {

    /**
     * Picks both the ranking the server returns and which activity a tap opens. It must be
     * non-null, because onItemClick calls style.equals.
     */
    private String style;
    private String title;
    private TextView titleTv;
    private StyleListAdapter styleListAdapter;
    private List<PaiHangEntity.ResultBean> list;
    private RecyclerView styleList;
    private ImageView backArrow;
    private ImageView rank_logo;
    SharedPreferences myPreference;
    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_list);
        myPreference =getSharedPreferences("getToken", MODE_PRIVATE);
        // Null when nothing is stored, which sends the user to login once the load is attempted.
        token = myPreference.getString("token", null);
        Intent intent = getIntent();
        style = intent.getStringExtra("style");
        title = intent.getStringExtra("title");
        styleList = (RecyclerView) findViewById(R.id.styleList);

        titleTv = (TextView) findViewById(R.id.titleTv);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Appending "" turns a missing title extra into the text "null".
        titleTv.setText(""+title);
        list = new ArrayList<PaiHangEntity.ResultBean>();
        styleListAdapter = new StyleListAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        styleList.setLayoutManager(manager);
//        设置方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        styleList.setAdapter(styleListAdapter);
        rank_logo = (ImageView) findViewById(R.id.rank_logo);
        rank_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens RankActivity with no extras and leaves this screen on the back stack.
                Intent intent = new Intent(StyleListActivity.this,RankActivity.class);
                startActivity(intent);
            }
        });
        styleListAdapter.setRecyclerItemClickListener(new StyleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<PaiHangEntity.ResultBean> list) {

                // Styles "1" to "4" each open a different activity. Any other value makes a tap do
                // nothing. Each target gets the same three extras.
                if (style.equals("1")) {
                    Intent intent = new Intent(StyleListActivity.this, SimpleStyleActivity.class);
                    // Position is sent as a String; for example, the third row sends "2".
                    intent.putExtra("position", position+"");
                    // Both time values are read from the tapped entry and passed under rank-named
                    // keys.
                    intent.putExtra("myRank", list.get(position).getSelfTime());
                    intent.putExtra("worldRank", list.get(position).getWordTime());
                    startActivity(intent);
                }else if (style.equals("2")) {
                    Intent intent1 = new Intent(StyleListActivity.this, OrdinaryStyleActivity.class);
                    intent1.putExtra("position", position+"");
                    intent1.putExtra("myRank", list.get(position).getSelfTime());
                    intent1.putExtra("worldRank", list.get(position).getWordTime());
                    startActivity(intent1);
                }else if (style.equals("3")) {
                    Intent intent2 = new Intent(StyleListActivity.this, CloseEyesStyleActivity.class);
                    intent2.putExtra("position", position+"");
                    intent2.putExtra("myRank", list.get(position).getSelfTime());
                    intent2.putExtra("worldRank", list.get(position).getWordTime());
                    startActivity(intent2);
                }else if (style.equals("4")){
                    Intent intent3 = new Intent(StyleListActivity.this, CloseEyesPlusStyleActivity.class);
                    intent3.putExtra("position",position+"");
                    intent3.putExtra("myRank", list.get(position).getSelfTime());
                    intent3.putExtra("worldRank", list.get(position).getWordTime());
                    startActivity(intent3);
                }
            }
        });


        getAttentionTrainSelfdSort();
    }

    public void getAttentionTrainSelfdSort() {

        // Cleared before the token check. The adapter is notified only after a successful
        // response, not here.
        list.clear();
        // TextUtils.isEmpty covers both a null and an empty token.
        if (!TextUtils.isEmpty(token)){
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/attentionTrainSelfdSort")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new PaiHangBean(style))).build()
                    .execute(new PaiHangCallback() {
                        @Override
                        public void onResponse(PaiHangEntity response, int id) {
                            super.onResponse(response, id);
                            // Hands the code to the base activity's setCode first.
                            setCode(response.getCode());
                            // Any non-zero code leaves the list empty and shows no message.
                            if (response.getCode()==0) {
                                list.addAll(response.getResult());
                                styleListAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }else {
            // Without a token no request is made. The login screen opens instead.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so going back from login does not return to an empty
            // list.
            finish();
        }

    }
}
