/*
 * Shows one learning article rendered from HTML, with its comment and like counts and a comment
 * list, and lets the user comment on it or like it. onCreate reads the article id and an optional
 * title from the intent and the token from preferences, binds the comment RecyclerView, and calls
 * getMemberStudyInfoDatail. That load renders the title and body with RichText, fills the counts
 * and the list, and stores the result id in resCode. addComment and dianzan post using resCode
 * and, on code 0, reload by the intent id kept in currentId.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cncoderx.recyclerviewhelper.RecyclerViewHelper;
import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.StudyInfoCommentAdapter;
import com.quatatec.education.bean.StudyCommentBean;
import com.quatatec.education.bean.StudyDianZanBean;
import com.quatatec.education.bean.StudyInfoDetailBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.callback.MemberStudyInfoDetailCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.entity.StudyInfoDetailEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class StudyInfoDetailActivity extends BaseActivity {

    private RecyclerView studyinfo_recyclerview;
    private StudyInfoCommentAdapter studyInfoCommentAdapter;
    /**
     * Owned by the activity and shared with the comment adapter, so it is cleared and refilled in
     * place.
     */
    private List<StudyInfoDetailEntity.ResultBean.CommonsBean> list;
    private TextView titleTv;
    /**
     * Raw id string from the intent. It is parsed to an int on every load.
     */
    String currentId;
    private String articleTitle;
    private ImageView backArrow;
    private TextView commentNumber;
    private TextView dianzanshu;
    private EditText commentET;
    private ImageView dianzan;
    private Button send;
    SharedPreferences myPreference;
    String token;
    private TextView studydetailInfo;
    private TextView study_detail_title;
    /**
     * Server id of the loaded article. Comment and like taps send it, and it is 0 until the first
     * successful load.
     */
    private int resCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studyinfodetail_recycler);
        myPreference =getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        titleTv = (TextView) findViewById(R.id.titleTv);
        Intent intent = getIntent();
        currentId = intent.getStringExtra("id");
        // The title is set only when the extra is non-empty; otherwise titleTv keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(intent.getStringExtra("articleTitle"))){
            articleTitle = intent.getStringExtra("articleTitle");
            titleTv.setText(""+articleTitle);
        }
        list = new ArrayList<StudyInfoDetailEntity.ResultBean.CommonsBean>();
        studyinfo_recyclerview = (RecyclerView) findViewById(R.id.studyinfo_recyclerview);
        studyinfo_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        studyInfoCommentAdapter = new StudyInfoCommentAdapter(this, list);
        commentNumber = (TextView) findViewById(R.id.commentNumber);
        dianzanshu = (TextView) findViewById(R.id.dianzanshu);
        dianzan = (ImageView) findViewById(R.id.dianzan);
        commentET = (EditText) findViewById(R.id.commentET);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        send = (Button) findViewById(R.id.send);
        LayoutInflater.from(StudyInfoDetailActivity.this).inflate(R.layout.studyinfodetail, studyinfo_recyclerview, false);
        studydetailInfo = (TextView) findViewById(R.id.studydetailInfo);
        study_detail_title = (TextView) findViewById(R.id.study_detail_title);
        // The adapter is attached through the RecyclerViewHelper library call rather than through
        // setAdapter directly.
        RecyclerViewHelper.setAdapter(studyinfo_recyclerview, studyInfoCommentAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resCode is read at tap time, so the id from the latest load is used.
                addComment(resCode);
            }
        });
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(resCode);
            }
        });
        // Called last, after every view and listener is in place.
        getMemberStudyInfoDatail(currentId);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric id. By then the list
     * has already been emptied and no request is sent.
     */
    public void getMemberStudyInfoDatail(String id) {
        // The list is emptied and redrawn before the request and refilled only when the code is 0.
        list.clear();
        studyInfoCommentAdapter.notifyDataSetChanged();
        OkHttpUtils.postString().
                url(CommonValue.baseUrl + "/api/student/getLearnInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyInfoDetailBean(Integer.parseInt(id))))
                .build()
                .execute(new MemberStudyInfoDetailCallback() {
                    @Override
                    public void onResponse(StudyInfoDetailEntity response, int id) {
                        super.onResponse(response, id);
                        // Hands the code to the base activity's setCode before branching.
                        setCode(response.getCode());
                        if (response.getCode()==0){
                            // Both the body and the title are parsed as HTML, so tags in the title
                            // are rendered, not shown as text.
                            RichText.fromHtml(response.getResult().getContent()).into(studydetailInfo);
                            RichText.fromHtml(response.getResult().getTitle()).into(study_detail_title);
                            // Appending "" makes the count a String, so setText does not read it
                            // as a resource id.
                            commentNumber.setText(response.getResult().getCommentNum()+"");
                            dianzanshu.setText(response.getResult().getPressNum()+"");
                            // Stored for the next comment or like tap.
                            resCode = response.getResult().getId();
                            // Appended to the list emptied at the start of this method.
                            list.addAll(response.getResult().getCommons());
                            studyInfoCommentAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(StudyInfoDetailActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts the input text with the given id, a fixed type code and the token. On code 0 it
     * reloads by currentId, not by the id that was sent.
     */
    public void addComment(int id) {
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/college/addComment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyCommentBean(commentET.getText().toString(), id, "01")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // The reload starts before the input is cleared. The comment text was
                            // already serialized into the request, so the order does not change
                            // what was posted.
                            getMemberStudyInfoDatail(currentId);
                            commentET.setText("");
                            Toast.makeText(StudyInfoDetailActivity.this,"评论成功",Toast.LENGTH_LONG).show();
                        }else if(response.getCode()==10){
                            Toast.makeText(StudyInfoDetailActivity.this,"存在违禁内容,请确认后发表",Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(StudyInfoDetailActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts a like with a fixed type code. On code 0 it reloads by currentId and shows a success
     * toast; otherwise it shows the server's message.
     */
    public void dianzan(int id) {
        OkHttpUtils.postString().
                url(CommonValue.baseUrl + "/api/college/press")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .content(new Gson().toJson(new StudyDianZanBean(id, "03")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode()==0){
                            getMemberStudyInfoDatail(currentId);
                            Toast.makeText(StudyInfoDetailActivity.this,"点赞成功",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(StudyInfoDetailActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors reach only the parent callback, so the user sees no
                        // message.
                        super.onError(call, e, id);
                    }
                });
    }

/**
 * Wraps an HTML body in a full document whose head adds a viewport rule and an image style.
 */
private String getHtmlData(String bodyHTML) {

    // The viewport matches the device width with user scaling turned off. Images shrink to at most
    // the container width, and auto width and height keep their aspect ratio.
    String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";

    return head + "<body>" + bodyHTML + "</body></html>";

    }
}
