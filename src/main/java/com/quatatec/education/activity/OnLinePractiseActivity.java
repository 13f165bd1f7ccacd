/*
 * Runs an online practice exam one question at a time. It fetches the question list for a practice
 * id, shows the question at index through a one-row ListView adapter, and records each pick in
 * per-type maps keyed by that index. Single and judge picks are stored as one letter,
 * multiple-choice picks as a list of letters, and cloze answers in a map shared with
 * WanXingRecyclerAdapter. Moving past the last question turns the next button into submit.
 * Confirming submit compares stored picks with each answer and sends wrong positions, scores and
 * the user's answers to ShowResultActivity.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.WanXingRecyclerAdapter;
import com.quatatec.education.bean.ExamBean;
import com.quatatec.education.callback.ExamEntityListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.ExameEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Acts as click listener for both navigation buttons; onClick tells them apart by view id.
 */
public class OnLinePractiseActivity extends BaseActivity implements View.OnClickListener {


    private Button btnnext, btnlast;
    /**
     * Each getView call rebinds these fields to the boxes of the row it builds, and the listeners
     * and restore loops there reach the boxes through these fields.
     */
    private CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    private TextView tihao;
    private TextView type;
    private TextView score;
    private ListViewAdapter adapter;
    /**
     * Questions returned by the server, appended in onResponse. Positions in this list are the
     * question numbers used as map keys and recorded as wrong indices.
     */
    private ArrayList<ExameEntity.ResultBean> list;

    /**
     * Choices of the cloze question last rendered by getView, which clears and refills it. It is
     * also the data set of wanXingRecyclerAdapter.
     */
    private List<ExameEntity.ResultBean.ChoicesBean> list2;
    private ImageView backArrow;
    private List<CheckBox> checkBoxList;
    /**
     * Wrong question positions per type, stored as decimal strings and filled only during submit.
     * duoxuanCheckList is the working letter list for the multiple-choice question on screen.
     */
    private List<String> danxuantihao, judgetihao, duoxuantihao,duoxuanCheckList;
    /**
     * index is the zero-based current page and pagerCount the questions per page. With pagerCount
     * 1 a page is one question, so index doubles as the question position used as every map key.
     */
    int index = 0, pagerCount = 1;
    private String practiseId;
    private List<String> wanxingtihao;


    /**
     * Scores of wrong questions, each appended at the same moment as the matching entry in the
     * wrong-index list of that type.
     */
    private List<Integer> singleChoiceScoreList, judgeScoreList, moreChoiceScoreList, wanxingScoreList;
    WanXingRecyclerAdapter wanXingRecyclerAdapter;
    private String totalScore;

    /**
     * User answers per type gathered at submit: one letter per single or judge entry, sorted
     * comma-joined letters per multiple-choice entry, and cloze answers with an empty string for
     * each blank that has no stored value.
     */
    private List<String> singleChoiceAnswerList, judgeAnswerList, duoxuanAnswerList,blankAnswerList;

    /**
     * One letter per question index for single and judge questions. childBlankMap holds cloze
     * answers keyed by choice position and is the same instance given to wanXingRecyclerAdapter.
     */
    private Map<Integer, String> singleChoicehoiceMap,judgeMap,childBlankMap;
    /**
     * Letters ticked per multiple-choice question. After the first tick, the list stored here is
     * the same object getView places in duoxuanCheckList, so edits through either are seen by
     * both.
     */
    private Map<Integer, List<String>> duoxuanChoicehoiceMap;

    /**
     * Cloze answer maps keyed by question index; an entry is added only when submit is confirmed.
     */
    private Map<Integer, Map<Integer,String>> blankMap;
    /**
     * Session token from preferences; getExerciseUnitList checks it, and an empty or missing value
     * sends the user to login instead of loading questions.
     */
    String token;

