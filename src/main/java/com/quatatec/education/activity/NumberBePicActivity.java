/*
 * Builds a two-tab memory-training screen: numbers and letters. Each tab is a prebuilt view with
 * instructions, a three-column grid of time limits and buttons that open practice, a timed test or
 * a code chart. Creation stops early and opens the login screen when no token is stored. Otherwise
 * a POST request for the type "1" chart starts, and its results are appended to list1, which the
 * number practice button passes on. Grid clicks only record a position in numberPosition or
 * charactorPosition, and the test buttons read that position when they are clicked.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.NumberMemoryAdapter;
import com.quatatec.education.adapter.WordMemoryAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.ShowMoreTextViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class NumberBePicActivity extends BaseActivity {
    private RecyclerView mRecyclerView1 = null;
    private RecyclerView mRecyclerView2 = null;
    private Button to_test;//开始测试
    private Button word_to_test;//字母开始测试
    SharedPreferences myPreference;//sharedPreference实例
    private List<String> list_h;//数字集合
    private Button practise_start;//开始练习
    private Button practise_start2;//练习英文
    private NumberMemoryAdapter numberMemoryAdapter;//适配器
    private WordMemoryAdapter wordMemoryAdapter;//适配器
    /**
     * Selected index into list_h for the number test. It starts at 0, so a test started before any
     * grid click uses "60s".
     */
    private int numberPosition;//数字整数型位置
    /**
     * Selected index into list_h for the letter test. It also defaults to 0, which is "60s".
     */
    private int charactorPosition;
    private Button seeCodeChart;//查看码表
    private Button seeCodeChart1;//查看码表1
    TabLayout tabLayout;
    ViewPager pager;
    private ShowMoreTextViewUtils showMoreTextView;
    private ShowMoreTextViewUtils showMoreTextView2;
    List<View> views;
    List<String> title;
    String token;
    private ImageView backArrow;
    /**
     * Code chart entries filled asynchronously by getCodeChart. It stays empty until a successful
     * response arrives.
     */
    private List<CodeChartEntity.ResultBean> list1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_pic);
        // The token comes from the private "getToken" preferences file under the key "token". It
        // may be null when never saved.
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token",null);
        list1 = new ArrayList<>();
        // TextUtils.isEmpty covers both null and "". The return skips all view setup, so no
        // listeners or adapters exist on this path.
        if (TextUtils.isEmpty(token)){
            startActivity(new Intent(NumberBePicActivity.this, LoginActivity.class));
            finish();
            return;
        }
        // Time limits for the test grid. A grid position is used directly as an index here, so the
        // order of these entries must match what the adapters display.
        list_h = new ArrayList<>();
        list_h.add("60s");
        list_h.add("50s");
        list_h.add("40s");
        list_h.add("30s");
        list_h.add("25s");
        list_h.add("20s");
        list_h.add("15s");
        list_h.add("13s");
        list_h.add("12s");
        pager = (ViewPager) findViewById(R.id.vp_1);
        tabLayout = (TabLayout) findViewById(R.id.ftl_1);
        backArrow = ((ImageView) findViewById(R.id.backArrow));
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        views = new ArrayList<>();
        title = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Both pages are inflated without a parent. ViewPageAdapter attaches them to the pager
        // later.
        View view1 = inflater.inflate(R.layout.view8, null);
        View view2 = inflater.inflate(R.layout.view9, null);
        showMoreTextView = view1.findViewById(R.id.showmore);
        showMoreTextView.setContent("熟练掌握编码表之后，记忆电话号码，各种纪念日，甚至于银行卡号都手到擒来。锻炼了右脑，也为以后记忆英语单词，古诗词等打下坚实基础。更可以像《最强大脑》里的选手一样拥有过目不忘的本领，甚至连毫无规律的数字也能轻松记忆！\n" +
                "\n" +
                "1、点击【查看】,仔细观察记忆100个数字及其对应的编码图片。\n" +
                "\n" +
                "2、记下之后返回至【数字记忆法】,选择测试等级，建议从难度系数最低的60秒开始测试。\n" +
                "\n" +
                "3、每出现一个数字，你的脑海里要想起对应的图片。\n" +
                "\n" +
                "4、测试结束后，会显示刚才测试的全部数字和对应的编码图案，让你进行再次记忆。如果全部记住，那么恭喜你，可以继续挑战更高的难度的测试了！\n" +
                "\n" +
                "5、在测试之前，可以点击【开始练习】，练习是不会有倒计时的，不用着急，仔细回忆编码表。如果记住了就向右滑动卡牌，不记得的时候点击卡片，牌面上会显示对应的编码图进行提示。\n" +
                "\n" +
                "6、练习结果会帮助你统计这次练习了多少个数字，并将不记得的数字和编码表显示出来，可以针对不记得的数字进行强化记忆训练。");
        showMoreTextView2 = view2.findViewById(R.id.showmore2);
        showMoreTextView2.setContent("熟练掌握编码表之后，记忆电话号码，各种纪念日，甚至于银行卡号都手到擒来。锻炼了右脑，也为以后记忆英语单词，古诗词等打下坚实基础。更可以像《最强大脑》里的选手一样拥有过目不忘的本领，甚至连毫无规律的字母也能轻松记忆！\n" +
                "\n" +
                "1、点击【查看】,仔细观察记忆26个字母及其对应的编码图片。\n" +
                "\n" +
                "2、记下之后返回至【字母记忆法】,选择测试等级，建议从难度系数最低的60秒开始测试。\n" +
                "\n" +
                "3、每出现一个字母，你的脑海里要想起对应的图片。\n" +
                "\n" +
                "4、测试结束后，会显示刚才测试的全部字母和对应的编码图案，让你进行再次记忆。如果全部记住，那么恭喜你，可以继续挑战更高的难度的测试了！\n" +
                "\n" +
                "5、在测试之前，可以点击【开始练习】，练习是不会有倒计时的，不用着急，仔细回忆编码表。如果记住了就向右滑动卡牌，不记得的时候点击卡片，牌面上会显示对应的编码图进行提示。\n" +
                "\n" +
                "6、练习结果会帮助你统计这次练习了多少个字母，并将不记得的字母和编码表显示出来，可以针对不记得的字母进行强化记忆训练。");
        to_test = view1.findViewById(R.id.to_test);
        word_to_test = view2.findViewById(R.id.word_to_test);
        practise_start = view1.findViewById(R.id.practise_start);
        practise_start2 = view2.findViewById(R.id.practise_start2);
        views.add(view1);
        views.add(view2);
        title.add("数字记忆法");
        title.add("字母记忆法");
        mRecyclerView1 = (RecyclerView) view1.findViewById(R.id.recyclerview);
        mRecyclerView2 = view2.findViewById(R.id.recyclerview9);
        seeCodeChart = view1.findViewById(R.id.seeCodeChart);
        seeCodeChart1 = view2.findViewById(R.id.seeCodeChart1);
        numberMemoryAdapter = new NumberMemoryAdapter(this, list_h);
        // With 3 columns, the nine time limits fill three rows.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mRecyclerView1.setLayoutManager(gridLayoutManager1);
        mRecyclerView1.setAdapter(numberMemoryAdapter);
        //数字记忆的点击方法
        numberMemoryAdapter.setRecyclerItemClickListener(new NumberMemoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list_h) {
                // Only the position is kept. The list argument is ignored because list_h is read
                // again when the test starts.
                numberPosition = position;
            }
        });
        //数字记忆的开始练习方法
        practise_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberBePicActivity.this, NewOrdinaryPracticeActivity.class);
                Bundle bundle = new Bundle();
                // The number practice gets style "1" and list1 as it stands at click time. The
                // cast works because list1 is an ArrayList. If the chart request has not returned
                // yet, the list is empty.
                bundle.putString("style","1");
                bundle.putSerializable("list1", (Serializable) list1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //英文记忆的开始练习方法
        practise_start2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberBePicActivity.this, NewOrdinaryCharactorPracticeActivity.class);
                // The letter practice receives only style "2" and no chart data.
                intent.putExtra("style","2");
                startActivity(intent);
            }
        });
        //点击查看码表
        seeCodeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberBePicActivity.this, CodeChartActivity.class);
                // Type "1" opens the number chart. The letter tab passes "2" below.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        //点击查看码表1
        seeCodeChart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberBePicActivity.this, CodeChartActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);

            }
        });
        // The letter grid uses the same list_h, so both tabs offer identical time limits.
        wordMemoryAdapter = new WordMemoryAdapter(this, list_h);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mRecyclerView2.setLayoutManager(gridLayoutManager2);
        mRecyclerView2.setAdapter(wordMemoryAdapter);
        //英文记忆的点击方法
        wordMemoryAdapter.setRecyclerItemClickListener(new NumberMemoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list_h) {
                charactorPosition = position;
            }
        });
        //数字记忆测试
        to_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("click_data",list_h.get(numberPosition));
                Intent intent = new Intent(NumberBePicActivity.this, MemoryGameActivity.class);
                // numberPic "1" marks a number test, and the letter test sends "0". seconds is the
                // raw label such as "30s", suffix included.
                intent.putExtra("numberPic","1");
                intent.putExtra("seconds",list_h.get(numberPosition));
                startActivity(intent);
            }
        });
        //字母记忆测试
        word_to_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberBePicActivity.this, MemoryGameActivity.class);
                intent.putExtra("numberPic","0");
                // The letter test reads charactorPosition, which is separate from numberPosition,
                // so each tab keeps its own selection.
                intent.putExtra("seconds",list_h.get(charactorPosition));
                startActivity(intent);
            }
        });
        // Only the type "1" chart is requested here. The call runs asynchronously, and onCreate
        // continues without waiting.
        getCodeChart("1");
        // Unselected tab text is grey and the selected tab is red.
        tabLayout.setTabTextColors(Color.parseColor("#777777"), Color.parseColor("#ffd0021b"));
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter();
        pager.setAdapter(viewPageAdapter);
        // Tabs are created from the adapter, and their labels come from getPageTitle.
        tabLayout.setupWithViewPager(pager);

    }

    /**
     * Pages the two fixed views in views. Pages are never rebuilt; the same View objects are added
     * and removed.
     */
    class ViewPageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the stored view for this position so instantiateItem can add it again later.
            container.removeView(views.get(position));

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            container.addView(views.get(position));
            Log.d("tag", String.valueOf(position));
            return views.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }


    /**
     * Sends a JSON body built from NumberPicTypeBean(type) to baseUrl + "/api/memoryMethod" and
     * handles the reply on the callback.
     */
    public void getCodeChart(String type) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/memoryMethod")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(type)))
                .build()
                .execute(new CodeChartEntityCallback() {
                    @Override
                    public void onResponse(CodeChartEntity response, int id) {
                        super.onResponse(response, id);
                        setCode(response.getCode());
                        // Code 0 means success. Results are appended without clearing, so calling
                        // this again adds the same entries a second time.
                        if (response.getCode() == 0) {
                            list1.addAll(response.getResult());
                        } else {
                            // Any other code shows the server's message, and list1 is left
                            // unchanged.
                            Toast.makeText(NumberBePicActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only passed to the base callback. Nothing is shown here,
                        // and list1 keeps whatever it held.
                        super.onError(call, e, id);
                    }
                });

    }

}
