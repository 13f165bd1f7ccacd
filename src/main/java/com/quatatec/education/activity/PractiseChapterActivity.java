/*
 * Shows one exercise paper's cover, name, version and attempt count from the launching Intent, and
 * lists its title groups in an expandable list. onCreate builds a TestExAdapter with the paper
 * number and title, then calls getcategoryList. That method posts the paper number with the stored
 * token and, on success, adds the returned title groups to the adapter. It also keeps the paper's
 * question count and total score in fields and, as strings, in static CommonValue fields. Without
 * a token it opens LoginActivity instead.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.BaseExpandableRecyclerAdapter;
import com.quatatec.education.adapter.TestExAdapter;
import com.quatatec.education.bean.PractiseCatergoryBean;
import com.quatatec.education.callback.PractiseTitleListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.PractiseTitleEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

public class PractiseChapterActivity extends BaseActivity {

    private TextView study_num;
    private RecyclerView choose_recyclerview;
    private TestExAdapter chooseAdapter;
    private RecyclerView chapter_recyclerview;
    private List<PractiseTitleEntity.ResultBean.TitleResultsBean> list_h;
    List<PractiseTitleEntity.ResultBean.TitleResultsBean> groups;
    List<PractiseTitleEntity.ResultBean.TitleResultsBean.TitlesBean> childs ;
    private NiceImageView cover;
    private String picture;
    private ImageView backArrow;
    private TextView name;
    private String practiseNo;
    private String title;
    private String version;
    private String count;
    private TextView versionTv;
    SharedPreferences myPreference;
    String token;
    /**
     * size and totalScore hold their default 0 until getcategoryList succeeds.
     */
    private int size;
    private double totalScore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practise_chapter);
        chapter_recyclerview = (RecyclerView) findViewById(R.id.chapter_recyclerview);
        cover = (NiceImageView) findViewById(R.id.cover);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        Intent intent = getIntent();
        practiseNo = intent.getStringExtra("practiseNo");
        title = intent.getStringExtra("title");
        version = intent.getStringExtra("version");
        count = intent.getStringExtra("count");
        picture = intent.getStringExtra("picture");
        list_h = new ArrayList<>();
        groups = new ArrayList<>();
        childs = new ArrayList<>();
        Glide.with(this).load(picture).into(cover);
        name = (TextView) findViewById(R.id.name);
        versionTv = (TextView) findViewById(R.id.versionTv);
        study_num = (TextView) findViewById(R.id.study_num);
        choose_recyclerview = (RecyclerView) findViewById(R.id.choose_recyclerview);
        // The adapter receives size and totalScore while both are still 0. The values fetched
        // later go to the fields and CommonValue, not to this adapter.
        chooseAdapter = new TestExAdapter(PractiseChapterActivity.this, practiseNo, title, size, totalScore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        choose_recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        choose_recyclerview.setAdapter(chooseAdapter);
        // Group and child clicks have empty handlers here.
        chooseAdapter.setOnExpandableItemClickListener(new BaseExpandableRecyclerAdapter.OnExpandableItemClickListener() {
            @Override
            public void onGroupClick(int position) {
            }

            @Override
            public void onChildClick(int parentPosition, int childPosition) {
            }
        });
        name.setText("" + title);
        versionTv.setText("" + version);
        // count is shown as given in the Intent; a missing extra prints "null" before the suffix.
        study_num.setText(count + "人做过该试卷");
        getcategoryList(practiseNo);
    }

    /**
     * practiseNo must be a decimal integer string, because Integer.parseInt turns it into the
     * PractiseCatergoryBean body.
     */
    public void getcategoryList(final String practiseNo) {
        //全部专题目录
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseTitleList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new PractiseCatergoryBean(Integer.parseInt(practiseNo))))
                    .build()
                    .execute(new PractiseTitleListCallback() {
                        @Override
                        public void onResponse(PractiseTitleEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                // The title groups are appended through addAll, so calling this
                                // method again would add them to the groups already shown.
                                chooseAdapter.addAll(response.getResult().getTitleResults());
                                size = response.getResult().getSize();
                                totalScore = response.getResult().getTotalScore();
                                // Both values are stored as strings: a total of 100 becomes
                                // "100.0" because totalScore is a double, while a size of 20
                                // becomes "20".
                                CommonValue.EXAMSCORE = ""+totalScore;
                                CommonValue.EXAMSIZE = ""+size;
                            } else {
                                Toast.makeText(PractiseChapterActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    //列表去重
    public static List<String> removeDuplicate(List<String> list) {
        // Drops repeated entries while keeping first occurrences in order, by routing the list
        // through a LinkedHashSet. It changes and returns the same list: ["a","b","a","c"] becomes
        // ["a","b","c"]. The list passed in must be mutable, since it is cleared and refilled.
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