    SharedPreferences myPreference;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_practise);


        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);


        Intent intent = getIntent();
        // practiseId has to parse as an int, because getExerciseUnitList passes it to
        // Integer.parseInt. totalScore is only forwarded to the result screen.
        practiseId = intent.getStringExtra("practiseId");
        totalScore = intent.getStringExtra("totalScore");
        btnnext = (Button) findViewById(R.id.btnnext);
        btnlast = (Button) findViewById(R.id.btnlast);

        tihao = (TextView) findViewById(R.id.tihao);
        type = (TextView) findViewById(R.id.type);
        score = (TextView) findViewById(R.id.score);
        ListView lv = (ListView) findViewById(R.id.lv);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkBoxList = new ArrayList<>();

        /**
         * 存储错误题号
         */
        wanxingtihao = new ArrayList<>();
        danxuantihao = new ArrayList<>();
        duoxuantihao = new ArrayList<>();
        judgetihao = new ArrayList<>();
        /**
         * 存储各题型 每道题的分数
         */
        singleChoiceScoreList = new ArrayList<>();
        judgeScoreList = new ArrayList<>();
        moreChoiceScoreList = new ArrayList<>();
        wanxingScoreList = new ArrayList<>();

        singleChoiceAnswerList = new ArrayList<>();
        duoxuanAnswerList = new ArrayList<>();
        judgeAnswerList = new ArrayList<>();


        btnlast.setOnClickListener(this);
        btnnext.setOnClickListener(this);

        list = new ArrayList<>();
        list2 = new ArrayList<>();
        blankAnswerList=new ArrayList<>();
        duoxuanCheckList=new ArrayList<>();
        singleChoicehoiceMap = new HashMap<>();
        childBlankMap= new HashMap<>();
        blankMap=new HashMap<>();
        duoxuanChoicehoiceMap = new HashMap<>();
        judgeMap=new HashMap<>();




        // The cloze adapter gets list2 and childBlankMap by reference. getView later refills list2
        // and submit reads childBlankMap, so these two instances must not be replaced with new
        // collections.
        wanXingRecyclerAdapter = new WanXingRecyclerAdapter(OnLinePractiseActivity.this, list2,childBlankMap);


        // The list adapter shares list with onResponse, which appends to it and calls
        // notifyDataSetChanged. Until then getCount returns 0 and no row is drawn.
        adapter = new ListViewAdapter(OnLinePractiseActivity.this, list);
        lv.setAdapter(adapter);
        // Loading starts last, after every collection that the callbacks and the adapter touch has
        // been created.
        getExerciseUnitList(practiseId);

    }


    /**
     * Posts the practice id as a JSON ExamBean with the token header. The callback appends results
     * and refreshes the adapter on success, and a non-zero code only shows the server message.
     */
    public void getExerciseUnitList(String practiseId) {
        if(!TextUtils.isEmpty(token)){
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/exercise/getExerciseUnitList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new ExamBean(Integer.parseInt(practiseId))))
                    .build()
                    .execute(new ExamEntityListCallback() {

                        @Override
                        public void onResponse(ExameEntity response, int id) {
                            super.onResponse(response, id);
                            // setCode is called before the code check, so it also receives the
                            // code of failed responses.
                            setCode(response.getCode());
                            // Code 0 is the only success case. Results are appended to the list
                            // the adapter already holds, then the single visible row is rebuilt.
                            if(response.getCode()==0){
                                OnLinePractiseActivity.this.list.addAll(response.getResult());
                                adapter.notifyDataSetChanged();
                            }
                            else{
                                Toast.makeText(OnLinePractiseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors go only to the superclass callback; nothing is added to the
                            // list here.
                            super.onError(call, e, id);
                        }
                    });
        }else{
            // Without a token no request is made, and this activity is not finished before the
            // login screen opens.
            startActivity(new Intent(this,LoginActivity.class));
        }
       }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnlast:
                prePager();
                break;
            case R.id.btnnext:
                // The button text selects the mode. nexPager puts in the submit label after the
                // last question and prePager puts back the next label, so the same button either
                // advances or opens the submit dialog.
                if (!btnnext.getText().equals("提交")) {
                    nexPager();
                } else {
                    // Cleared when the dialog opens, so a cancelled and repeated submit rebuilds
                    // the cloze answers and wrong cloze indices from empty.
                    blankAnswerList.clear();
                    wanxingtihao.clear();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(OnLinePractiseActivity.this);
                    dialog.setTitle("试卷提交");
                    dialog.setMessage("确定提交本次答题");
                    dialog.setPositiveButton("立即提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The current index gets the shared cloze map; the loops below then
                            // read blank answers from childBlankMap by choice position.
                            blankMap.put(index,childBlankMap);

                            for (Iterator it = blankMap.keySet().iterator(); it.hasNext();) {
                                Integer key = (Integer) it.next();
                                Log.i("choice","key:"+key);

                            } //遍历map中的值

                            // For each entry in blankMap, this appends one answer per choice of
                            // list2 from childBlankMap, with an empty string where a position has
                            // no key. With 3 choices and childBlankMap {0:B, 2:D}, the list
                            // becomes B, empty, D.
                            for (Iterator it = blankMap.values().iterator(); it.hasNext();) {
                                Map value = (Map) it.next();
                                Log.i("choice","value:"+value);
                                for (int j = 0; j < list2.size(); j++)
                                {
                                    blankAnswerList.add(childBlankMap.containsKey(j) ? childBlankMap.get(j) : "");
                                }

                            }

                            /**
                             * 记录完型填空错题题号
                             */
                            for (int i = 0; i < list2.size(); i++){
                                // A blank is wrong when its choice answer differs from the stored
                                // one. With answers B, C, D and the list above, only position 1 is
                                // recorded, with that choice's score cast to int.
                                if(list2.size()>0&&blankAnswerList.size()>0){

                                    if(!list2.get(i).getAnswer().equals(blankAnswerList.get(i))){
                                        wanxingtihao.add(String.valueOf(i));
                                        wanxingScoreList.add((int) list2.get(i).getScore());
                                    }

                                }

                            }

                            for (int i = 0; i < wanxingtihao.size(); i++) {
                                if (wanxingtihao.size() > 0) {
                                    Log.i("wrongTihao", "" + wanxingtihao.get(i));

                                }


                            }


                            // Single answers are collected in the map's iteration order, not by
                            // question; the wrong-answer check below reads the map by index
                            // instead.
                            for (Iterator it = singleChoicehoiceMap.values().iterator(); it.hasNext();) {
                                String value = (String) it.next();
                                Log.i("choice","value:"+value);
                                singleChoiceAnswerList.add(value);
                            }

                            //遍历map中的值
                            for (Iterator it = judgeMap.values().iterator(); it.hasNext();) {
                                // Judge picks are collected the same way as single picks.
                                String value = (String) it.next();
                                Log.i("choice","value:"+value);
                                judgeAnswerList.add(value);
                            }


                            //以下将duoxuanChoicehoiceMap中list<string>类型的数据传递给duoxuanAnswerList
                            for (List value : duoxuanChoicehoiceMap.values()) {
                                Log.i("choice","value:"+value);
                                // Sorting is done in place on the list stored in
                                // duoxuanChoicehoiceMap, so the join in the multiple-choice check
                                // below also sees sorted letters. Ticks C then A become A,C in
                                // both places.
                                Collections.sort(value);
                                duoxuanAnswerList.add(TextUtils.join(",", value));

                            }


                            String answerString = android.text.TextUtils.join(",", duoxuanAnswerList);
                            Log.i("answerString","" + duoxuanAnswerList.size());
                            Log.i("answerString","" + answerString);
                            /**
                             * 记录选择题错题题号
                             */
                            for (int i = 0; i < list.size(); i++){
                                // Only type 1 questions with a one-letter answer after removing
                                // commas count as single choice. A question with no map entry
                                // yields null, which never equals the answer, so it is recorded as
                                // wrong. The check is skipped entirely when no single pick was
                                // stored. With map {0:B, 3:A} and question 3 answered C, position
                                // 3 is recorded.
                                if(list.size()>0&&singleChoiceAnswerList.size()>0){
                                    if (list.get(i).getAnswer().replaceAll(",","").length()==1&&list.get(i).getType().equals("1")) {
                                        if (!list.get(i).getAnswer().equals(singleChoicehoiceMap.get(i))) {
                                            danxuantihao.add("" + i);
                                            singleChoiceScoreList.add((int) list.get(i).getScore());
                                        }
                                    }
                                }


                            }

                            for (int i = 0; i < list.size(); i++)
                            {
                                    // Judge questions are type 2 with a one-letter answer, checked
                                    // against judgeMap the same way as single choice.
                                    if(list.size()>0&&judgeAnswerList.size()>0){
                                        if (list.get(i).getAnswer().replaceAll(",","").length()==1&&list.get(i).getType().equals("2")) {
                                            if (!list.get(i).getAnswer().equals(judgeMap.get(i))) {
                                                judgetihao.add("" + i);
                                                judgeScoreList.add((int) list.get(i).getScore());
                                            }
                                        }

                                    }

                            }
                            for (int i = 0; i < list.size(); i++) {
                                    if(list.size()>0&&duoxuanAnswerList.size()>0) {
                                        // Multiple-choice questions are type 1 with more than one
                                        // letter. The answer string is compared with the sorted,
                                        // comma-joined picks, so answer A,C matches ticks C and A
                                        // but not A alone.
                                        if (list.get(i).getAnswer().replaceAll(",","").length()>1&&list.get(i).getType().equals("1")) {
                                            if (!list.get(i).getAnswer().equals(TextUtils.join(",", duoxuanChoicehoiceMap.get(i)))) {
                                                duoxuantihao.add("" + i);
                                                moreChoiceScoreList.add((int) list.get(i).getScore());
                                            }
                                        }
                                    }
                            }


                            for (int i = 0; i < danxuantihao.size(); i++) {
                                if (danxuantihao.size() > 0) {
                                    Log.i("danxuantihao", ""+danxuantihao.get(i));

                                }
                            }

                            for (int i = 0; i < judgetihao.size(); i++) {
                                Log.i("judgetihao", ""+judgetihao.get(i));

                            }

                            for (int i = 0; i < duoxuantihao.size(); i++) {
                                Log.i("duoxuantihao", ""+duoxuantihao.get(i));

                            }

                            // Every result list goes out as a Serializable extra; the casts hold
                            // because each field was created as an ArrayList in onCreate.
                            Intent intent = new Intent(OnLinePractiseActivity.this, ShowResultActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("danxuantotal", list);
                            b.putSerializable("judgetotal", (Serializable) judgeAnswerList);
                            b.putSerializable("wrong", (Serializable) danxuantihao);
                            b.putSerializable("wanxingtotal", (Serializable) list2);
                            b.putSerializable("wrongWanXing", (Serializable) wanxingtihao);
                            b.putSerializable("wrongJudge", (Serializable) judgetihao);
                            b.putSerializable("duoxuantihao", (Serializable) duoxuantihao);
                             /*个题型分数传递给ShowResultActivity*/
                            b.putSerializable("singleChoiceScore", (Serializable) singleChoiceScoreList);
                            b.putSerializable("judgeScore", (Serializable) judgeScoreList);
                            b.putSerializable("moreChoiceScore", (Serializable) moreChoiceScoreList);
                            b.putSerializable("wanxingScore", (Serializable) wanxingScoreList);
                            b.putString("practiseId",practiseId);
                            b.putString("allscore",totalScore);
                            b.putSerializable("singleChooseYourAnswer",(Serializable) singleChoiceAnswerList);
                            b.putSerializable("judgeChooseYourAnswer",(Serializable) judgeAnswerList);
                            b.putSerializable("duoxuanChooseYourAnswer",(Serializable) duoxuanAnswerList);
                            b.putSerializable("wanxingChooseYourAnswer",(Serializable) blankAnswerList);

                            intent.putExtras(b);
                            startActivity(intent);
                            // Finishing removes the exam from the back stack, so leaving the
                            // results screen does not return to the answered paper.
                            finish();



                        }


                    });


                    // Cancel only closes the dialog. The button keeps the submit label, so the
                    // next press opens the dialog again.
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                break;

        }
    }

    /**
     * Steps back one question. At the first question the decrement is undone and a toast is shown.
     * Otherwise the next label is put back, because nexPager may have replaced it with the submit
     * label.
     */
    private void prePager() {
        index--;

        if (index < 0) {
            Toast.makeText(this, "已经是第一题了", Toast.LENGTH_LONG).show();
            index++;
        } else {
            btnnext.setText("下一题");
            Log.i("prePager", index + "..");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Steps forward one question. Going past the end undoes the increment and switches the button
     * to the submit label. With 5 questions and index 4, index becomes 5, 5 > 4, so it returns to
     * 4 and the next press opens the dialog. An empty list also takes this branch, since its bound
     * is -1.
     */
    private void nexPager() {
        index++;

        Log.i("nexPager", index + "..");
        if (index > list.size() - 1) {
            Toast.makeText(this, "已经是最后一题了", Toast.LENGTH_LONG).show();
            btnnext.setText("提交");
            index--;
        }
        else {
            // 遍历map中的键
            for (Iterator it = singleChoicehoiceMap.keySet().iterator(); it.hasNext(); ) {
                Integer key = (Integer) it.next();
                Log.i("choice", "key:" + key);

            } //遍历map中的值

            for (Iterator it = singleChoicehoiceMap.values().iterator(); it.hasNext(); ) {
                String value = (String) it.next();
                Log.i("choice", "value:" + value);
            }

            Log.i("duoxuantihao", ".." + list.get(index).getAnswer().length());

            // The refresh makes getCount and getView read the new index and rebuild the single
            // row.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the questions of the current page, which is one row while pagerCount is 1. Each row
     * also rewrites the activity's number, type and score views.
     */
    class ListViewAdapter extends BaseAdapter {

        private List<ExameEntity.ResultBean> list;


        public ListViewAdapter(Context context, List<ExameEntity.ResultBean> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            // Count is the number of questions left from index * pagerCount, capped at pagerCount.
            // With 5 questions, index 4 gives 5 - 4 = 1; an empty list gives 0.
            int i = index * pagerCount;
            return list.size() - i < pagerCount ? list.size() - i : pagerCount;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the row reads its question straight from
            // list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so each box starts unchecked and the restore
            // loops below set its state.
            convertView = LayoutInflater.from(OnLinePractiseActivity.this).inflate(R.layout.exam_item, parent, false);

            TextView content = (TextView) convertView.findViewById(R.id.content);
            TextView title = (TextView) convertView.findViewById(R.id.title);

            RecyclerView wanxingRecycler = (RecyclerView) convertView.findViewById(R.id.wanxing_recycler);
            LinearLayout checkboxLayout = (LinearLayout) convertView.findViewById(R.id.checkboxLayout);
            // The activity fields are rebound to this row's boxes, and the listeners below read
            // the boxes through these fields.
            checkBox1 = (CheckBox) convertView.findViewById(R.id.check1);
            checkBox2 = (CheckBox) convertView.findViewById(R.id.check2);
            checkBox3 = (CheckBox) convertView.findViewById(R.id.check3);
            checkBox4 = (CheckBox) convertView.findViewById(R.id.check4);


            // pos is the question's place in list. The maps are keyed by index, which equals pos
            // while pagerCount is 1 and position is 0.
            final int pos = position + index * pagerCount;
            tihao.setText((pos + 1) + ".");
            // Reuses the stored list when this multiple-choice question already has ticks, so
            // further ticks extend it. Otherwise a fresh list goes into the map on the first tick.
            duoxuanCheckList = duoxuanChoicehoiceMap.containsKey(index) ? duoxuanChoicehoiceMap.get(index) : new ArrayList<String>();
            if (!TextUtils.isEmpty(list.get(pos).getContent())) {

                RichText.fromHtml(list.get(pos).getContent())
                        .into(content);
            }
            if (!TextUtils.isEmpty(list.get(pos).getName())) {
                title.setText(list.get(pos).getName());
            }


            //map遍历用于显示选择题已选过的选项
            for (Map.Entry<Integer, String> entry: singleChoicehoiceMap.entrySet()) {
                // Restoring runs before any listener is attached to this row, so these setChecked
                // calls record nothing and clear no other box.
                int k = entry.getKey();
                String v = entry.getValue();
                System.out.println("方式一：  Key = " + k + "  ----  Value = " + v );
                if (k == index) {
                    if (v.equals("A")) {
                        checkBox1.setChecked(true);
                    }
                    if (v.equals("B")) {
                        checkBox2.setChecked(true);
                    }
                    if (v.equals("C")) {
                        checkBox3.setChecked(true);
                    }
                    if (v.equals("D")) {
                        checkBox4.setChecked(true);
                    }


                }
            }

            //map遍历用于显示判断题已选过的选项
            for (Map.Entry<Integer, String> entry: judgeMap.entrySet()) {
                int k = entry.getKey();
                String v = entry.getValue();
                System.out.println("方式一：  Key = " + k + "  ----  Value = " + v );
                if (k == index) {
                    if (v.equals("A")) {
                        checkBox1.setChecked(true);
                    }
                    if (v.equals("B")) {
                        checkBox2.setChecked(true);
                    }
                    if (v.equals("C")) {
                        checkBox3.setChecked(true);
                    }
                    if (v.equals("D")) {
                        checkBox4.setChecked(true);
                    }


                }
            }

            //map遍历用于显示多选题已选过的选项
            for (Map.Entry<Integer, List<String>> entry: duoxuanChoicehoiceMap.entrySet()) {
                // Each stored letter of this question's list ticks its box, so a list of A and C
                // restores two checked boxes.
                int k = entry.getKey();
                for (int i = 0; i < entry.getValue().size(); i++) {
                    String v = entry.getValue().get(i);

                    if (k == index) {
                        if (v.equals("A")) {
                            checkBox1.setChecked(true);
                        }
                        if (v.equals("B")) {
                            checkBox2.setChecked(true);
                        }
                        if (v.equals("C")) {
                            checkBox3.setChecked(true);
                        }
                        if (v.equals("D")) {
                            checkBox4.setChecked(true);
                        }
                    }
                }
            }


            // For example, answer A,C becomes AC with length 2 and gets the multiple-choice label,
            // while B gets the single-choice label.
            if (list.get(pos).getType().equals("1")) {

                if(list.get(pos).getAnswer().replaceAll(",","").length()>1){
                    //当type=1，answer长度=1表示这题有一个答案，即这是单选题，否则是多选题
                    type.setText("多选题");
                }else{
                    type.setText("单选题");
                }

                score.setText("(" + list.get(pos).getScore() + "分)");
                checkBox1.setText("A." + list.get(pos).getKeyA());
                checkBox2.setText("B." + list.get(pos).getKeyB());
                checkBox3.setText("C." + list.get(pos).getKeyC());
                checkBox4.setText("D." + list.get(pos).getKeyD());

            } else if (list.get(pos).getType().equals("2")) {
                type.setText("判断题");
                score.setText("(" + list.get(pos).getScore() + "分)");

                // Judge questions hide box C or D when the question has no text for that key, so
                // only the shown boxes can be ticked.
                if (TextUtils.isEmpty(list.get(pos).getKeyC())) {
                    checkBox3.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(list.get(pos).getKeyD())) {
                    checkBox4.setVisibility(View.GONE);
                }
                checkBox1.setText("A." + list.get(pos).getKeyA());
                checkBox2.setText("B." + list.get(pos).getKeyB());
                checkBox3.setText("C." + list.get(pos).getKeyC());
                checkBox4.setText("D." + list.get(pos).getKeyD());


            } else {
                // Any other type is treated as cloze. list2 is replaced with this question's
                // choices, and the recycler shown in place of the boxes renders them through the
                // shared adapter.
                list2.clear();
                type.setText("完型填空");
                score.setText("(" + list.get(pos).getScore() + "分)");
                list2.addAll(list.get(pos).getChoices());
                wanxingRecycler.setVisibility(View.VISIBLE);
                checkboxLayout.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnLinePractiseActivity.this);
                wanxingRecycler.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                wanxingRecycler.setAdapter(wanXingRecyclerAdapter);
                wanXingRecyclerAdapter.notifyDataSetChanged();

            }


            checkBoxList.add(checkBox1);
            checkBoxList.add(checkBox2);
            checkBoxList.add(checkBox3);
            checkBoxList.add(checkBox4);

            /**
             * 通过map集合，传递给答案展示页
             * 获取选择题中每题选项
             */
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    // Each box listener repeats getView's type and answer-length tests, so the
                    // same tick is handled as single, multiple or judge by question kind.
                    if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()==1) {

                        if (checkBox1.isChecked()) {

                            // The last checked box is the answer: put replaces any earlier letter
                            // and the other boxes are unchecked. The next button is hidden only
                            // when no box at all is checked.
                            singleChoicehoiceMap.put(index, "A");
                            for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) box.setChecked(box == checkBox1);
                            btnnext.setVisibility(View.VISIBLE);


                        } else if (!checkBox2.isChecked() && !checkBox3.isChecked() && !checkBox4.isChecked()) {
                            btnnext.setVisibility(View.GONE);
                        }

                    }else if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()>1) {

                        // A tick appends this box's letter and stores the list under the index, so
                        // the first tick also creates the map entry.
                        if (checkBox1.isChecked()) {

                            duoxuanCheckList.add("A");
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);
                            btnnext.setVisibility(View.VISIBLE);

                        }else {
                            if (checkBox2.isChecked() || checkBox3.isChecked() || checkBox4.isChecked()) {
                            } else {
                                btnnext.setVisibility(View.GONE);
                            }

                            // Removal walks backwards so that deleting an entry does not shift one
                            // not yet visited; every copy of the letter is removed.
                            for (int i = duoxuanCheckList.size() - 1; i >= 0; i--) {
                                if (duoxuanCheckList.get(i).equals("A")) duoxuanCheckList.remove(i);
                            }
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);

                        }

                    }

                    // Judge questions have their own test. Ticking A clears B, whose listener then
                    // sees A checked and leaves the button as it is.
                    if (list.get(pos).getType().equals("2")) {

                        if (checkBox1.isChecked()) {

                            judgeMap.put(index, "A");
                            checkBox2.setChecked(false);
                            btnnext.setVisibility(View.VISIBLE);

                        } else if (checkBox2.isChecked() || checkBox3.isChecked() || checkBox4.isChecked()){

                        } else {
                            btnnext.setVisibility(View.GONE);
                        }
                    }

                }
            });

            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()==1) {

                        if (checkBox2.isChecked()) {

                            singleChoicehoiceMap.put(index, "B");
                            // Clearing the other boxes fires their listeners, which see this box
                            // checked and change nothing.
                            for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) box.setChecked(box == checkBox2);
                            btnnext.setVisibility(View.VISIBLE);
                        } else  if (!checkBox1.isChecked() && !checkBox3.isChecked() && !checkBox4.isChecked()) {
                            btnnext.setVisibility(View.GONE);
                        }

                    }else if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()>1) {

                        if (checkBox2.isChecked()) {

                            duoxuanCheckList.add("B");
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);
                            btnnext.setVisibility(View.VISIBLE);
                        }else {
                            if (checkBox1.isChecked() || checkBox3.isChecked() || checkBox4.isChecked()) {
                            } else {
                                btnnext.setVisibility(View.GONE);
                            }

                            for (int i = duoxuanCheckList.size() - 1; i >= 0; i--) {
                                if (duoxuanCheckList.get(i).equals("B")) duoxuanCheckList.remove(i);
                            }
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);

                        }

                    }

                    if (list.get(pos).getType().equals("2")) {

                        if (checkBox2.isChecked()) {


                            judgeMap.put(index, "B");
                            checkBox1.setChecked(false);
                            btnnext.setVisibility(View.VISIBLE);
                        } else if (checkBox1.isChecked() || checkBox3.isChecked() || checkBox4.isChecked()) {

                        } else {
                            btnnext.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // This listener and the next handle only type 1 questions, so on a judge question only
            // boxes A and B write to judgeMap.
            checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()==1) {

                        if (checkBox3.isChecked()) {

                            singleChoicehoiceMap.put(index, "C");
                            for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) box.setChecked(box == checkBox3);
                            btnnext.setVisibility(View.VISIBLE);
                        } else if (!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox4.isChecked()) {

                            btnnext.setVisibility(View.GONE);
                        }

                    }else if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()>1) {

                        if (checkBox3.isChecked()) {

                            // Same as the other boxes: the letter is appended to the shared list
                            // and the list is stored again under index.
                            duoxuanCheckList.add("C");
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);
                            btnnext.setVisibility(View.VISIBLE);
                        }
                        else {
                            if (checkBox2.isChecked() || checkBox1.isChecked() || checkBox4.isChecked()) {
                            } else {
                                btnnext.setVisibility(View.GONE);
                            }

                            for (int i = duoxuanCheckList.size() - 1; i >= 0; i--) {
                                if (duoxuanCheckList.get(i).equals("C")) duoxuanCheckList.remove(i);
                            }
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);

                        }

                    }
                }
            });
            checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()==1) {

                        if (checkBox4.isChecked()) {

                            singleChoicehoiceMap.put(index, "D");
                            for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) box.setChecked(box == checkBox4);
                            btnnext.setVisibility(View.VISIBLE);
                        } else if (!checkBox2.isChecked() && !checkBox1.isChecked() && !checkBox3.isChecked()) {

                            btnnext.setVisibility(View.GONE);
                        }

                    }else if (list.get(pos).getType().equals("1")&&list.get(pos).getAnswer().replaceAll(",","").length()>1) {

                        if (checkBox4.isChecked()) {

                            duoxuanCheckList.add("D");
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);
                            btnnext.setVisibility(View.VISIBLE);
                        }
                        else {
                            if (checkBox2.isChecked() || checkBox1.isChecked() || checkBox3.isChecked()) {
                            } else {
                                btnnext.setVisibility(View.GONE);
                            }

                            // Every copy of D is removed, walking backwards so that no entry is
                            // skipped.
                            for (int i = duoxuanCheckList.size() - 1; i >= 0; i--) {
                                if (duoxuanCheckList.get(i).equals("D")) duoxuanCheckList.remove(i);
                            }
                            duoxuanChoicehoiceMap.put(index, duoxuanCheckList);

                        }

                    }
                }
            });


            // The next button is visible only if this question already has a restored pick. The
            // user must choose an option before moving on; a cloze question shows no boxes.
            if (checkboxLayout.getVisibility() == View.VISIBLE && !checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked() && !checkBox4.isChecked()) {
                btnnext.setVisibility(View.GONE);
            } else {
                btnnext.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }


}
