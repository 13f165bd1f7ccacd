/*
 * Shows a timed deck of swipeable number cards and records what the user sees and swipes. onCreate
 * reads a list of CodeChartEntity.ResultBean entries from the launching intent, starts timeutils
 * on countDownTv and calls initData. initData fills list with random numbers from 0 to 99, then
 * initView turns the RecyclerView into a swipe deck through CardLayoutManager and ItemTouchHelper.
 * MyAdapter shows each number, loads the list1 picture at that index and appends it to
 * positionList, while each swipe appends the card's picture and number to practiseList and
 * practiseList1. Tapping countDownTv sends those three lists to MemoryPractiseResultActivity, and
 * onPause and onResume stop and restart the timer.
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
import com.stone.card.library.CardSlidePanel;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.Timeutils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

//普通练习的界面
public class OrdinaryPractiseActivity extends BaseActivity {
    /**
     * Card numbers for the deck, each from 0 to 99, appended by initData. MyAdapter reports its
     * size as the item count, and the swipe callback is built on it, so the Integer passed to
     * onSwiped is one of these values. initData appends to it and does not clear it first.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Picture of the list1 entry for every card bind, appended in onBindViewHolder. A card bound
     * again, for example after initView builds a new adapter, appends its picture a second time.
     * It is sent to the result screen under the key positionList.
     */
    private List<String> positionList;
    /**
     * Picture of each swiped card, in swipe order, appended by onSwiped and sent under the key
     * practiseList.
     */
    private List<String> practiseList;
    /**
     * Entries from the intent extra list1, indexed directly by card number. Because card numbers
     * run from 0 to 99, the list must hold at least 100 entries or a bind or swipe throws
     * IndexOutOfBoundsException.
     */
    private List<CodeChartEntity.ResultBean> list1;
    /**
     * Number of each swiped card, appended in the same callback as practiseList, so index i in
     * both lists describes the same swipe.
     */
    private List<Integer>practiseList1;
    /**
     * Replaced by a new MyAdapter each time initView runs.
     */
    MyAdapter myAdapter;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;

    private ImageView backArrow;
    private TextView countDownTv;//倒计时
    private Timeutils timeutils;//倒计时的工具类
    /**
     * Value of the intent extra style, passed into initData each time the deck is built.
     */
    private String style;
    private String type;
    /**
     * Order matters here. The views, timeutils and the three recording lists are all set up before
     * initData runs, because initData calls initView, and from then on cards can be bound and
     * swiped, and those handlers append to positionList, practiseList and practiseList1. Each new
     * onCreate starts the three lists empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordinary_practise);
        // The back arrow only closes this screen. Nothing recorded is passed on, since the result
        // screen is opened only from countDownTv.
        backArrow=(ImageView)findViewById(R.id.backArrow);
        //返回上一页
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this activity without starting MemoryPractiseResultActivity, so
                // the recorded lists go with it.
                finish();
            }
        });
        Intent intent=getIntent();
        style=intent.getStringExtra("style");
        // getSerializableExtra returns null when the extra is absent, and the cast lets null
        // through. In that case the first card bind fails at list1.get. The caller must supply an
        // ArrayList here, or the cast throws.
        list1=(ArrayList<CodeChartEntity.ResultBean>)intent.getSerializableExtra("list1");
        countDownTv=(TextView)findViewById(R.id.countDownTv);
        // The timer utility is bound to countDownTv, the same view that acts as the button for the
        // result screen below.
        timeutils=new Timeutils(countDownTv);
        // The lists are created here, before initData, so the first bind and the first swipe
        // already have a list to append to.
        positionList=new ArrayList<>();
        practiseList=new ArrayList<>();
        practiseList1=new ArrayList<>();
        // Started here once, and onResume calls startTimer again as part of the normal launch
        // sequence.
        timeutils.startTimer();
        // Tapping the timer text opens the result screen with the three lists as they stand at
        // that moment. This activity is not finished, so onPause stops the timer, and going back
        // returns to the same deck with the lists still growing.
        countDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(OrdinaryPractiseActivity.this,MemoryPractiseResultActivity.class);
               Bundle bundle=new Bundle();
               // The keys are plain string literals, so any reader of these extras has to use the
               // same three strings. The Serializable casts hold because all three fields are
               // ArrayList instances.
               bundle.putSerializable("practiseList",(Serializable)practiseList);
               bundle.putSerializable("practiseList1",(Serializable)practiseList1);
               bundle.putSerializable("positionList",(Serializable)positionList);
               intent.putExtras(bundle);
               startActivity(intent);
            }
        });
        // Called last so the views and lists above exist before the deck is built.
        initData(style);
    }

    /**
     * Builds the card deck on the RecyclerView: an adapter over list, a
     * CardItemTouchHelperCallback whose listener records swipes, an ItemTouchHelper driven by that
     * callback, and a CardLayoutManager that stacks the items as cards. It runs from initData, so
     * it runs on first load and again after every onSwipedClear, each time creating a new adapter,
     * callback, helper and layout manager for the same RecyclerView.
     */
    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter takes list1 only for pictures. How many cards exist comes from list, through
        // getItemCount.
        myAdapter=new MyAdapter(list1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        // The callback is given the adapter and list. With Integer as its type, onSwiped receives
        // the card's number from list rather than a position.
        CardItemTouchHelperCallback<Integer> cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), list);
        cardCallback.setOnSwipedListener(new OnSwipeListener<Integer>() {

            // Called while a card is being dragged, with a ratio and direction. Here it only casts
            // the holder, so dragging changes nothing on screen beyond what the library does
            // itself.
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
            }

            // Records one finished swipe. The direction is ignored, so swipes to either side are
            // recorded the same way.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Integer integer, int direction) {
                MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
                Log.i("fjkfdkkfldsk",".."+integer);
               // integer is a card number from 0 to 99 and is used directly as a list1 index. For
               // example, swiping a card that shows 42 appends list1.get(42).getPicture() here and
               // 42 to practiseList1 on the next line, which keeps the two lists aligned.
               practiseList.add(list1.get(integer).getPicture());//将所滑的图片，题目存入容器
                practiseList1.add(integer);
            }

            // Runs when the callback reports the data cleared. The toast appears, then initData
            // appends another 101 numbers and initView rebuilds the deck, so practice continues
            // until the user taps the timer or leaves.
            @Override
            public void onSwipedClear() {
                Toast.makeText(OrdinaryPractiseActivity.this,"data clear",Toast.LENGTH_SHORT).show();
                // Rebuilding re-binds cards through a new adapter, and every such bind appends to
                // positionList again.
                initData(style);
            }

        });
        // The helper is created from the callback first, because CardLayoutManager takes it in its
        // constructor.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        // The card layout manager replaces any one set by an earlier initView.
        // attachToRecyclerView then connects swipe gestures to the callback.
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }
//产生随机数
    private void initData(String style) {
            // A new Random is made on every call. The loop runs for i from 0 to 100, so it appends
            // 101 values, each from nextInt(100) and therefore between 0 and 99. Numbers may
            // repeat, and 100 never appears.
            Random rand = new Random();
            for (int i = 0; i < 101; i++) {
                list.add(rand.nextInt(100));
            }
                // Right after the loop, list holds at least the 101 values just added. This check
                // is therefore true on every call, and initView always runs.
                if(list.size()>=100){
                    initView();
                }
    }
    /**
     * Adapter for the card deck. The card at position n shows list.get(n), while its picture comes
     * from list1 at the index equal to that number, not at n. Every bind also appends to the
     * activity's positionList.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * Shadows the activity field of the same name. initView passes the activity's list1, so
         * both names refer to the same list.
         */
        private List<CodeChartEntity.ResultBean> list1;
        public  MyAdapter(List<CodeChartEntity.ResultBean>list1){
            this.list1=list1;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordinary_practise_item, parent, false);
            return new MyViewHolder(view);
        }
        /**
         * Gets its result in four steps: it writes list.get(position) into the number text, parses
         * that text back into tvnumber, picks the branch whose string equals the text, and in that
         * branch loads list1.get(tvnumber) into picforNum with a placeholder specific to that
         * number and appends the same picture to positionList. Every bind repeats the append,
         * including rebinds of a position already shown.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Set every time because holders are recycled between positions.
            holder.number.setVisibility(View.VISIBLE);
            // Only zero is padded. Value 0 shows "00", while values 1 to 9 stay single digits,
            // such as "7", so the chain below matches "00" but never "0" or "07".
            if(String.valueOf(list.get(position)).equals("0")) {
                // picforNum is set GONE in both branches, so the card shows only its number. The
                // Glide loads below still target that view.
                holder.picforNum.setVisibility(View.GONE);
                holder.number.setText("0"+String.valueOf(list.get(position)));
            }
                else{
                    holder.picforNum.setVisibility(View.GONE);
                holder.number.setText(String.valueOf(list.get(position)));
            }
            // Parses the displayed text back into the index. "00" gives 0 and "42" gives 42, so
            // tvnumber always equals list.get(position).
            final int tvnumber=Integer.parseInt(holder.number.getText().toString());
            String b=String.valueOf(list.get(position));
            // Exact string matches on the displayed text. Every value initData can produce, from 0
            // to 99, matches exactly one branch, and the order of branches does not change which
            // one matches.
            if("00".equals(holder.number.getText().toString())){
                // The zero card uses index 0 directly, which is the same as tvnumber here. The
                // mipmap placeholder is shown while the picture loads, and dontAnimate turns off
                // the transition when the picture arrives.
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(0).getPicture()).placeholder(R.mipmap.zero).dontAnimate().into(holder.picforNum);
                // This append happens on every bind of a zero card, not only the first.
                positionList.add(list1.get(0).getPicture());
            }
         else if("1".equals(holder.number.getText().toString())){
                // From here on, each branch repeats two steps for one value: it loads
                // list1.get(tvnumber) with that value's own placeholder resource, then appends the
                // same picture. The append re-parses the text instead of using tvnumber, and both
                // give the same index.
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.one).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
            else if("2".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.two).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else if("3".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.three).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
        else if("4".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.four).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("5".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.five).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
            else if("6".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.six).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("7".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.seven).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("8".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.eight).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
        else if("9".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.nine).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("10".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ten).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("11".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else if("12".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("13".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else if("14".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("15".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("16".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("17".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("18".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("19".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.shijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("20".equals(holder.number.getText().toString())){
                // Example: list.get(position) is 20, so the text is "20", tvnumber is 20, this
                // branch loads list1.get(20) behind its own placeholder, and positionList gains
                // that same picture.
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("21".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("22".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("23".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("24".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("25".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("26".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("27".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("28".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("29".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.ershijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("30".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("31".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("32".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("33".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("34".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("35".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("36".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("37".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("38".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("39".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sanshijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("40".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("41".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("42".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("43".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("44".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("45".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("46".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("47".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("48".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("49".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.sishijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("50".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("51".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("52".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("53".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("54".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("55".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("56".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("57".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("58".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("59".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.wushijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("60".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else  if("61".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else  if("62".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
         else  if("63".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("64".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("65".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("66".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("67".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("68".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("69".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.liushijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("70".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("71".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("72".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("73".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("74".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("75".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("76".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("77".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("78".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("79".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.qishijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("80".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("81".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("82".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("83".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("84".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("85".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("86".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("87".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("88".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("89".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.bashijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("90".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("91".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushiyi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("92".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushier).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("93".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushisan).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("94".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushisi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("95".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushiwu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("96".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushiliu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
           else if("97".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushiqi).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("98".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushiba).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
          else if("99".equals(holder.number.getText().toString())){
                Glide.with(OrdinaryPractiseActivity.this).load(list1.get(tvnumber).getPicture()).placeholder(R.mipmap.jiushijiu).dontAnimate().into(holder.picforNum);
                positionList.add(list1.get(Integer.parseInt(holder.number.getText().toString())).getPicture());
            }
        }
        /**
         * The count comes from list, so the deck has as many cards as list holds, for example 101
         * after the first initData, regardless of how many entries list1 has.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }
        /**
         * Holds the two views of one inflated card, looked up once when the holder is created and
         * reused on every rebind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView number;
            private ImageView picforNum;
             MyViewHolder(View itemView) {
                super(itemView);
                // Both ids must exist in R.layout.ordinary_practise_item, or the fields stay null
                // and the first bind throws.
                number = (TextView) itemView.findViewById(R.id.number);
                picforNum=(ImageView)itemView.findViewById(R.id.picforNum);
            }
        }
}
    @Override
    protected void onPause() {
        super.onPause();
        // This stops the countdown whenever the activity leaves the foreground, including when the
        // result screen opens from a tap on countDownTv; onResume starts it again.
        timeutils.stopTimer();
    }

    /**
     * Runs after onCreate on launch and again whenever the activity returns to the foreground,
     * such as going back from MemoryPractiseResultActivity, and it pairs with the stopTimer call
     * in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the same timeutils instance created in onCreate, bound to countDownTv.
        timeutils.startTimer();
    }
}
