/*
 * Presents the answer sheet after a practice, built only from Intent extras: the paper's
 * questions, the user's answers, wrong-question lists and per-question deduction lists. The four
 * deduction lists are summed and subtracted from the total to show a score. A score computed the
 * same way from CommonValue.TOTALSCORE is posted to the server, and its reply sets the grade
 * label. Question indexes are sorted by type into four lists, each paired with its wrong list and
 * answers in its own adapter and RecyclerView. Sections whose answer list is empty are hidden, and
 * redo reopens OnLinePractiseActivity with the same practice id and total.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.ShowResultAdapter;
import com.quatatec.education.adapter.ShowResultAdapter1;
import com.quatatec.education.adapter.ShowResultAdapter2;
import com.quatatec.education.adapter.ShowResultAdapter3;
import com.quatatec.education.bean.SubmitExerciseResultBean;
import com.quatatec.education.callback.DoResultEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.DoResultEntity;
import com.quatatec.education.entity.ExameEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ShowResultActivity extends BaseActivity {

    private ImageView back;
    private RecyclerView recyclerView1, recyclerView2,recyclerView3,recyclerView4;
    /**
     * Filled in onCreate with question indexes as strings; blankChoiceAjudgeList holds 0 to
     * blanList.size()-1 for type-3 questions.
     */
    private List<String> choiceAjudgeList,judgeList,blankChoiceAjudgeList;//题号列表
    private List<String> danxuanList,danxuanwrong,judgeAnswerList,judgeListAnswer,wanxingChooseYourAnswer;
    private List<String> choiceAjudgeListAnswer;//我的选项只有对错
    private List<String> duoxuanAnswerList,duoxuanwrong,duoxuanYourAnswerList;//多选题有对错和答案
    private List<String> judgewrong;
    private List<String> wanxingwrong;
    private ShowResultAdapter showResultAdapter;
    private ShowResultAdapter1 showResultAdapter1;
    private ShowResultAdapter2 showResultAdapter2;
    private ShowResultAdapter3 showResultAdapter3;
    private TextView more_choose;
    private TextView score;//总分 ******分
    private TextView grade_score;//等级
    private TextView redo;
    private TextView judgeTv;
    private TextView wanxingTv;
    private View judgeLine;
    private View wanxingLine;
    private View moreLine;
    private String practiseId;
    /**
     * Questions from the "danxuantotal" extra; onCreate reads each item's type and, for type "1",
     * its answer length.
     */
    private ArrayList<ExameEntity.ResultBean> list;
    /**
     * Items from the "wanxingtotal" extra; only its size is used, to number the type-3 section.
     */
    private ArrayList<ExameEntity.ResultBean.ChoicesBean> blanList;
    private String allScore;
    /**
     * Per-question deductions from four extras; each list's sum goes into the matching miss field
     * below.
     */
    private List<Integer> singeChoiceScoreList,moreScoreList,judgeScoreList,wanxingScoreList;
    /**
     * Deduction sums; as int fields they start at zero, and only the loops in onCreate add to
     * them.
     */
    private int missSingleChoiceScore,missJudgeScore,missMoreChoiceScore,missWanxingScore;
    String token;
    SharedPreferences myPreference;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_result);
        // Reads the token saved under "getToken". It is null if none was stored, and
        // submitExerciseResult then sends nothing.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);


        Intent intent = getIntent();
        // Each list extra is dereferenced below without a null check, so the launching screen must
        // supply all of them, even when empty.
        list= (ArrayList<ExameEntity.ResultBean>) intent.getSerializableExtra("danxuantotal");
        blanList= (ArrayList<ExameEntity.ResultBean.ChoicesBean>) intent.getSerializableExtra("wanxingtotal");

        danxuanwrong= (ArrayList<String>) intent.getSerializableExtra("wrong");
        wanxingwrong = (ArrayList<String>) intent.getSerializableExtra("wrongWanXing");

        judgewrong= (ArrayList<String>) intent.getSerializableExtra("wrongJudge");
        judgeAnswerList= (ArrayList<String>) intent.getSerializableExtra("judgetotal");
        duoxuanwrong= (ArrayList<String>) intent.getSerializableExtra("duoxuantihao");
        singeChoiceScoreList= (ArrayList<Integer>) intent.getSerializableExtra("singleChoiceScore");
        judgeScoreList = (ArrayList<Integer>) intent.getSerializableExtra("judgeScore");
        moreScoreList = (ArrayList<Integer>) intent.getSerializableExtra("moreChoiceScore");
        wanxingScoreList = (ArrayList<Integer>) intent.getSerializableExtra("wanxingScore");

        choiceAjudgeListAnswer= (ArrayList<String>) intent.getSerializableExtra("singleChooseYourAnswer");
        judgeListAnswer= (ArrayList<String>) intent.getSerializableExtra("judgeChooseYourAnswer");
        duoxuanYourAnswerList= (ArrayList<String>) intent.getSerializableExtra("duoxuanChooseYourAnswer");
        wanxingChooseYourAnswer = (ArrayList<String>) intent.getSerializableExtra("wanxingChooseYourAnswer");

        // Sums each deduction list, e.g. singleChoiceScore [2, 2, 2] gives missSingleChoiceScore
        // 6; an empty list adds nothing.
        for(int i=0;i<singeChoiceScoreList.size();i++){
            missSingleChoiceScore+=singeChoiceScoreList.get(i);
        }
        for(int i=0;i<judgeScoreList.size();i++){
            missJudgeScore+=judgeScoreList.get(i);
        }
        for(int i=0;i<moreScoreList.size();i++){
            missMoreChoiceScore+=moreScoreList.get(i);
        }
        for(int i=0;i<wanxingScoreList.size();i++){
            missWanxingScore+=wanxingScoreList.get(i);
        }

        // practiseId is later parsed with Integer.parseInt, so it must be a numeric string;
        // allscore may be empty.
        practiseId = intent.getStringExtra("practiseId");
        allScore = intent.getStringExtra("allscore");
        //choiceAjudgeList不包括单选填空题答案,只有题号
        choiceAjudgeList = new ArrayList<>();
        judgeList = new ArrayList<>();
        duoxuanAnswerList = new ArrayList<>();

        blankChoiceAjudgeList  =new ArrayList<>();

        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerview1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerview2);
        recyclerView3 = (RecyclerView) findViewById(R.id.recyclerview3);
        recyclerView4 = (RecyclerView) findViewById(R.id.recyclerview4);
        more_choose = (TextView) findViewById(R.id.more_choose);
        judgeTv = (TextView) findViewById(R.id.judgeTv);
        judgeLine = findViewById(R.id.judgeLine);
        wanxingTv = (TextView) findViewById(R.id.wanxingTv);
        wanxingLine = findViewById(R.id.wanxingLine);
        moreLine = findViewById(R.id.moreLine);
        // No answers of a type means the paper has no questions of it, so its title, list and
        // divider are hidden together.
        if(duoxuanYourAnswerList.size()==0){
            more_choose.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            moreLine.setVisibility(View.GONE);
        }else{
            more_choose.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            moreLine.setVisibility(View.VISIBLE);
        }
        if(judgeListAnswer.size()==0){
            judgeTv.setVisibility(View.GONE);
            recyclerView4.setVisibility(View.GONE);
            judgeLine.setVisibility(View.GONE);
        }else{
            judgeTv.setVisibility(View.VISIBLE);
            recyclerView4.setVisibility(View.VISIBLE);
            judgeLine.setVisibility(View.VISIBLE);
        }
        if(wanxingChooseYourAnswer.size()==0){
            wanxingTv.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            wanxingLine.setVisibility(View.GONE);
        }else{
            wanxingTv.setVisibility(View.VISIBLE);
            recyclerView3.setVisibility(View.VISIBLE);
            wanxingLine.setVisibility(View.VISIBLE);
        }
        back = (ImageView) findViewById(R.id.back);
        score = (TextView) findViewById(R.id.score);
        Log.i("0000kkkk",""+missWanxingScore*wanxingwrong.size());
        // Earned score = total minus the four deductions. Example: total "100.0", single 6, judge 4,
        // multiple 0, cloze 2 + 4 → 100 - 6 - 4 - 0 - 6 = 84. An empty allscore extra falls
        // back to CommonValue.TOTALSCORE.
        if(!TextUtils.isEmpty(allScore)){
            // allScore is parsed as a double and cast to int, so "100.9" counts as 100 before the
            // deductions are taken. The result goes below zero if they exceed it.
            score.setText("总分:" + (int) Double.parseDouble(allScore) + "分,您的得分" + ((int)Double.parseDouble(allScore)-missSingleChoiceScore-missJudgeScore-missMoreChoiceScore-missWanxingScore) + "分");
        }else{
            score.setText("总分:" + (int) Double.parseDouble(CommonValue.TOTALSCORE)+ "分,您的得分" + ((int)Double.parseDouble(CommonValue.TOTALSCORE)-missSingleChoiceScore-missJudgeScore-missMoreChoiceScore-missWanxingScore) + "分");
        }
        // Posts the score and total computed from CommonValue.TOTALSCORE, whatever the allscore
        // extra was. grade_score is looked up on the next line, and only the response callback
        // writes to it, after the reply arrives.
        submitExerciseResult((int)Double.parseDouble(CommonValue.TOTALSCORE)-missSingleChoiceScore-missJudgeScore-missMoreChoiceScore-missWanxingScore,(int)Double.parseDouble(CommonValue.TOTALSCORE),Integer.parseInt(practiseId));
        grade_score = (TextView) findViewById(R.id.grade_score);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        redo = (TextView) findViewById(R.id.redo);
        // Sorts indexes by type: "1" with a one-character answer goes to choiceAjudgeList, "1"
        // with a longer answer to duoxuanAnswerList, and "2" to judgeList. Example: types 1 ("A"),
        // 1 ("AC"), 2 give [0], [1], [2]. getAnswer is only called on type-1 items, but getType
        // must be non-null on every item.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("1") && list.get(i).getAnswer().length() == 1) {
                choiceAjudgeList.add("" + i);
            } else if (list.get(i).getType().equals("1") && list.get(i).getAnswer().length() > 1) {
                duoxuanAnswerList.add("" + i);
            } else if (list.get(i).getType().equals("2")) {
                judgeList.add("" + i);
            }else if(list.get(i).getType().equals("3")){
                // Adds 0 to blanList.size()-1 for each type-3 item; one such item with three
                // entries in blanList yields 0, 1, 2.
                for (int j = 0; j < blanList.size(); j++) {
                    blankChoiceAjudgeList.add("" + j);
                }
            }
        }

        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the allscore extra as totalScore exactly as received, even when empty.
                Intent intent = new Intent(ShowResultActivity.this,OnLinePractiseActivity.class);
                intent.putExtra("practiseId",practiseId);
                intent.putExtra("totalScore",allScore);
                startActivity(intent);
                finish();
            }
        });
        // Single-answer indexes go in a three-column grid, paired with danxuanwrong and the user's
        // single-choice answers.
        showResultAdapter = new ShowResultAdapter(this, choiceAjudgeList, danxuanwrong, choiceAjudgeListAnswer);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setAdapter(showResultAdapter);

        // The multi-answer, type-3 and type-2 sections each scroll horizontally in one row, with
        // their own wrong list and answers.
        showResultAdapter1 = new ShowResultAdapter1(this, duoxuanAnswerList, duoxuanwrong, duoxuanYourAnswerList);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(manager1);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setAdapter(showResultAdapter1);

        showResultAdapter2 = new ShowResultAdapter2(this, blankChoiceAjudgeList, wanxingwrong, wanxingChooseYourAnswer);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        recyclerView3.setLayoutManager(manager2);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView3.setAdapter(showResultAdapter2);

        showResultAdapter3 = new ShowResultAdapter3(this, judgeList,judgewrong, judgeListAnswer);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        recyclerView4.setLayoutManager(manager3);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView4.setAdapter(showResultAdapter3);
    }

    /**
     * Sends myScore, allScore and practiseId as JSON to /api/exercise/submitExerciseResult with
     * the token header. With no saved token nothing is sent and grade_score is not set.
     */
    public void submitExerciseResult(int myScore,int allScore,int practiseId) {
        if(!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/exercise/submitExerciseResult")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new SubmitExerciseResultBean(myScore,allScore,practiseId)))
                    .build()
                    .execute(new DoResultEntityCallback() {

                         @Override
                        public void onResponse(DoResultEntity response, int id) {
                             super.onResponse(response, id);
                             // Code 0 sets the label from the returned level 1, 2 or 3, and other
                             // levels leave it unchanged; any other code shows the server message
                             // in a long toast.
                             if(response.getCode()==0){
                                 if (response.getResult().getLevel() == 1) {
                                     grade_score.setText("优秀");
                                 } else if (response.getResult().getLevel() == 2) {
                                     grade_score.setText("良好");
                                 } else if (response.getResult().getLevel() == 3) {
                                     grade_score.setText("继续加油");
                                 }
                             }else{
                                 Toast.makeText(ShowResultActivity.this,""+ response.getMsg(),Toast.LENGTH_LONG).show();
                             }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);

                        }
                    });

        }

    }
}
