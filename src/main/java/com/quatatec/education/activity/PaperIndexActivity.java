/*
 * Shows a paper's intro screen and decides where its start button leads. onCreate reads the token
 * and the practiseId, name, size and totalScore extras, copies totalScore into
 * CommonValue.TOTALSCORE, and calls getExerciseUnitList. A successful reply fills the
 * question-count and total labels from the extras, not from the reply. The button calls
 * getExamResultByUnitId, which opens OnLinePractiseActivity on reply code 10, or
 * ShowResult2Activity with the returned level, time and score on code 0. Without a saved token,
 * each request opens the login screen instead.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.bean.AfterExamBean;
import com.quatatec.education.bean.ExamBean;
import com.quatatec.education.callback.AfterExamEntityListCallback;
import com.quatatec.education.callback.ExamEntityListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AfterExameEntity;
import com.quatatec.education.entity.ExameEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class PaperIndexActivity extends BaseActivity {
    private TextView paper_title;
    private TextView how;
    private TextView total;
    private Button time_answer;
    private String name;
    String token;
    SharedPreferences myPreference;
    private String practiseId;
    /**
     * Kept as strings from the Intent: size is displayed as-is, and totalScore must parse as a
     * number when the first reply arrives.
     */
    private String size;
    private ImageView backArrow;
    private String totalScore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paper_index);


        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);

        Intent intent = getIntent();
        practiseId = intent.getStringExtra("practiseId");
        name = intent.getStringExtra("name");
        size = intent.getStringExtra("size");
        totalScore = intent.getStringExtra("totalScore");
        paper_title = findViewById(R.id.paper_title);
        how = findViewById(R.id.how);
        total = findViewById(R.id.total);
        // Copied into a static shared field, which keeps this value after the screen closes until
        // something sets it again.
        CommonValue.TOTALSCORE = totalScore;

        // Concatenating with an empty string shows a missing name as the text "null".
        paper_title.setText("" + name);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        time_answer = findViewById(R.id.time_answer);
        time_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request, and the next screen opens only when its reply
                // arrives.
                getExamResultByUnitId(practiseId);
            }
        });
        getExerciseUnitList(practiseId);
    }

    public void getExerciseUnitList(String practiseId) {
        if (!TextUtils.isEmpty(token)) {
            // practiseId must be an integer string: Integer.parseInt throws NumberFormatException
            // for null or other text before anything is sent. The same holds for the button's
            // request.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new ExamBean(Integer.parseInt(practiseId)))).build()
                    .execute(new ExamEntityListCallback() {
                        @Override
                        public void onResponse(ExameEntity response, int id) {
                            super.onResponse(response, id);
                            PaperIndexActivity.this.setCode(response.getCode());
                            if (response.getCode() == 0) {
                                // Only the reply's code is used; the count and total come from the
                                // Intent. The total is truncated toward zero, so "95.5" is shown
                                // as 95. A null totalScore makes Double.parseDouble throw
                                // NullPointerException here.
                                how.setText("试卷共" + size + "题");
                                total.setText("总分" + (int) Double.parseDouble(totalScore) + "分");
                            } else {
                                // Any non-zero code shows the server message as a long toast and
                                // leaves both labels unset.
                                Toast.makeText(PaperIndexActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(PaperIndexActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void getExamResultByUnitId(String practiseId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExamResultByUnitId")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AfterExamBean(Integer.parseInt(practiseId)))).build()
                    .execute(new AfterExamEntityListCallback() {
                        @Override
                        public void onResponse(AfterExameEntity response, int id) {
                            super.onResponse(response, id);
                            PaperIndexActivity.this.setCode(response.getCode());
                            // Codes 10 and 0 are the only ones that navigate; any other reply only
                            // reaches setCode. practiseId is the method parameter, captured by the
                            // anonymous callback.
                            if (response.getCode() == 10) {
                                Intent intent = new Intent(PaperIndexActivity.this, OnLinePractiseActivity.class);
                                intent.putExtra("practiseId", practiseId);
                                intent.putExtra("totalScore", "" + totalScore);
                                startActivity(intent);
                            } else if (response.getCode() == 0) {
                                // The result screen gets every value as a string. Level and time
                                // are concatenated, so null shows as "null". The score is cast to
                                // int, which drops any fraction, so 87.9 becomes "87".
                                Intent intent = new Intent(PaperIndexActivity.this, ShowResult2Activity.class);
                                intent.putExtra("practiseId", practiseId);
                                intent.putExtra("totalScore", "" + totalScore);
                                intent.putExtra("level", "" + response.getResult().getLevel());
                                intent.putExtra("times", "" + response.getResult().getTime());
                                intent.putExtra("score", String.valueOf((int) response.getResult().getScore()));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // Without a token, tapping the button opens the login screen instead of checking for a
            // result.
            Intent intent = new Intent(PaperIndexActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
