/*
 * Shows the result screen after an attention-training round. The round time and the previous best
 * arrive as Intent extras, and the screen says whether the best was beaten. Either button posts
 * the round score to the server before closing. The login token is read from the "getToken"
 * preferences in onCreate, and attentionScore later sends it as the request header. Both buttons
 * also set static flags on CommonValue before finish(), so state set here outlives the activity.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.bean.AttentionScoreBean;
import com.quatatec.education.callback.PractiseListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.PractiseListEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class GameDialogActivity extends AppCompatActivity {

    SharedPreferences myPreference;
    String token;
    String userId;

    private String time;
    private String myRank;
    private String grade;
    private String type;

    private Button exit;
    private Button reStart;
    private TextView useTime;
    private TextView myselfRank;
    private TextView is66;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention_activity_game_dialog);

        // The token must be loaded here, before any click can reach attentionScore, which skips
        // the upload when the token is null or empty.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        userId = myPreference.getString("userId", null);

        Intent intent = getIntent();
        time= intent.getStringExtra("time");
        myRank= intent.getStringExtra("myRank");
        grade= intent.getStringExtra("grade");
        type = intent.getStringExtra("type");

        exit = (Button)findViewById(R.id.exit);
        reStart = (Button)findViewById(R.id.reStart);
        useTime = (TextView)findViewById(R.id.useTime);
        myselfRank = (TextView)findViewById(R.id.myselfRank);
        is66 = (TextView)findViewById(R.id.is66);


        useTime.setText(time);
        myselfRank.setText("我的最佳:" + myRank);
        // getTimeCompareSize parses both strings, so the extras are expected in mm:ss.SS form;
        // anything it cannot parse falls back to the not-beaten message.
        is66.setText(getTimeCompareSize(time, myRank));


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload is asynchronous, so finish() below runs without waiting for the
                // server reply; exit differs from reStart only by also setting FINISHMORE.
                attentionScore(grade, time, type);
                CommonValue.CLOSEEYE = "1";
                CommonValue.FINISHMORE = "finish_more";
                finish();
            }
        });
        reStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionScore(grade, time, type);
                CommonValue.CLOSEEYE = "1";
                finish();
            }
        });

    };

    /**
     * Serialises grade, time and type into an AttentionScoreBean with Gson and posts it as UTF-8
     * JSON to /api/attentionTrain, with the token as a header. Success and error handling are left
     * to PractiseListCallback's own methods.
     */
    private void attentionScore(String grade, String time, String type) {

        // Signed out: no token to post the score with.
        if (TextUtils.isEmpty(token)) return;
        Gson gson = new Gson();
        AttentionScoreBean bean = new AttentionScoreBean(grade, time, type);
        String mjson = gson.toJson(bean);
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/attentionTrain")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .content(mjson)
                .build()
                .execute(new PractiseListCallback() {
                    @Override
                    public void onResponse(PractiseListEntity response, int id) {
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });



    }

    /**
     * Parses both values with the same pattern in the same default zone, so comparing getTime()
     * compares durations. If the best is larger than the new time, the message switches to the
     * new-record text; equal times, a slower time or a ParseException keep the default. Example:
     * time 01:05.20 gives 65020 ms and myRank 01:10.00 gives 70000 ms, so 70000 > 65020 and a new
     * record is reported. SS reads the digits after the dot as milliseconds, so .20 counts as 20
     * ms.
     */
    public static String getTimeCompareSize(String time,String myRank){
        String desc="未能打破自己的最佳成绩~再接再励";
        SimpleDateFormat df = new SimpleDateFormat("mm:ss.SS");
        try {
            Date dt1=df.parse(time);
            Date dt2 = df.parse(myRank);
            // a shorter time than the previous best is a new record
            if (dt2.getTime() >= dt1.getTime()) {
                if(dt2.getTime() == dt1.getTime()){
                    return desc;
                }else if(dt2.getTime() > dt1.getTime()){
                    desc = "您创造了新的最佳记录哦~继续加油!";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return desc;
    }

}
