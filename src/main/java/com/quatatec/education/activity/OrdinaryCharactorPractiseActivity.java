/*
 * Runs a timed letter-card drill. It fills a deck of letter pairs, requests a code chart for the
 * chosen style from the server, and only then shows the deck as swipeable cards. Each card shows
 * its pair as text. Tapping the text swaps in that letter's picture and records the pair in
 * charactorCodeList, and each swipe records the card's string in practiseList. Tapping the
 * countdown hands both lists to the results screen. Once the deck is swiped away, the same load
 * sequence runs again after a delay.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.Timeutils;
import com.quatatec.education.view.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * State is split across fields: list is the deck that sets the card count and is fed to the swipe
 * callback, list1 holds server chart entries, and practiseList and charactorCodeList collect the
 * user's actions for the results screen.
 */
public class OrdinaryCharactorPractiseActivity extends BaseActivity {
    /**
     * Besides showing the running time, this view is the only way shown here to reach the results
     * screen.
     */
    private TextView countDownTv;

    private Timeutils timeutils;

    /**
     * Chart entries from each successful reply are appended with addAll and never replaced, so a
     * refilled deck adds another batch. The adapter is built with this list, but its count and
     * card text come from list.
     */
    private  List<CodeChartEntity.ResultBean> list1;

    private String type;

    private String style;

    private List<String> positionList;

    /**
     * Card strings in the order they were swiped away. Nothing here clears it, so it keeps growing
     * across refills.
     */
    private List<String> practiseList;

    private List<Integer> practiseList1;

    //乱序编码
    private List<String> charactorCodeList;

    /**
     * initView replaces this with a new adapter each time it runs. The chart callback relies on
     * initView having just set it before calling notifyDataSetChanged.
     */
    MyAdapter myAdapter;

