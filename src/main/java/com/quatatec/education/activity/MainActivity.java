/*
 * Switches between three tabs of one screen: two of them show a fragment in main_content, and the
 * third hides that container and shows my_layout, the user's page. Every server call goes through
 * post, which sends an empty JSON body with the saved token and hands the reply to a typed
 * callback. The callbacks fill the shared lists or views only when the reply code is 0, and
 * otherwise show its message. One RecyclerView serves both the question list and the article list,
 * taking whichever adapter was asked for last.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.adapter.StudyAreaAdapter;
import com.quatatec.education.adapter.StudyInfoAdapter;
import com.quatatec.education.callback.MemberQuestionCallback;
import com.quatatec.education.callback.MemberStudyInfoCallback;
import com.quatatec.education.callback.UserInfoCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.MemberStudyInfoEntity;
import com.quatatec.education.entity.QuestionEntity;
import com.quatatec.education.entity.UserInfoEntity;
import com.quatatec.education.fragment.CollegeFragment;
import com.quatatec.education.fragment.IndexFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * Main screen with a bottom bar: home, college and the user's own page. The user's page leads to
 * the profile, coins, collection and learning record, and lists the study area questions or the
 * study info articles.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TextView tab_index, tab_college, tab_my, my_name, user_info, my_coin;
    private View main_content, my_layout;
    private RecyclerView study_recyclerview;
    private IndexFragment indexFragment;
    private CollegeFragment collegeFragment;
    /**
     * Both lists belong to this activity and are handed to their adapters once; later loads clear
     * and refill them in place, so the adapters see the change.
     */
    private List<QuestionEntity.ResultBean> questionList;
    private List<MemberStudyInfoEntity.ResultBean> studyInfoList;
    private StudyAreaAdapter studyAreaAdapter;
    private StudyInfoAdapter studyInfoAdapter;
    SharedPreferences myPreference;
    /**
     * Read only in onCreate, so a login finished elsewhere is seen only after this screen is
     * created again.
     */
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        tab_index = (TextView) findViewById(R.id.tab_index);
        tab_college = (TextView) findViewById(R.id.tab_college);
        tab_my = (TextView) findViewById(R.id.tab_my);
        my_name = (TextView) findViewById(R.id.my_name);
        user_info = (TextView) findViewById(R.id.user_info);
        my_coin = (TextView) findViewById(R.id.my_coin);
        main_content = findViewById(R.id.main_content);
        my_layout = findViewById(R.id.my_layout);
        study_recyclerview = (RecyclerView) findViewById(R.id.study_recyclerview);
        // The layout manager is set once, and it stays in place when the adapter is swapped later.
        study_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        questionList = new ArrayList<>();
        studyInfoList = new ArrayList<>();
        // The list view shows no picture grid; a question's pictures are shown on its detail screen.
        studyAreaAdapter = new StudyAreaAdapter(this, questionList, new ArrayList<String>());
        studyInfoAdapter = new StudyInfoAdapter(this, studyInfoList);
        indexFragment = new IndexFragment();
        collegeFragment = new CollegeFragment();
        // All seven clickable views share this activity as their listener and are told apart by id
        // in onClick.
        int[] ids = {R.id.tab_index, R.id.tab_college, R.id.tab_my, R.id.my_collection, R.id.my_record, R.id.study_area, R.id.study_info};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts on the home tab, so my_layout is hidden and the first onResume makes no request.
        showTab(tab_index, indexFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a profile edited in UserInfoActivity is shown and passed on anew.
        if (my_layout.getVisibility() == View.VISIBLE) {
            getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_index:
                showTab(tab_index, indexFragment);
                break;
            case R.id.tab_college:
                showTab(tab_college, collegeFragment);
                break;
            case R.id.tab_my:
                // Null selects the user's page, and the profile is fetched again every time this
                // tab is tapped.
                showTab(tab_my, null);
                getUserInfo();
                break;
            case R.id.my_collection:
                startActivity(new Intent(this, MyCollectionActivity.class));
                break;
            case R.id.my_record:
                startActivity(new Intent(this, MyRecordActivity.class));
                break;
            case R.id.study_area:
                // Each tap reloads the list and moves the shared RecyclerView to its adapter.
                getQuestionList();
                break;
            case R.id.study_info:
                getStudyInfoList();
                break;
        }
    }

    /**
     * Marks the tab and shows its fragment, or the user's page when fragment is null.
     */
    private void showTab(TextView tab, Fragment fragment) {
        // Only the passed tab gets the highlight color and the other two are reset, so exactly one
        // tab looks selected.
        for (TextView t : new TextView[]{tab_index, tab_college, tab_my}) {
            t.setTextColor(t == tab ? 0xFFD0021B : 0xFF777777);
        }
        // The two containers are always in opposite states: a fragment shows main_content, and
        // null shows my_layout.
        main_content.setVisibility(fragment == null ? View.GONE : View.VISIBLE);
        my_layout.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment != null) {
            // Replacing rather than adding keeps at most one fragment in main_content; both
            // fragment objects are made once in onCreate and reused on every switch.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        }
    }

    /**
     * Posts an empty body with the token header; without a token the login screen opens instead.
     */
    private void post(String path, Callback callback) {
        // When the token is null or empty, the callback never runs and the login screen starts
        // instead; this activity stays open beneath it.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + path)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(callback);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 用户信息: fills the name and leads to the profile and coin screens with the values they read.
     */
    public void getUserInfo() {
        post("/api/my/getUserInfo", new UserInfoCallback() {
            @Override
            public void onResponse(UserInfoEntity response, int id) {
                super.onResponse(response, id);
                // The code goes to setCode first, whatever its value, and only then is 0 read as
                // success.
                setCode(response.getCode());
                if (response.getCode() == 0) {
                    // Captured as final so both click listeners below read this reply's fields
                    // when tapped; a later reload sets new listeners that hold the new reply.
                    final UserInfoEntity.ResultBean info = response.getResult();
                    my_name.setText(info.getNickName());
                    // The profile and coin views do nothing when tapped until a load succeeds,
                    // because their listeners are set only here.
                    user_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, UserInfoActivity.class);
                            intent.putExtra("address", info.getAddress());
                            intent.putExtra("account", info.getAccount());
                            intent.putExtra("nickName", info.getNickName());
                            intent.putExtra("name", info.getName());
                            intent.putExtra("sex", info.getSex());
                            intent.putExtra("school", info.getSchool());
                            intent.putExtra("grade", info.getGrade());
                            intent.putExtra("headPic", info.getPhoto());
                            intent.putExtra("gradeCode", info.getGradeCode());
                            // age here and the coin count below are turned into Strings with + "",
                            // so the receiving screens read String extras; for example, age 9
                            // becomes "9".
                            intent.putExtra("age", info.getAge() + "");
                            startActivity(intent);
                        }
                    });
                    my_coin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, MyCoinActivity.class);
                            intent.putExtra("myCoin", info.getCoin() + "");
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 学习园地: the question list; a row opens StudyAreaDetailActivity.
     */
    public void getQuestionList() {
        // Cleared before the request so the old rows vanish at once; the list stays empty if the
        // reply fails or no token is saved.
        questionList.clear();
        // Setting the adapter here rather than in the callback shows the empty list straight away.
        // It also keeps the view on this list even if a reply for the other list arrives later.
        study_recyclerview.setAdapter(studyAreaAdapter);
        post("/api/student/getQuestionList", new MemberQuestionCallback() {
            @Override
            public void onResponse(QuestionEntity response, int id) {
                super.onResponse(response, id);
                setCode(response.getCode());
                if (response.getCode() == 0) {
                    // Here getResult is the whole list of questions, appended to the freshly
                    // cleared list.
                    questionList.addAll(response.getResult());
                    studyAreaAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 学习资讯: the article list; a row opens StudyInfoDetailActivity.
     */
    public void getStudyInfoList() {
        // Follows the same steps as getQuestionList for the articles: clear, swap the adapter in,
        // then fill on code 0.
        studyInfoList.clear();
        study_recyclerview.setAdapter(studyInfoAdapter);
        post("/api/student/getLearnList", new MemberStudyInfoCallback() {
            @Override
            public void onResponse(MemberStudyInfoEntity response, int id) {
                super.onResponse(response, id);
                setCode(response.getCode());
                if (response.getCode() == 0) {
                    studyInfoList.addAll(response.getResult());
                    studyInfoAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MainActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
