/*
 * Shows one article's title and rich-text body from intent extras, then, if a saved token exists,
 * reloads the article from the server to fill the comment list, comment and like counts and
 * resCode. The send button posts the text in commentET against resCode, and the like icon posts a
 * like against currentId. After either succeeds, getMemberStudyInfoDatail runs again, clearing and
 * refilling the shared comment list so counts and comments update. Both actions open LoginActivity
 * instead of posting when no token is stored.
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

/**
 * 脑力课堂的详情页面
 */
public class ArticalDetailActivity extends BaseActivity {
    private TextView titleTv;
    private RecyclerView studyinfo_recyclerview;
    /**
     * Comment rows shown by studyInfoCommentAdapter; the same instance is handed to the adapter,
     * and each change here is followed by notifyDataSetChanged.
     */
    private List<StudyInfoDetailEntity.ResultBean.CommonsBean> list;
    private StudyInfoCommentAdapter studyInfoCommentAdapter;
    private TextView commentNumber,dianzanshu;
    private ImageView dianzan;
    /**
     * Article id taken from the server response; it stays 0 until a detail fetch succeeds, so a
     * comment sent before then is posted with resource id 0.
     */
    private int resCode;
    private Button send;
  private   ImageView backArrow;
    private EditText commentET;
    private String articleTitle;
    private TextView studydetailInfo; //文章内容
    private TextView study_detail_title; //文章标题
    /**
     * Values from the launching intent; currentId goes through Integer.parseInt in the fetch and
     * the like handler, so a missing or non-numeric id throws NumberFormatException there.
     */
    String currentId;String contentTitle;String content; String pressNumber,picture;
SharedPreferences myPreference; String token;

  @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studyarticaldetail_recycler);
        // Token from the "getToken" preferences, null if never saved; it decides whether the
        // detail is fetched and whether comment and like post or go to login.
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);

        titleTv = (TextView) findViewById(R.id.titleTv);
        Intent intent = getIntent();
        currentId=intent.getStringExtra("id");
        contentTitle=intent.getStringExtra("contentTitle");
        content=intent.getStringExtra("content");
        pressNumber=intent.getStringExtra("pressNum");
        picture=intent.getStringExtra("picture");
        // The header title changes only for a non-empty articleTitle extra; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(intent.getStringExtra("articleTitle"))){
            articleTitle=intent.getStringExtra("articleTitle");
            titleTv.setText(""+articleTitle);
        }
        list = new ArrayList<>();
        studyinfo_recyclerview = (RecyclerView)findViewById( R.id.studyinfo_recyclerview);
        studyinfo_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        studyInfoCommentAdapter = new StudyInfoCommentAdapter(this, list);
        commentNumber  = (TextView)findViewById( R.id.commentNumber);
        dianzanshu = (TextView)findViewById( R.id.dianzanshu);
        dianzan = (ImageView)findViewById( R.id.dianzan);
        commentET = (EditText)findViewById( R.id.commentET);
        backArrow = (ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        send = (Button) findViewById(R.id.send);
        LayoutInflater.from(this).inflate(R.layout.studyinfodetail, studyinfo_recyclerview, false);
        studydetailInfo = (TextView) findViewById(R.id.studydetailInfo);
        study_detail_title = (TextView) findViewById(R.id.study_detail_title);
        RecyclerViewHelper.setAdapter(studyinfo_recyclerview, studyInfoCommentAdapter);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
               // Comments use the server-supplied resCode, not the intent's currentId that the
               // like button uses.
               addComment(resCode);
            }
        });

        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dianzan(Integer.parseInt(currentId));
            }
        });

        // Renders the intent's HTML at once so the page has content without a token; a successful
        // fetch overwrites both views with the server's version.
        RichText.fromHtml(content).into(studydetailInfo);
        RichText.fromHtml(contentTitle).into(study_detail_title);
        // String concatenation turns a missing pressNum extra into the text "null".
        dianzanshu.setText(""+pressNumber);
        // Without a token the page keeps only the intent content: no comments, no comment count,
        // and resCode stays 0.
        if (!TextUtils.isEmpty(token)) getMemberStudyInfoDatail(currentId);


    }

    //    获取会员脑力课程
    public void getMemberStudyInfoDatail(String id) {
        // Clearing first keeps the refreshes after a comment or like from appending the same
        // comments twice; if the request then fails, the list stays empty.
        list.clear();
        studyInfoCommentAdapter.notifyDataSetChanged();
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/student/getLearnInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(new Gson().toJson(new StudyInfoDetailBean(Integer.parseInt(id))))
                .build()
                .execute(new MemberStudyInfoDetailCallback() {
                    @Override
                    public void onResponse(StudyInfoDetailEntity response, int id) {
                        super.onResponse(response, id);
                        // Lets BaseActivity send the user to login when the response code is 88.
                        setCode(response.getCode());
                        if (response.getCode() == 0) {
                            RichText.fromHtml(response.getResult().getContent()).into(studydetailInfo);
                            RichText.fromHtml(response.getResult().getTitle()).into(study_detail_title);
                            commentNumber.setText(""+response.getResult().getCommentNum());
                            dianzanshu.setText(response.getResult().getPressNum()+"");
                            // Saved so later comments are posted against this id.
                            resCode=response.getResult().getId();
                            list.addAll(response.getResult().getCommons());
                            studyInfoCommentAdapter.notifyDataSetChanged();
                        } else {
                            // On any non-zero code only the server message is shown; the list
                            // remains empty after the clear above.
                            Toast.makeText(ArticalDetailActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts whatever commentET holds, including an empty string, with the given resource id.
     */
    public void addComment(int resourceid) {
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/college/addComment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(new Gson().toJson(new StudyCommentBean(commentET.getText().toString(), resourceid, "01")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            // Only on code 0 is the list refreshed and the input cleared; on other
                            // codes the typed text stays for editing.
                            getMemberStudyInfoDatail(currentId);//刷新评论文章
                            commentET.setText("");
                            Toast.makeText(ArticalDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                        } else if(response.getCode() == 10){
                            Toast.makeText(ArticalDetailActivity.this, "存在违禁内容,请确认后发表", Toast.LENGTH_LONG).show();
                        }
                        else{
                            Toast.makeText(ArticalDetailActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    //点赞
    public void dianzan(int resourceid) {
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/college/press")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(new Gson().toJson(new StudyDianZanBean(resourceid,"02")))
                .build()
                .execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity response, int id) {
                        super.onResponse(response, id);
                        if (response.getCode() == 0) {
                            getMemberStudyInfoDatail(currentId);
                            Toast.makeText(ArticalDetailActivity.this, "点赞成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ArticalDetailActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
    /**
     * Wraps an HTML fragment in a full document whose viewport meta fits the device width and
     * whose CSS caps image width at 100%, e.g. "<p>x</p>" becomes head + "<p>x</p>" +
     * "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

}