    /**
     * Deck of two-letter strings such as "Qq". Each initData call appends 1000 entries, and this
     * same list object is handed to the card swipe callback.
     */
    private List<String> list = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ordinary_charactor__practise);

        // Read once here, so the first load and every later refill send the same style to the
        // server.
        style=getIntent().getStringExtra("style");
        countDownTv = ((TextView) findViewById(R.id.countDownTv));
        timeutils = new Timeutils(countDownTv);
        list1=new ArrayList<>();
        positionList=new ArrayList<>();
        practiseList=new ArrayList<>();
        practiseList1 =new ArrayList<>();
        charactorCodeList =new ArrayList<>();
        // The timer runs from screen creation, before any cards have loaded; onPause pauses it and
        // onResume goes on with it.
        timeutils.startTimer();
        // The lists are sent as they stand when tapped, so cards not yet swiped or tapped are
        // missing from the results.
        countDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(OrdinaryCharactorPractiseActivity.this, MemoryPractiseResultCharacterActivity.class);
                Bundle bundle = new Bundle();
                // The Serializable casts work because both lists are ArrayList instances, and
                // ArrayList implements Serializable.
                bundle.putSerializable("practiseList", (Serializable) practiseList);
                bundle.putSerializable("charactorCodeList", (Serializable) charactorCodeList);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        });

        // No cards are shown yet at this point. initData only starts the request, and the card
        // view is built in the reply callback.
        initData(style);

    }




    /**
     * Builds the adapter, swipe callback, touch helper and card layout manager from scratch. It is
     * called from every successful chart reply, so each reload puts a new adapter and a new touch
     * helper on the same RecyclerView.
     */
    private void initView() {

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myAdapter = new MyAdapter(list1);
        // 提供默认动画，包括添加(addition)和删除(removal)
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(myAdapter);

        // The callback gets the adapter and the list deck, so swipes act on the same strings the
        // adapter displays. Its String type matches those deck entries.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), list);
        cardCallback.setOnSwipedListener(new OnSwipeListener<String>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
            }

            // s is the swiped card's deck string, for example "Mm". direction is ignored, so left
            // and right swipes are recorded alike.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, String s, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                Log.i("fjkfdkkfldsk", ".."+s);
                practiseList.add(s);
            }

            // The card callback calls this when its data is cleared, which in effect starts a new
            // round of the drill.
            @Override
            public void onSwipedClear() {
                Toast.makeText(OrdinaryCharactorPractiseActivity.this, "data clear", Toast.LENGTH_SHORT).show();
                // The refill waits 3000 ms. initData then appends another 1000 pairs to list and
                // sends a fresh chart request, whose reply rebuilds the view. Meanwhile
                // notifyDataSetChanged refreshes whichever adapter is still attached.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(style);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, 3000L);
            }

        });

        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager is given the same touch helper that is attached to the RecyclerView
        // just below, so card layout and swipe gestures share one helper.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);

    }
    /**
     * Binds deck strings from the outer list, not from the list1 it is built with. The card count
     * therefore equals list.size(), for example 1000 after the first load.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {


        private  List<CodeChartEntity.ResultBean> list1;

        public MyAdapter( List<CodeChartEntity.ResultBean> list1) {
            this.list1 = list1;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Every bind resets the card to its text side, because a recycled holder may still
            // show the previous card's picture.
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(String.valueOf(list.get(position)));
            holder.picforNum.setVisibility(View.GONE);
            // Each tap on the text appends the pair to charactorCodeList. Flipping one card back
            // and forth therefore records it once per flip.
            holder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.picforNum.setVisibility(View.VISIBLE);
                    holder.number.setVisibility(View.GONE);
                    // The string is compared with the 26 pairs "Aa" to "Zz". initData only builds
                    // that form, so exactly one branch matches, for example "Kk" loads R.mipmap.k.
                    // All branches are still tested after a match.
                    if (String.valueOf(list.get(position)).equals("Aa")){
                        charactorCodeList.add("Aa");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.a).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Bb")){
                        charactorCodeList.add("Bb");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.b).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Cc")){
                        charactorCodeList.add("Cc");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.c).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Dd")){
                        charactorCodeList.add("Dd");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.d).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ee")){
                        charactorCodeList.add("Ee");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.e).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ff")){
                        charactorCodeList.add("Ff");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.f).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Gg")){
                        charactorCodeList.add("Gg");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.g).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Hh")){
                        charactorCodeList.add("Hh");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.h).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ii")){
                        charactorCodeList.add("Ii");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.i).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Jj")){
                        charactorCodeList.add("Jj");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.j).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Kk")){
                        charactorCodeList.add("Kk");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.k).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ll")){
                        charactorCodeList.add("Ll");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.l).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Mm")){
                        charactorCodeList.add("Mm");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.m).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Nn")){
                        charactorCodeList.add("Nn");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.n).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Oo")){
                        charactorCodeList.add("Oo");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.o).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Pp")){
                        charactorCodeList.add("Pp");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.p).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Qq")){
                        charactorCodeList.add("Qq");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.q).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Rr")){
                        charactorCodeList.add("Rr");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.r).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ss")){
                        charactorCodeList.add("Ss");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.s).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Tt")){
                        charactorCodeList.add("Tt");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.t).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Uu")){
                        charactorCodeList.add("Uu");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.u).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Vv")){
                        charactorCodeList.add("Vv");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.v).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Ww")){
                        charactorCodeList.add("Ww");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.w).dontAnimate().into(holder.picforNum);
                    }
                    // "Xx" maps to the resource named xx, unlike the other pairs, which use their
                    // single lowercase letter.
                    if (String.valueOf(list.get(position)).equals("Xx")){
                        charactorCodeList.add("Xx");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.xx).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Yy")){
                        charactorCodeList.add("Yy");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.y).dontAnimate().into(holder.picforNum);
                    }
                    if (String.valueOf(list.get(position)).equals("Zz")){
                        charactorCodeList.add("Zz");
                        Glide.with(OrdinaryCharactorPractiseActivity.this).load(R.mipmap.z).dontAnimate().into(holder.picforNum);
                    }
                }
            });
            // Flipping back only swaps visibility. Nothing is removed from charactorCodeList.
            holder.picforNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.picforNum.setVisibility(View.GONE);
                    holder.number.setVisibility(View.VISIBLE);
                }
            });


        }

        @Override
        public OrdinaryCharactorPractiseActivity.MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.ordinary_charactor_practise_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The count follows the outer deck even if list1 is empty. Cards still appear only
            // after a successful reply, because that is when the adapter is created.
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView number;
            private ImageView picforNum;
            private RoundImageView iv_avatar;

            MyViewHolder(View itemView) {
                super(itemView);
                number = ((TextView) itemView.findViewById(R.id.number));
                picforNum = ((ImageView) itemView.findViewById(R.id.picforNum));
                iv_avatar = ((RoundImageView) itemView.findViewById(R.id.iv_avatar));

            }
        }
    }
    /**
     * Builds the deck and then requests the chart. The request is asynchronous, so this method
     * returns before any card can be shown.
     */
    private void initData(String style) {
        //加载数据

        Random random = new Random();
        // 500 outer passes times 2 inner passes give 1000 strings per call, appended after
        // whatever list already holds.
        for (int i = 0; i < 500; i++) {
            for (int j = 0; j < 2; j++) {
                char letter1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(52));
                char letter2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(52));
                // Only letter1 decides the entry. It is uppercased and followed by its own
                // lowercase form, so drawing 'q' or 'Q' both give "Qq". Each pair covers 2 of the
                // 52 characters, so all 26 pairs are equally likely.
                char first = Character.toUpperCase(letter1);
                char last = Character.toLowerCase(first);
                list.add(String.valueOf(first)+String.valueOf(last));
            }
        }
        getCodeChart(style);

    }

    /**
     * The countdown pauses whenever the activity leaves the foreground, including while the
     * results screen opened from countDownTv is on top.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timeutils.puseTimer();
    }

    /**
     * onResume also runs right after onCreate, so startTimer is called both there and here on
     * first launch. What a repeated call does is up to Timeutils.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timeutils.startTimer();
    }

    /**
     * Posts the style as a JSON body, serialized by Gson from a NumberPicTypeBean, to the
     * memoryMethod endpoint under CommonValue.baseUrl. The result is handled in the
     * CodeChartEntityCallback below.
     */
    public void getCodeChart(final String style){
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/memoryMethod")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(style)))
                .build()
                .execute(new CodeChartEntityCallback() {
                    @Override
                    public void onResponse(CodeChartEntity response, int id) {
                        super.onResponse(response, id);
                        // setCode receives the response code before the branch, on success and on
                        // failure alike.
                        setCode(response.getCode());
                        // Code 0 is treated as success: the entries are appended to list1 and
                        // initView builds a new adapter. Any other code shows the server's
                        // message, and no cards appear.
                        if (response.getCode()==0){
                            list1.addAll(response.getResult());
                            initView();
                            // initView has just assigned myAdapter, so this refers to the newly
                            // created adapter.
                            myAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(OrdinaryCharactorPractiseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }

                    // A failed request only reaches the base callback here. No message is shown
                    // and initView is not called, so the deck stays hidden.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

}
