/*
 * Runs a timed number-grid round. Each time the screen resumes, it shuffles the numbers 1 to N
 * into a list, lays them out in a grid, resets the chronometer and starts a countdown over the
 * ready overlay. The grid size comes from the "position" extra: "0" through "7" give an n-column
 * grid with N = n², where n is the position plus 2. The list, chronometer and player's best go to
 * OrdinaryStyleListAdapter. The countdown timer gets the chronometer, the shuffled numbers and the
 * same Random. onPause stops the chronometer and cancels the countdown.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.adapter.OrdinaryStyleListAdapter;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.MyCountTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * 普通样式的卡片点击后的效果展示
 */
public class OrdinaryStyleActivity extends BaseActivity {
    private RecyclerView ordinary_recyclerview;
    private TextView countTv;
    private RelativeLayout ready;
    private OrdinaryStyleListAdapter ordinaryStyleListAdapter;
    private MyCountTimer myCountTimer;
    /**
     * Backing list shared with the adapter, holding the shuffled numbers as strings; it is cleared
     * and refilled on each resume.
     */
    private List<String> list;
    private TextView myBest;
    private TextView worldBest;
    Chronometer mChronometer;
    /**
     * Grid-size selector read once from the Intent in onCreate. It must be non-null because
     * onResume calls equals on it directly. Only "0" to "7" are handled; any other value yields an
     * empty list in a two-column grid.
     */
    private String position;
    /**
     * Shown in the my-best label and passed to the adapter as read from the Intent, so a missing
     * extra is displayed as the text "null".
     */
    private String myRank;
    private String worldRank;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordinary_style);
        Intent intent=getIntent();
        position=intent.getStringExtra("position");
        myRank=intent.getStringExtra("myRank");
        worldRank=intent.getStringExtra("worldRank");
        ordinary_recyclerview= (RecyclerView) findViewById(R.id.ordinary_recyclerview);
        countTv=findViewById(R.id.countTv);
        ready=findViewById(R.id.ready);
        mChronometer = (Chronometer) this.findViewById(R.id.chronometer);

        backArrow=findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list=new ArrayList<>();


        myBest= (TextView) findViewById(R.id.myBest);
        worldBest= (TextView) findViewById(R.id.worldBest);
        myBest.setText("我的最佳: "+myRank);
        worldBest.setText("世界最佳: "+worldRank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否退出这个页面
        if("finish_more".equals(CommonValue.FINISHMORE)){
            CommonValue.FINISHMORE="cancel_finish";
            finish();
            return;
        }
        // The chronometer is rebased to the current elapsed time and stopped before the countdown,
        // so each resume begins a new round from this point.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();//停止计时
        //初始化随机数去重集合
        Random random = new Random();
        Vector<Integer> integers = new Vector<>();
        // Each branch fills integers with a random order of 1..N by drawing values and skipping
        // ones already present. For "0" (N = 4), the draws 3, 3, 1, 4, 1, 2 give [3, 1, 4, 2]. A
        // loop ends only when all N distinct values have appeared, and Vector.contains scans
        // linearly, so "7" (N = 81) makes the most repeat draws.
        if (position.equals("0")) {
            int i = 0;
            while (i<4) {
                int num = random.nextInt(4) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("1")){
            int i = 0;
            while (i<9) {
                int num = random.nextInt(9) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("2")){
            int i = 0;
            while (i<16) {
                int num = random.nextInt(16) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("3")){
            int i = 0;
            while (i<25) {
                int num = random.nextInt(25) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("4")){
            int i = 0;
            while (i<36) {
                int num = random.nextInt(36) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("5")){
            int i = 0;
            while (i<49) {
                int num = random.nextInt(49) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("6")){
            int i = 0;
            while (i<64) {
                int num = random.nextInt(64) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }else if(position.equals("7")){
            int i = 0;
            while (i<81) {
                int num = random.nextInt(81) + 1;
                if (!(integers.contains(num))) {
                    integers.add(num);
                    i++;
                }
            }
        }
        // Clearing first keeps numbers from a previous resume out of the new round.
        list.clear();
        for (int integer : integers) {
            list.add(integer+"");
        }
        // A new adapter is created on every resume, so the grid always shows the freshly shuffled
        // list.
        ordinaryStyleListAdapter= new OrdinaryStyleListAdapter(OrdinaryStyleActivity.this, list,mChronometer,myRank);
        GridLayoutManager gridLayoutManager=null;
        // Columns equal position plus 2, matching the square sizes drawn above: "2" gives 4
        // columns for 16 items, which is 4 rows of 4.
        if (position.equals("0")) {
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,2);
        }else if(position.equals("1")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,3);
        }else if(position.equals("2")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,4);
        }else if(position.equals("3")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,5);
        }else if(position.equals("4")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,6);
        }else if(position.equals("5")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,7);
        }else if(position.equals("6")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,8);
        }else if(position.equals("7")){
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,9);
        }else{
            gridLayoutManager = new GridLayoutManager(OrdinaryStyleActivity.this,2);
        }
        ordinary_recyclerview.setLayoutManager(gridLayoutManager);

        //添加适配器
        ordinary_recyclerview.setAdapter(ordinaryStyleListAdapter);
        // The listener registered here does nothing with the clicked position or list.
        ordinaryStyleListAdapter.setRecyclerItemClickListener(new OrdinaryStyleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {

            }
        });
        //开始执行倒计时
        ready.setVisibility(View.VISIBLE);
        Log.i("shenmingzhouqi", "onResume");
        // A new timer is built on each resume, replacing the one cancelled in onPause. It receives
        // the count label, the text "GO", the overlay made visible above, the chronometer, and the
        // same Random and shuffled integers.
        myCountTimer = new MyCountTimer(4000L,1000L,countTv,"GO",ready,mChronometer,random,integers);
        myCountTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the timing and a running countdown while the screen is in the background.
        // onResume resets both before the next run.
        mChronometer.stop();
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
    }
}
