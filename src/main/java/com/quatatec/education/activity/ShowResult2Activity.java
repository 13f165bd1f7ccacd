/*
 * Shows the outcome of a submitted practice using strings passed in the launching Intent: a grade
 * label, the full mark with the earned score, and the submission count. A redo button opens
 * OnLinePractiseActivity with the same practice id and total score, then finishes this screen.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;

public class ShowResult2Activity extends BaseActivity {
    private TextView timesTv;//提交的次数
    private String times;//做的次数
    private String level;//等级:优秀 良好 继续加油
    private String getScore;//得分
    private String allScore;//总分
    private ImageView back;
    private TextView score;//总分 ******分
    private TextView grade_score;//等级
    private TextView redo;
    private String practiseId;
    String token;
    SharedPreferences myPreference;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_result2);
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        token = myPreference.getString("token", null);

        // Every extra is read as a string. level and totalScore are parsed below, so a missing or
        // non-numeric value throws before the screen is shown.
        Intent intent = getIntent();
        practiseId = intent.getStringExtra("practiseId");
        getScore = intent.getStringExtra("score");
        level = intent.getStringExtra("level");
        times = intent.getStringExtra("times");
        allScore = intent.getStringExtra("totalScore");

        redo = (TextView) findViewById(R.id.redo);
        grade_score = (TextView) findViewById(R.id.grade_score);
        timesTv = (TextView) findViewById(R.id.timesTv);
        score = (TextView) findViewById(R.id.score);
        // Levels 1, 2 and 3 each select one of three grade labels; any other number leaves
        // grade_score as it is.
        if (Integer.parseInt(level) == 1) {
            grade_score.setText("优秀");
        } else if (Integer.parseInt(level) == 2) {
            grade_score.setText("良好");
        } else if (Integer.parseInt(level) == 3) {
            grade_score.setText("继续加油");
        }
        // The full mark is parsed as a double and truncated, so "100.0" shows as 100, while the
        // earned score is shown exactly as passed.
        score.setText("满分" + (int) Double.parseDouble(allScore)+ "分,您的得分" + getScore + "分");
        timesTv.setText("这是您的第" + times + "次提交");
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowResult2Activity.this, OnLinePractiseActivity.class);
                intent.putExtra("practiseId", practiseId);
                intent.putExtra("totalScore", allScore);
                // The new practice screen gets the same practice id and total score, and finish()
                // then drops this result from the back stack.
                startActivity(intent);
                finish();
            }
        });
    }
}
