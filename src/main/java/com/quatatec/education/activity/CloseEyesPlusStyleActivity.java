/*
 * Runs one round of a number-grid game: each resume puts the numbers 1 to n² for a square grid of
 * side 2 to 9 in random order and hands them to a CloseEyesPlusStyleListAdapter together with the
 * player's best rank and the shared chronometer. onCreate reads the "position", "myRank" and
 * "worldRank" extras and wires the views once, while onResume rebuilds the numbers, the adapter
 * and the grid and starts a CloseEyesCountTimer that also receives the Random, the numbers and the
 * rank and close-eye panels. The static CommonValue.CLOSEEYE and CommonValue.FINISHMORE strings
 * carry state between this screen and others; onResume, the close-eye button and onPause each
 * write them.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.adapter.CloseEyesPlusStyleListAdapter;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.CloseEyesCountTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

//闭眼斯巴达式（1~81）
public class CloseEyesPlusStyleActivity extends BaseActivity {

    private RecyclerView close_eyes_plus_recyclerview;
    /**
     * Text form of the shuffled numbers; this one list object is given to each new adapter and is
     * cleared and refilled on every resume.
     */
    private List<String> list;
    /**
     * Grid size index from the launching intent, "0" to "7"; the extra must be present because
     * onResume calls equals on it.
     */
    private String position;
    private String myRank;
    Chronometer mChronometer;
    private RelativeLayout ready;
    private TextView countTv;
    private ImageView backArrow;
    private TextView myBest;
    private TextView worldBest;
    private String worldRank;
    private LinearLayout close_eye_layout;
    private Button closeEyeBtn;
    private LinearLayout rank_layout;
    private CloseEyesPlusStyleListAdapter closeEyesPlusStyleListAdapter;
    private CloseEyesCountTimer closeEyesCountTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_eyes_plus_style);
        Intent intent = getIntent();
        position = intent.getStringExtra("position");
        myRank = intent.getStringExtra("myRank");
        worldRank = intent.getStringExtra("worldRank");
        close_eyes_plus_recyclerview = findViewById(R.id.close_eyes_plus_recyclerview);
        countTv = findViewById(R.id.countTv);
        ready = findViewById(R.id.ready);
        mChronometer = findViewById(R.id.chronometer);
        close_eye_layout = findViewById(R.id.close_eye_layout);
        rank_layout = findViewById(R.id.rank_layout);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeEyeBtn = findViewById(R.id.closeEyeBtn);
        // The rank panel starts visible and the close-eye panel hidden; the close-eye button
        // restores this same pair.
        rank_layout.setVisibility(View.VISIBLE);
        close_eye_layout.setVisibility(View.GONE);
        list = new ArrayList<>();
        myBest = findViewById(R.id.myBest);
        worldBest = findViewById(R.id.worldBest);
        myBest.setText("我的最佳: " + myRank);
        worldBest.setText("世界最佳: " + worldRank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A FINISHMORE of "finish_more" closes this screen on resume. The flag is reset first so
        // that only one resume consumes it.
        if ("finish_more".equals(CommonValue.FINISHMORE)){
            CommonValue.FINISHMORE = "cancel_finish";
            finish();
            return;
        }
        // Moving the base to the current elapsed time and stopping the chronometer makes the
        // round's timing start from this resume instead of carrying over time from an earlier
        // round.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        Random rand = new Random();
        Vector<Integer> list_num = new Vector<>();
        // Each branch draws values in 1..n and keeps only unseen ones until all n are present,
        // which gives a random order of 1..n. Example for n = 4: draws 3, 3, 1, 4, 2 keep 3, 1, 4,
        // 2. Repeats grow likelier as the Vector fills and contains scans it each time, so the
        // 81-cell case needs about 400 draws on average. A position outside "0".."7" leaves the
        // list empty.
        if (position.equals("0")) { // 2*2 4个键
            for (int i = 0, num; i < 4; ) {
                num = rand.nextInt(4) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("1")) { // 3*3 9个键
            for (int i = 0, num; i < 9; ) {
                num = rand.nextInt(9) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("2")) { // 4*4 16个键
            for (int i = 0, num; i < 16; ) {
                num = rand.nextInt(16) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("3")) { // 5*5 25个键
            for (int i = 0, num; i < 25; ) {
                num = rand.nextInt(25) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("4")) { // 6*6 36个键
            for (int i = 0, num; i < 36; ) {
                num = rand.nextInt(36) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("5")) { // 7*7 49个键
            for (int i = 0, num; i < 49; ) {
                num = rand.nextInt(49) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("6")) { // 8*8 64个键
            for (int i = 0, num; i < 64; ) {
                num = rand.nextInt(64) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        } else if (position.equals("7")) { // 9*9 81个键
            for (int i = 0, num; i < 81; ) {
                num = rand.nextInt(81) + 1;
                if (!list_num.contains(num)) {
                    list_num.add(num);
                    i++;
                }
            }
        }

        // Clearing first matters because onResume runs again after every pause; without it each
        // return would append another full set of numbers.
        list.clear();
        for (int n: list_num) {
            list.add(n + "");
        }

        closeEyesPlusStyleListAdapter = new CloseEyesPlusStyleListAdapter(this, list,myRank,mChronometer);
        // The column count is the grid side, position + 2, so position "3" gives 5 columns for 25
        // numbers, which makes 5 rows. Any other position falls back to 2 columns.
        GridLayoutManager manager;
        if (position.equals("0")) {// 2*2 4个键
            manager = new GridLayoutManager(this, 2);
        } else if (position.equals("1")) {// 3*3 9个键
            manager = new GridLayoutManager(this, 3);
        } else if (position.equals("2")) {// 4*4 16个键
            manager = new GridLayoutManager(this, 4);
        } else if (position.equals("3")) {// 5*5 25个键
            manager = new GridLayoutManager(this, 5);
        } else if (position.equals("4")) {// 6*6 36个键
            manager = new GridLayoutManager(this, 6);
        } else if (position.equals("5")) {// 7*7 49个键
            manager = new GridLayoutManager(this, 7);
        } else if (position.equals("6")) {// 8*8 64个键
            manager = new GridLayoutManager(this, 8);
        } else if (position.equals("7")) {// 9*9 81个键
            manager = new GridLayoutManager(this, 9);
        } else {
            manager = new GridLayoutManager(this, 2);
        }

        close_eyes_plus_recyclerview.setLayoutManager(manager);
        close_eyes_plus_recyclerview.setAdapter(closeEyesPlusStyleListAdapter);
        closeEyesPlusStyleListAdapter.setRecyclerItemClickListener(new CloseEyesPlusStyleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {

            }
        });
        // Returns to the rank view and sets CLOSEEYE to "0", then notifies the adapter so every
        // cell is rebound after the flag changes.
        closeEyeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rank_layout.setVisibility(View.VISIBLE);
                close_eye_layout.setVisibility(View.GONE);
                CommonValue.CLOSEEYE = "0";
                closeEyesPlusStyleListAdapter.notifyDataSetChanged();
            }
        });
        // The ready overlay is shown before the countdown starts; the timer receives this overlay
        // along with the count text view, the chronometer, the numbers and both panels.
        ready.setVisibility(RelativeLayout.VISIBLE);
        Log.i("shenmingzhouqi", "onResume");
        // A new timer is built on every resume with 4000, 1000 and the text "GO"; holding it in
        // the field lets onPause cancel the one started by the latest resume.
        closeEyesCountTimer = new CloseEyesCountTimer(4000, 1000, countTv, "GO", ready,mChronometer,rand,list_num,rank_layout,close_eye_layout);
        closeEyesCountTimer.start();

    }

    /**
     * Leaving the screen puts CLOSEEYE back to "1" and clears any pending FINISHMORE, so an old
     * request cannot close this screen on the next resume. The chronometer stops while the screen
     * is away, and a running countdown is cancelled; onResume starts a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CommonValue.CLOSEEYE = "1";
        CommonValue.FINISHMORE = "cancel_finish";
        mChronometer.stop();
        if (closeEyesCountTimer != null) {
            closeEyesCountTimer.cancel();
        }

    }
}
