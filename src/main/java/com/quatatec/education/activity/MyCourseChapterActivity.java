/*
 * Shows one course's details and its chapter list, and lets the user cancel the subscription.
 * Everything comes in from the caller as Intent extras: subject id, course type, name, version,
 * subscriber count, points and cover URL. The header is filled straight from those extras and the
 * cover is loaded with Glide; only the chapter list and the cancellation go to the server.
 * courseId decides which endpoint supplies the chapters, and a successful cancellation closes the
 * screen.
 */
package com.quatatec.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.EnglishiUnitChapterAdapter;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.bean.EnglishiGetCatergoryBean;
import com.quatatec.education.bean.OtherCatergoryBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.callback.EnglishUnitCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.quatatec.education.entity.EnglishUnitEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyCourseChapterActivity extends BaseActivity {
    SharedPreferences myPreference;
    String token;
    private RecyclerView chapter_recyclerview;
    private EnglishiUnitChapterAdapter chapterAdapter;
    private List<EnglishUnitEntity.ResultBean> list;
    private String subJectId;
    private ImageView backArrow;
    private String courseId;
    //取消订阅
    private Button cancel_subscribe;
    private NiceImageView cover;
    private TextView subscribe,coinNum,versionTv,nameTv;
    private String howSubscribe,coinNumber,coverImg,name,version;//名称版本

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_course_chapter);
        Intent intent =getIntent();
        // subJectId must be a decimal integer string. It is parsed for the chapter request when a
        // token exists and again when cancel is tapped; a missing or non-numeric value throws
        // NumberFormatException.
        subJectId=intent.getStringExtra("subJectId");
        // courseId must not be null, because getCatergoryList calls equals on it; only the value
        // "1" selects the catalog endpoint.
        courseId=intent.getStringExtra("courseId");
        name=intent.getStringExtra("name");
        version=intent.getStringExtra("version");
        howSubscribe=intent.getStringExtra("howSubscribe");
        coinNumber=intent.getStringExtra("coinNumber");
        coverImg=intent.getStringExtra("cover");
        coinNum = (TextView) findViewById(R.id.coinNum);
        subscribe = (TextView) findViewById(R.id.subscribe);
        versionTv = (TextView) findViewById(R.id.version);
        nameTv = (TextView) findViewById(R.id.name);
        cancel_subscribe = (Button) findViewById(R.id.cancel_subscribe);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extras are joined as text, so a missing one shows up as the word null, for example
        // "null积分".
        coinNum.setText(coinNumber+"积分");
        subscribe.setText(howSubscribe+"人已订阅");
        // Joining with "" turns a null extra into the text "null" rather than passing null to
        // setText.
        versionTv.setText(""+version);
        nameTv.setText(""+name);

        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token=myPreference.getString("token", null);
        chapter_recyclerview = (RecyclerView) findViewById(R.id.chapter_recyclerview);
        cover = (NiceImageView)findViewById(R.id.cover);
        list = new ArrayList<>();
        // Glide loads the image in the background and binds it to the view once it is ready; the
        // request is tied to this activity's lifecycle.
        Glide.with(this).load(coverImg).into(cover);
        // The adapter gets courseId along with the list that the chapter request fills later.
        chapterAdapter = new EnglishiUnitChapterAdapter(this, list,courseId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chapter_recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_recyclerview.setAdapter(chapterAdapter);
        //取消订阅
        cancel_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject id is sent as the catalogId of the cancellation. It is parsed only
                // when the button is tapped, so a bad value fails only then.
                cancelSubscribeSubject(Integer.parseInt(subJectId));
            }
        });
        // The field is passed in explicitly; inside getCatergoryList the parameter of the same
        // name hides the field.
        getCatergoryList(subJectId);
    }

    /**
     * 课程章节列表
     */
    public  void getCatergoryList(String subJectId){
        if (!TextUtils.isEmpty(token)) {
            // A courseId of "1" posts to getCatalogList with only the numeric id; any other value
            // posts to getUnitList with the id and a fixed "1". For example, courseId "1" with
            // subJectId "12" sends an EnglishiGetCatergoryBean built from 12. Both answers parse
            // into EnglishUnitEntity and fill the same list.
            if (courseId.equals("1")){
                OkHttpUtils.postString()
                        .url(CommonValue.baseUrl + "/api/subject/getCatalogList")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token",token)
                        .content(new Gson().toJson(
                                new EnglishiGetCatergoryBean( Integer.parseInt(subJectId))))
                        .build()
                        .execute(new EnglishUnitCallback() {
                            @Override
                            public void onResponse(EnglishUnitEntity response, int id) {
                                super.onResponse(response, id);
                                // Only the catalog branch passes the code to setCode; the unit
                                // branch skips it.
                                MyCourseChapterActivity.this.setCode(response.getCode());
                                // A non-zero code leaves the list empty with no message, unlike
                                // the cancellation request, which shows a toast.
                                if (response.getCode() == 0) {

                                    // Rows are appended, and because the request runs once from
                                    // onCreate they are not duplicated.
                                    list.addAll(response.getResult());
                                    chapterAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);

                            }
                        });

            }else {
                OkHttpUtils.postString()
                        .url(CommonValue.baseUrl + "/api/subject/getUnitList")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token",token)
                        .content(new Gson().toJson(
                                new OtherCatergoryBean(Integer.parseInt(subJectId),"1")))
                        .build()
                        .execute(new EnglishUnitCallback() {
                            @Override
                            public void onResponse(EnglishUnitEntity response, int id) {
                                super.onResponse(response, id);


                                if (response.getCode() == 0) {


                                    list.addAll(response.getResult());
                                    chapterAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);

                            }
                        });

            }

        }else {
            // Without a token, neither endpoint is called. The login screen opens above this one,
            // which stays on the back stack.
            Intent intent=new Intent(MyCourseChapterActivity.this,LoginActivity.class);
            startActivity(intent);

        }


    }
    /**
     * 取消课程订阅
     */
    public void cancelSubscribeSubject(int catalogId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new  EnglishSubscribeBean(catalogId,"1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                Toast.makeText(MyCourseChapterActivity.this,"取消订阅",Toast.LENGTH_LONG).show();
                                // On success the screen closes and the user returns to the
                                // previous one; the toast stays visible after finish because
                                // toasts do not belong to the activity's window.
                                finish();

                            } else {
                                // On a non-zero code the server's message is shown and the screen
                                // stays open, so the user can tap cancel again.
                                Toast.makeText(MyCourseChapterActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });
        }else {
            Intent intent=new Intent(MyCourseChapterActivity.this,LoginActivity.class);
            startActivity(intent);

        }

    }

}
