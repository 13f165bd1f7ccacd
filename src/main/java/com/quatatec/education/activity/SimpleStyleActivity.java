/*
 * Runs a number-grid round sized by the position extra: "0" to "7" give 4 to 81 numbers, 1 to n,
 * shuffled into a grid 2 to 9 columns wide. Each onResume resets and stops the Chronometer view,
 * deals a new shuffle to SimpleStyleListAdapter, shows the ready overlay and starts a fresh
 * MyCountTimer with the countdown text, overlay, chronometer and numbers. onPause stops the
 * chronometer and cancels that timer, so leaving and returning starts a new round. The best
 * results from the extras are shown, and the rank logo opens RankActivity.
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
import com.quatatec.education.QuataTecApplication;
import com.quatatec.education.adapter.SimpleStyleListAdapter;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.MyCountTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class SimpleStyleActivity extends BaseActivity {

    private RecyclerView simple_recyclerview;
    private List<String> list;
    /**
     * Board size "0" to "7" from the extras; it must be present, since onResume calls equals on
     * it.
     */
    private String position;
    private String myRank;
    private String worldRank;
    private TextView countTv;
    private RelativeLayout ready;
    /**
     * The project's util Chronometer, not android.widget.Chronometer; it is handed to both the
     * adapter and MyCountTimer.
     */
    Chronometer mChronometer;
    private TextView myBest;
    private TextView worldBest;
    private ImageView rank_logo;
    private ImageView backArrow;
    /**
     * Replaced on each onResume and null until the first one, which is why onPause checks it.
     */
    private MyCountTimer myCountTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_style);
        Intent intent = getIntent();
        position = intent.getStringExtra("position");
        myRank = intent.getStringExtra("myRank");
        worldRank = intent.getStringExtra("worldRank");
        simple_recyclerview = (RecyclerView) findViewById(R.id.simple_recyclerview);
        countTv = (TextView) findViewById(R.id.countTv);
        ready = (RelativeLayout) findViewById(R.id.ready);
        mChronometer = (Chronometer) findViewById(R.id.chronometer);
        myBest = (TextView) findViewById(R.id.myBest);
        worldBest = (TextView) findViewById(R.id.worldBest);

        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both values are shown as passed; a missing extra prints as "null" through string
        // concatenation.
        myBest.setText("我的最佳: " + myRank );
        worldBest.setText("世界最佳: " + worldRank);

        rank_logo = (ImageView) findViewById(R.id.rank_logo);
        rank_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SimpleStyleActivity.this,RankActivity.class);
                startActivity(intent);
            }
        });

        list = new ArrayList<>();
        // Adds this screen to QuataTecApplication's activity list.
        QuataTecApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting FINISHMORE to "finish_more" elsewhere closes this screen on return. It is reset
        // first so the request fires once.
        if ("finish_more".equals(CommonValue.FINISHMORE)) {
            CommonValue.FINISHMORE = "cancel_finish";
            finish();
            return;
        }
        // Puts the chronometer's base at the current elapsed time and stops it before the new
        // round is dealt.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        Random random = new Random();
        Vector<Integer> vector = new Vector<>();
        // Each branch draws from 1 to n and keeps only values not already in the vector until all
        // n are in, giving a random order of 1 to n. Example for "0": draws 3, 1, 3, 4, 2 keep 3,
        // 1, 4, 2. Any other position leaves the vector empty.
        if (position.equals("0")) {
            int i = 0;
            while (i < 4) {
                int j = random.nextInt(4) + 1;     //生成1-4之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("1")) {
            int i = 0;
            while (i < 9) {
                int j = random.nextInt(9) + 1;     //生成1-9之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("2")) {
            int i = 0;
            while (i < 16) {
                int j = random.nextInt(16) + 1;     //生成1-16之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("3")) {
            int i = 0;
            while (i < 25) {
                int j = random.nextInt(25) + 1;     //生成1-25之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("4")) {
            int i = 0;
            while (i < 36) {
                int j = random.nextInt(36) + 1;     //生成1-36之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("5")) {
            int i = 0;
            while (i < 49) {
                int j = random.nextInt(49) + 1;     //生成1-49之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("6")) {
            int i = 0;
            while (i < 64) {
                int j = random.nextInt(64) + 1;     //生成1-64之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        } else if (position.equals("7")) {
            int i = 0;
            while (i < 81) {
                int j = random.nextInt(81) + 1;     //生成1-81之间的随机数
                if (!vector.contains(j)) {
                    vector.add(j);
                    i++;
                }
            }
        }
        // list survives across resumes, so it is cleared before the new order is copied in as
        // strings.
        list.clear();
        for (Object num : vector) {
            list.add(num + "");
        }
        // The adapter gets the shuffled list, the chronometer and myRank.
        SimpleStyleListAdapter adapter = new SimpleStyleListAdapter(this, list, mChronometer,myRank);
        GridLayoutManager manager = null;
        // Column count is the square root of the number count, so "3" puts 25 numbers in 5
        // columns; any other position gets 2 columns and an empty list.
        if (position.equals("0")) {
            manager = new GridLayoutManager(this, 2);
        } else if (position.equals("1")) {
            manager = new GridLayoutManager(this, 3);
        } else if (position.equals("2")) {
            manager = new GridLayoutManager(this, 4);
        } else if (position.equals("3")) {
            manager = new GridLayoutManager(this, 5);
        } else if (position.equals("4")) {
            manager = new GridLayoutManager(this, 6);
        } else if (position.equals("5")) {
            manager = new GridLayoutManager(this, 7);
        } else if (position.equals("6")) {
            manager = new GridLayoutManager(this, 8);
        } else if (position.equals("7")) {
            manager = new GridLayoutManager(this, 9);
        } else {
            manager = new GridLayoutManager(this, 2);
        }
        simple_recyclerview.setLayoutManager(manager);
        simple_recyclerview.setAdapter(adapter);
        adapter.setRecyclerItemClickListener(new SimpleStyleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {

            }
        });
        // The overlay is shown before a new MyCountTimer starts, and random and vector go to the
        // timer along with the views.
        ready.setVisibility(View.VISIBLE);
        Log.i("shenmingzhouqi", "onResume");
        myCountTimer = new MyCountTimer(4000, 1000, countTv, "GO", ready, mChronometer, random, vector);
        myCountTimer.start();
    }

    @Override
    protected void onPause() {
        // Stops the timer and a running countdown so a hidden screen is not timed. onResume resets
        // both anyway.
        super.onPause();
        mChronometer.stop();
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
    }
}
