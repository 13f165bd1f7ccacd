/*
 * Runs a number-card drill. It draws 101 random numbers from 0 to 99 and feeds them into a
 * swipeable card stack, over and over. It records which cards the user swipes away and which ones
 * they tap. The Adapter shows each card's number, loads a matching picture for it, and on a tap
 * flips between number and picture while logging the tap. Each swipe adds the card's number to
 * practiseList. When fewer than five cards remain, loadData waits one second and then appends the
 * same deck again. Tapping the countdown text sends the swiped list and the de-duplicated tapped
 * list to MemoryPractiseResultActivity and closes this screen.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fashare.stack_layout.StackLayout;
import com.fashare.stack_layout.transformer.AngleTransformer;
import com.fashare.stack_layout.transformer.StackPageTransformer;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.MyAlphaTransformer;
import com.quatatec.education.util.Timeutils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * All practice records live in memory in the fields below. They last only as long as this
 * instance, and the shown code hands them on only through the countdown click.
 */
public class NewOrdinaryPracticeActivity extends AppCompatActivity {
    /**
     * Filled once in initView. Every loadData batch appends this same list, so the card sequence
     * repeats every deck.size() cards, which is 101 after initView fills it.
     */
    List<Integer> deck = new ArrayList<>();
    StackLayout mStackLayout;
    /**
     * Assigned in initView to the very list the Adapter holds, so reads here and through
     * mAdapter.mData see the same cards. It is null until initView runs.
     */
    List<Integer> mData;
    /**
     * Filled from the "list1" intent extra, and null when that extra is absent.
     */
    List<CodeChartEntity.ResultBean> list1 ;
    private ImageView backArrow;
    private TextView countDownTv;
    private Timeutils timeutils;
    /**
     * Every swiped card number in swipe order. Duplicates are kept and the list is never cleared
     * while the screen lives. It is sent under the key "practiseList".
     */
    private List<String> practiseList;
    /**
     * Every tapped card number. Each tap de-duplicates it in place through removeDuplicate, so it
     * holds each number once, in first-tap order.
     */
    private List<String> practiseList1;
    /**
     * A copy of practiseList1 rebuilt on every tap. This list, not practiseList1, is what travels
     * under the key "practiseList1".
     */
    private List<String> quChongPractiseList1;
    /**
     * Order matters here. setContentView must come before any findViewById. initView must come
     * before loadData, because loadData's delayed task dereferences mAdapter, which initView
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_ordinary_practise);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        // The back arrow finishes without starting the result screen, so the swipe and tap records
        // are dropped.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                finish();
            }
        });
        initView();
        // The first batch lands only after loadData's one-second delay, so the stack has no cards
        // during that second.
        loadData(0);
    }

    private void initView() {
        // The cast succeeds only when the extra is an ArrayList or is absent. Any other
        // Serializable type throws ClassCastException here.
        list1 = (ArrayList<CodeChartEntity.ResultBean>) getIntent().getSerializableExtra("list1");
        practiseList = new ArrayList<String>();
        practiseList1 = new ArrayList<String>();
        quChongPractiseList1 = new ArrayList<>();
        countDownTv = (TextView) findViewById(R.id.countDownTv);
        // The timer is handed countDownTv, the same view whose tap ends the session below.
        timeutils = new Timeutils(countDownTv);
        // Starts counting as soon as the views are set up; onPause stops it and onResume starts it
        // again.
        timeutils.startTimer();
        // Tapping the countdown text ends the session and carries both record lists to the result
        // screen.
        countDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewOrdinaryPracticeActivity.this, MemoryPractiseResultActivity.class);
                Bundle bundle = new Bundle();
                // These casts hold because both lists are ArrayLists, which implement
                // Serializable. The bundle carries them as they stand at the moment of the tap.
                bundle.putSerializable("practiseList",(Serializable)practiseList);
                bundle.putSerializable("practiseList1",(Serializable)quChongPractiseList1);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means Back from the result screen does not return to this
                // practice stack.
                finish();
            }
        });
        // The loop runs for i = 0 through 100, and nextInt(100) yields 0 to 99 inclusive. So deck
        // holds 101 values, with repeats likely, and every value has a matching picture branch in
        // onBindViewHolder.
        Random r = new Random();
        for (int i = 0; i < 101; i++) {
            deck.add(r.nextInt(100));
        }
        mStackLayout = (StackLayout) findViewById(R.id.stack_layout);
        // The chained assignments make mAdapter.mData and this activity's mData point to one new
        // empty ArrayList, which loadData later grows.
        mStackLayout.setAdapter(mAdapter = new Adapter(mData = new ArrayList<>()));

        mStackLayout.addPageTransformer(new StackPageTransformer(), new MyAlphaTransformer(), new AngleTransformer());

        // 监听每次都划走的数字标识！
        mStackLayout.setOnSwipeListener(new StackLayout.OnSwipeListener() {
            // position indexes the shared mData list, so the swiped card's number is recorded as a
            // string such as "42". A zero card is logged as "0" even though it is shown as "00".
            @Override
            public void onSwiped(final View view, final int position, final boolean isRight, int remainCount) {
                // 添加
                practiseList.add(""+mData.get(position));

                // Each swipe made while fewer than five cards remain schedules another batch. A
                // batch arrives only after one second, so quick swipes can queue several batches,
                // each adding 101 cards.
                if (remainCount < 5) {
                    // The pre-increment stores the new page in the field before passing it, so
                    // after the initial loadData(0) the first refill passes 1.
                    loadData(++curPage);
                }
            }
        });
    }

    // 模拟加载数据
    private void loadData(int curPage) {
        // A Handler created on the UI thread posts to the main looper. So the append and the
        // notify run on the UI thread, one second after this call, and never overlap the swipe
        // listener's reads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 无限新增
                mAdapter.mData.addAll(deck);

                // The notify must follow the append so StackLayout re-reads getItemCount. Without
                // it, the appended cards would not be laid out.
                mAdapter.notifyDataSetChanged();
            }
        }, 1000);

    }



    /**
     * Created in initView. The swipe listener, the delayed loader and the tap handler all reach
     * the cards through it or through its shared list.
     */
    Adapter mAdapter;
    /**
     * Counts refills requested by the swipe listener. It only ever grows.
     */
    int curPage = 0;

