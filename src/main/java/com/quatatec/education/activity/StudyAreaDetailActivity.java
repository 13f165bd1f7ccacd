/*
 * Shows one study-area question (poster photo, text, time, counts, attached pictures and comments)
 * and lets the user comment on it or like it. onCreate reads the question id and the stored token,
 * binds two RecyclerViews to lists the activity owns, and then calls getAreaQuestion.
 * getAreaQuestion fills the views and both lists and stores the server's result id in resCode.
 * addComment and dianzan send that resCode with the token and, on code 0, reload through
 * getAreaQuestion. All requests are asynchronous JSON posts, so resCode holds a server id only
 * after the first successful load.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.StudyAreaCommentAdapter;
import com.quatatec.education.adapter.StudyAreaCommentTopPicAdapter;
import com.quatatec.education.bean.StudyAreaQuestionBean;
import com.quatatec.education.bean.StudyCommentBean;
import com.quatatec.education.bean.StudyDianZanBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.callback.StudyAreaDetailCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.entity.StudyAreaCommentEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class StudyAreaDetailActivity extends BaseActivity {

    private NiceImageView cover;
    private RecyclerView recyclerview;
    private StudyAreaCommentAdapter studyAreaCommentAdapter;
    /**
     * Backing list of the comment adapter, which holds this same instance, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<StudyAreaCommentEntity.ResultBean.CommentsBean> list_h;
    private TextView name;
    private TextView time;
    private TextView content;
    private ImageView backArrow;
    private TextView commentNumber;
    private TextView dianzannumber;
    private EditText commentET;
    private Button send;
    /**
     * Read once in onCreate from the "getToken" preferences. It is null if nothing was stored, and
     * it is sent as the token header on every request.
     */
    SharedPreferences myPreference;
    String token;
    private RecyclerView recyclerview_pic;
    private StudyAreaCommentTopPicAdapter studyAreaCommentTopPicAdapter;
    /**
     * Picture URLs for the three-column grid, shared with its adapter in the same in-place way as
     * list_h.
     */
    private List<String> picList;
    /**
     * Id taken from the last successful load. Both the send button and the like counter pass it,
     * and it is 0 until that first load succeeds.
     */
    private int resCode;
    /**
     * Id from the launching intent, used only for the first load.
     */
    private int questionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studyareadetail);
        Intent intent = getIntent();
        // The questionId extra must be a decimal string. A missing or non-numeric extra makes
        // parseInt throw and the screen fails to open.
        questionId = Integer.parseInt(intent.getStringExtra("questionId"));
        myPreference =getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);

        recyclerview_pic = (RecyclerView) findViewById(R.id.recyclerview_pic);
        cover = (NiceImageView) findViewById(R.id.cover);
        name = (TextView) findViewById(R.id.name);
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);
        commentNumber = (TextView) findViewById(R.id.commentNumber);
        dianzannumber = (TextView) findViewById(R.id.dianzannumber);
        commentET = (EditText) findViewById(R.id.commentET);
        send = (Button) findViewById(R.id.send);
        // Sets the shared static CommonValue.SubmitQuestion to a fixed value each time this screen
        // is created.
        CommonValue.SubmitQuestion = "submitsuccess";
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_h = new ArrayList<StudyAreaCommentEntity.ResultBean.CommentsBean>();
        picList = new ArrayList<String>();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        studyAreaCommentAdapter = new StudyAreaCommentAdapter(this, list_h);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
//        设置方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setAdapter(studyAreaCommentAdapter);

        studyAreaCommentTopPicAdapter = new StudyAreaCommentTopPicAdapter(this,picList);
        // Three columns, so seven pictures fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerview_pic.setLayoutManager(gridLayoutManager);
        recyclerview_pic.setAdapter(studyAreaCommentTopPicAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resCode is read when the tap happens, not when the listener is made, so the id
                // from the latest load is sent.
                addComment(resCode);
            }
        });
        dianzannumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(resCode);
            }
        });
        // Started last so every view and adapter exists before a response can arrive.
        getAreaQuestion(questionId);
    }

    /**
     * Posts a like for the given id with a fixed type code and the token. On code 0 it reloads
     * with that same id and shows a success toast; otherwise it shows the server's message.
     */
    public void dianzan(int id) {
        // Kept in a local because the callback's own parameter is also named id and hides the
        // method argument inside onResponse.
        int dianzanID=id;
        OkHttpUtils.postString().
                url(CommonValue.baseUrl + "/api/college/press")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyDianZanBean(id, "04")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        // Hands the response code to the base activity's setCode before branching
                        // on it.
                        setCode(response.getCode());
                        if (response.getCode()==0){
                            getAreaQuestion(dianzanID);
                            Toast.makeText(StudyAreaDetailActivity.this,"点赞成功",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(StudyAreaDetailActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors go only to the parent callback: no toast, and the shown counts
                        // stay as they were.
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts the given id with the token. On code 0 it fills the header views, stores the result id
     * in resCode and appends the pictures and comments.
     */
    public void getAreaQuestion(int questionId) {
        // Both lists are emptied and redrawn at once, and refilled only when the response code is
        // 0. On any other code or an error, they stay empty.
        list_h.clear();
        picList.clear();
        studyAreaCommentAdapter.notifyDataSetChanged();
        studyAreaCommentTopPicAdapter.notifyDataSetChanged();
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/student/getQuestionInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyAreaQuestionBean(questionId))).build()
                .execute(new StudyAreaDetailCallback() {
                    @Override
                    public void onResponse(StudyAreaCommentEntity response, int id) {

                        super.onResponse(response, id);
                        if (response.getCode()==0){
                            Glide.with(StudyAreaDetailActivity.this).load(response.getResult().getPhoto()).into(cover);
                            name.setText(response.getResult().getUserName());
                            content.setText(response.getResult().getContent());
                            time.setText(response.getResult().getCreateTime());
                            // Appending "" turns the number into a String, so setText takes text;
                            // an int alone would be treated as a resource id.
                            commentNumber.setText(response.getResult().getCommentNum()+"");
                            dianzannumber.setText(response.getResult().getPressNum()+"");
                            // This is the id that later comment and like taps send.
                            resCode = response.getResult().getId();
                            picList.addAll(response.getResult().getPicUrls());
                            list_h.addAll(response.getResult().getComments());
                            studyAreaCommentAdapter.notifyDataSetChanged();
                            studyAreaCommentTopPicAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(StudyAreaDetailActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts the input text as typed, empty text included, with the given id and a fixed type code.
     */
    public void addComment(int id) {
        // Local copy for the same reason as in dianzan: the callback parameter id hides the
        // argument.
        int pinglunID=id;
        OkHttpUtils.postString().
                url(CommonValue.baseUrl + "/api/college/addComment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyCommentBean(commentET.getText().toString(), id, "02")))
                .build()
                .execute(new AuthCodeCallback() {

                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // The input is cleared only on success, so on code 10 or any other
                            // code the text stays for the user to edit.
                            commentET.setText("");
                            getAreaQuestion(pinglunID);
                            Toast.makeText(StudyAreaDetailActivity.this,"评论成功",Toast.LENGTH_LONG).show();
                        }else if(response.getCode()==10){
                            Toast.makeText(StudyAreaDetailActivity.this,"存在违禁内容,请确认后发表",Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(StudyAreaDetailActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
