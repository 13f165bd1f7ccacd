/*
 * Shows a deck of swipeable picture cards. getCodeChart posts picture type "2" to
 * /api/memoryMethod without a token header; on success the results go into list1 and
 * prepareDataList builds two cards per result into mList. SwipeCardLayoutManager lays out the
 * deck, and an ItemTouchHelper driven by SwipeCardCallBack handles swipes on the same mList and
 * adapter. The adapter receives both mList and list1.
 */
package com.quatatec.education.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.UniversalAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.bean.SwipeCardBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.callback.SwipeCardCallBack;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.CardConfig;
import com.quatatec.education.util.SwipeCardLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 图形翻转滑动牌
 */
public class CharacterMemoryUseActivity extends BaseActivity {
    private RecyclerView mActivity_review;
    private UniversalAdapter mAdatper;
    /**
     * Cards shown in the deck; filled only by prepareDataList and shared with the adapter and the
     * swipe callback, so it is changed in place rather than replaced.
     */
    private ArrayList<SwipeCardBean> mList;//数据的List
    /**
     * Raw server results; each entry supplies the picture for two consecutive cards.
     */
    private List<CodeChartEntity.ResultBean> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charactor_memory);
        list1 = new ArrayList<>();
        // initView must run before setData, because it creates mList, which setData hands to the
        // adapter and the swipe callback.
        initView();
        initData();
        setData();

        // The deck is wired up before this request, so it starts empty and fills in once the
        // response arrives.
        getCodeChart("2");


    }

    private void initView() {
        mList = new ArrayList<>();
        mActivity_review = (RecyclerView) findViewById(R.id.activity_review);
    }


    /**
     * Appends, never clears: for 3 results it adds 6 cards, cards 0 and 1 sharing result 0's
     * picture. Each title is a random letter in upper case followed by the same letter in lower
     * case, e.g. "Kk", because ch2 is derived from ch1.
     */
    private void prepareDataList() {
        //构建数据
        Random r = new Random();
        for (int i = 0; i < list1.size(); ++i) {
            for (int j = 0; j < 2; ++j) {
                char ch1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".length()));
                char ch2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".length()));
                ch1 = Character.toUpperCase(ch1);
                ch2 = Character.toLowerCase(ch1);
                SwipeCardBean cardItem = new SwipeCardBean();
                cardItem.title = String.valueOf(ch1) + String.valueOf(ch2);
                cardItem.resoutimage = list1.get(i).getPicture();
                mList.add(cardItem);
            }
        }

    }

    private void setData() {
        //为RecyclerView设置Manager
        SwipeCardLayoutManager layoutManager = new SwipeCardLayoutManager(this);
        mActivity_review.setLayoutManager(layoutManager);
        mAdatper = new UniversalAdapter(mList, this,list1);
        mActivity_review.setAdapter(mAdatper);

        //初始化CardConfig
        CardConfig.initConfig(this);

        //设置CallBack
        ItemTouchHelper.Callback callBack = new SwipeCardCallBack(mList, mAdatper, mActivity_review);

        //创建并设置ItemTouchtHelper
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(mActivity_review);
    }

    private void initData() {

    }


    public void getCodeChart(String picType) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+ "/api/memoryMethod")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(picType)))
                .build()
                .execute(new CodeChartEntityCallback() {
                    @Override
                    public void onResponse(CodeChartEntity response, int id) {
                        super.onResponse(response, id);
                        // Hands the code to BaseActivity, which leaves for login on code 88.
                        setCode(response.getCode());
                        if (response.getCode() == 0) {
                            // Results are appended, so each successful call adds to earlier ones.
                            list1.addAll(response.getResult());
                            mAdatper.notifyDataSetChanged();
                            prepareDataList();
                        } else {
                            Toast.makeText(CharacterMemoryUseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }


}