    // 3. 准备 Adapter
    class Adapter extends StackLayout.Adapter<Adapter.ViewHolder> {
        /**
         * The backing list for every bound card. The constructor stores the reference, so this
         * list stays shared with the activity's mData field unless setData swaps it.
         */
        List<Integer> mData;

        /**
         * Swaps the reference without notifying the layout. After a swap, the activity's mData
         * field and the swipe listener still read the old list.
         */
        public void setData(List<Integer> data) {
            this.mData = data;
        }

        /**
         * Returns the live list, not a copy, so changes made through it alter the cards.
         */
        public List<Integer> getData() {
            return mData;
        }

        public Adapter(List<Integer> data) {
            this.mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the layout, not the inflater, attaches the card view.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
        }

        /**
         * The text is set first and then read back to pick a picture. That one string therefore
         * decides both what the card shows and which mipmap Glide loads.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mTextView.setText("" +mData.get(position));
            // Both visibilities are reset on every bind, so a reused holder starts with its number
            // showing, whatever state the tap toggle left it in.
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            // mData is only ever deck appended batch after batch, so position % 101 picks
            // the same entry the card shows and the background value equals the card number. For
            // position 205, 205 % 101 = 3, and mData[205] also came from index 3 of the third
            // batch.
            holder.itemView.findViewById(R.id.layout_content).setBackgroundColor(deck.get(position % deck.size()));
            // The rewrite to "00" happens after the comparison. It changes what the card shows,
            // but not which picture is chosen.
            if(holder.mTextView.getText().toString().equals("0")){
                holder.mTextView.setText("00");;
                // dontAnimate keeps Glide from fading the picture in, so a tap reveals it at once.
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.zero).dontAnimate().into(holder.icon);
            }else if("1".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.one).dontAnimate().into(holder.icon);
            }else if("2".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.two).dontAnimate().into(holder.icon);
            }else if("3".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.three).dontAnimate().into(holder.icon);
            }else if("4".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.four).dontAnimate().into(holder.icon);
            }else if("5".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.five).dontAnimate().into(holder.icon);
            }else if("6".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.six).dontAnimate().into(holder.icon);
            }else if("7".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.seven).dontAnimate().into(holder.icon);
            }else if("8".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.eight).dontAnimate().into(holder.icon);
            }else if("9".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.nine).dontAnimate().into(holder.icon);
            }else if("10".equals(holder.mTextView.getText().toString())){
                // From 10 up, the keys are two-digit strings compared exactly, so a padded form
                // such as "07" would match no branch. Only "0" gets the "00" rewrite above.
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ten).dontAnimate().into(holder.icon);
            }else if("11".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shiyi).dontAnimate().into(holder.icon);
            }else if("12".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shier).dontAnimate().into(holder.icon);
            }else if("13".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shisan).dontAnimate().into(holder.icon);
            }else if("14".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shisi).dontAnimate().into(holder.icon);
            }else if("15".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shiwu).dontAnimate().into(holder.icon);
            }else if("16".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shiliu).dontAnimate().into(holder.icon);
            }else if("17".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shiqi).dontAnimate().into(holder.icon);
            }else if("18".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shiba).dontAnimate().into(holder.icon);
            }else if("19".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.shijiu).dontAnimate().into(holder.icon);
            }else if("20".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershi).dontAnimate().into(holder.icon);
            }else if("21".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershiyi).dontAnimate().into(holder.icon);
            }else if("22".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershier).dontAnimate().into(holder.icon);
            }else if("23".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershisan).dontAnimate().into(holder.icon);
            }else if("24".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershisi).dontAnimate().into(holder.icon);
            }else if("25".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershiwu).dontAnimate().into(holder.icon);
            }else if("26".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershiliu).dontAnimate().into(holder.icon);
            }else if("27".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershiqi).dontAnimate().into(holder.icon);
            }else if("28".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershiba).dontAnimate().into(holder.icon);
            }else if("29".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.ershijiu).dontAnimate().into(holder.icon);
            }else if("30".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshi).dontAnimate().into(holder.icon);
            }else if("31".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshiyi).dontAnimate().into(holder.icon);
            }else if("32".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshier).dontAnimate().into(holder.icon);
            }else if("33".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshisan).dontAnimate().into(holder.icon);
            }else if("34".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshisi).dontAnimate().into(holder.icon);
            }else if("35".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshiwu).dontAnimate().into(holder.icon);
            }else if("36".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshiliu).dontAnimate().into(holder.icon);
            }else if("37".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshiqi).dontAnimate().into(holder.icon);
            }else if("38".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshiba).dontAnimate().into(holder.icon);
            }else if("39".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sanshijiu).dontAnimate().into(holder.icon);
            }else if("40".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishi).dontAnimate().into(holder.icon);
            }else if("41".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishiyi).dontAnimate().into(holder.icon);
            }else if("42".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishier).dontAnimate().into(holder.icon);
            }else if("43".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishisan).dontAnimate().into(holder.icon);
            }else if("44".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishisi).dontAnimate().into(holder.icon);
            }else if("45".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishiwu).dontAnimate().into(holder.icon);
            }else if("46".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishiliu).dontAnimate().into(holder.icon);
            }else if("47".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishiqi).dontAnimate().into(holder.icon);
            }else if("48".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishiba).dontAnimate().into(holder.icon);
            }else if("49".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.sishijiu).dontAnimate().into(holder.icon);
            }else if("50".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushi).dontAnimate().into(holder.icon);
            }else if("51".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushiyi).dontAnimate().into(holder.icon);
            }else if("52".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushier).dontAnimate().into(holder.icon);
            }else if("53".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushisan).dontAnimate().into(holder.icon);
            }else if("54".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushisi).dontAnimate().into(holder.icon);
            }else if("55".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushiwu).dontAnimate().into(holder.icon);
            }else if("56".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushiliu).dontAnimate().into(holder.icon);
            }else if("57".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushiqi).dontAnimate().into(holder.icon);
            }else if("58".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushiba).dontAnimate().into(holder.icon);
            }else if("59".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.wushijiu).dontAnimate().into(holder.icon);
            }else if("60".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushi).dontAnimate().into(holder.icon);
            }else if("61".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushiyi).dontAnimate().into(holder.icon);
            }else if("62".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushier).dontAnimate().into(holder.icon);
            }else if("63".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushisan).dontAnimate().into(holder.icon);
            }else if("64".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushisi).dontAnimate().into(holder.icon);
            }else if("65".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushiwu).dontAnimate().into(holder.icon);
            }else if("66".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushiliu).dontAnimate().into(holder.icon);
            }else if("67".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushiqi).dontAnimate().into(holder.icon);
            }else if("68".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushiba).dontAnimate().into(holder.icon);
            }else if("69".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.liushijiu).dontAnimate().into(holder.icon);
            }else if("70".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishi).dontAnimate().into(holder.icon);
            }else if("71".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishiyi).dontAnimate().into(holder.icon);
            }else if("72".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishier).dontAnimate().into(holder.icon);
            }else if("73".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishisan).dontAnimate().into(holder.icon);
            }else if("74".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishisi).dontAnimate().into(holder.icon);
            }else if("75".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishiwu).dontAnimate().into(holder.icon);
            }else if("76".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishiliu).dontAnimate().into(holder.icon);
            }else if("77".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishiqi).dontAnimate().into(holder.icon);
            }else if("78".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishiba).dontAnimate().into(holder.icon);
            }else if("79".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.qishijiu).dontAnimate().into(holder.icon);
            }else if("80".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashi).dontAnimate().into(holder.icon);
            }else if("81".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashiyi).dontAnimate().into(holder.icon);
            }else if("82".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashier).dontAnimate().into(holder.icon);
            }else if("83".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashisan).dontAnimate().into(holder.icon);
            }else if("84".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashisi).dontAnimate().into(holder.icon);
            }else if("85".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashiwu).dontAnimate().into(holder.icon);
            }else if("86".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashiliu).dontAnimate().into(holder.icon);
            }else if("87".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashiqi).dontAnimate().into(holder.icon);
            }else if("88".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashiba).dontAnimate().into(holder.icon);
            }else if("89".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.bashijiu).dontAnimate().into(holder.icon);
            }else if("90".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushi).dontAnimate().into(holder.icon);
            }else if("91".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushiyi).dontAnimate().into(holder.icon);
            }else if("92".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushier).dontAnimate().into(holder.icon);
            }else if("93".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushisan).dontAnimate().into(holder.icon);
            }else if("94".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushisi).dontAnimate().into(holder.icon);
            }else if("95".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushiwu).dontAnimate().into(holder.icon);
            }else if("96".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushiliu).dontAnimate().into(holder.icon);
            }else if("97".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushiqi).dontAnimate().into(holder.icon);
            }else if("98".equals(holder.mTextView.getText().toString())){
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushiba).dontAnimate().into(holder.icon);
            }else if("99".equals(holder.mTextView.getText().toString())){
                // The chain stops at 99, the largest value nextInt(100) can put in deck, so every
                // deck value reaches exactly one branch.
                Glide.with(NewOrdinaryPracticeActivity.this).load(R.mipmap.jiushijiu).dontAnimate().into(holder.icon);
            }
            // The listener is set again on each bind and captures this bind's position and holder.
            // A tap therefore records the number of the card currently bound to this view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clearing first keeps quChongPractiseList1 an exact copy of the de-duplicated
                    // list, instead of piling up earlier copies.
                    quChongPractiseList1.clear();
                    // Records the card's number as the swipe listener does, so a zero card is "0"
                    // in both lists (it is displayed as "00").
                    practiseList1.add("" + mData.get(position));
                    // removeDuplicate rewrites practiseList1 in place and returns that same list.
                    // Taps on 7, 3, 7 leave both lists as ["7", "3"] after the third tap.
                    quChongPractiseList1.addAll(removeDuplicate(practiseList1));
                    // The tap flips between number and picture. A second tap on the same card
                    // flips back and records the number again, which the de-duplication then
                    // drops.
                    if(holder.icon.getVisibility() == View.VISIBLE){
                        holder.icon.setVisibility(View.GONE);
                        holder.mTextView.setVisibility(View.VISIBLE);
                    }else{
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.mTextView.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         *
         * 集合去重复元素，保留原有顺序
         *
         * @param list
         * @return
         */
        public List<String> removeDuplicate(List<String> list) {
            // LinkedHashSet keeps the first occurrence of each string in insertion order, so ["5",
            // "3", "5", "3"] becomes ["5", "3"]. An empty list stays empty, and a null list throws
            // NullPointerException.
            Set<String> set = new LinkedHashSet<String>();
            set.addAll(list);
            // The argument itself is cleared and refilled, so callers see their own list change.
            // During this step the set holds the only copy of the values.
            list.clear();
            list.addAll(set);
            return list;
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first delayed batch lands, then grows by 101 with each batch.
            return mData.size();
        }

        // 可自定义 ViewHolder 设置好 View 的各种引用
        // 扩展自，StackLayout.ViewHolder
        public class ViewHolder extends StackLayout.ViewHolder {
            /**
             * Shows the card's number, taken from R.id.tv. It is hidden while the picture shows.
             */
            TextView mTextView;
            /**
             * Shows the card's picture, taken from R.id.icon. Glide fills it in onBindViewHolder.
             */
            ImageView icon;

            /**
             * The views are looked up once here, so binds do not repeat findViewById for them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.tv);
                icon = (ImageView) itemView.findViewById(R.id.icon);
            }
        }
    }

    /**
     * Stopping the timer on pause keeps it from counting while another screen is in front,
     * including the result screen during the hand-off.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timeutils.stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch onResume follows onCreate, so startTimer is reached from both initView
        // and here before any pause.
        timeutils.startTimer();
    }

    /**
     * Shows a short toast, using this activity as the context.
     */
    void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
