/*
 * Plays a timed number-grid round: on each resume the numbers 1 to n² for a grid of side 2 to 9
 * are put in random order and shown through a CloseEyesStyleListAdapter with the player's best
 * rank and the chronometer. A CloseEyesCountTimer is then started with the same Random, numbers,
 * overlay and panels. onCreate only reads the "position", "myRank" and "worldRank" extras and
 * binds views, and everything that belongs to a round is rebuilt in onResume. The static
 * CommonValue.CLOSEEYE and CommonValue.FINISHMORE strings carry state between this screen and
 * others and are written on resume, on the close-eye button and on pause.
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
import com.quatatec.education.adapter.CloseEyesStyleListAdapter;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.CloseEyesCountTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class CloseEyesStyleActivity extends BaseActivity {

    private RecyclerView close_eyes_recyclerview;
    /**
     * Holds the shuffled numbers as strings for the adapter; it is emptied and refilled each time
     * onResume builds a round.
     */
    private List<String> list;
    /**
     * Index from "0" to "7" that selects the grid side; onResume dereferences it, so the extra has
     * to be present.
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
    private CloseEyesStyleListAdapter closeEyesStyleListAdapter;
    private CloseEyesCountTimer closeEyesCountTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_eyes_style);
        Intent intent = getIntent();
        position = intent.getStringExtra("position");
        myRank = intent.getStringExtra("myRank");
        worldRank = intent.getStringExtra("worldRank");
        close_eyes_recyclerview = findViewById(R.id.close_eyes_recyclerview);
        countTv = findViewById(R.id.countTv);
        ready = findViewById(R.id.ready);
        mChronometer = findViewById(R.id.chronometer);
        close_eye_layout = findViewById(R.id.close_eye_layout);
        rank_layout = findViewById(R.id.rank_layout);
        closeEyeBtn = findViewById(R.id.closeEyeBtn);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial state shows the rank panel and hides the close-eye panel.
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
        // "finish_more" closes this screen on its next resume, and the flag is reset first so it
        // acts once.
        if ("finish_more".equals(CommonValue.FINISHMORE)){
            CommonValue.FINISHMORE = "cancel_finish";
            finish();
            return;
        }
        // Resetting the base to now and stopping the chronometer makes each round time from this
        // resume rather than from a previous one.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.stop();
        Random rand = new Random();
        Vector<Integer> list_num = new Vector<>();
        // Rejection sampling: a value in 1..n is drawn and added only if not yet present, until n
        // distinct values exist, which yields a random permutation. For n = 9, draws 5, 2, 5, 9
        // keep 5, 2, 9, with the repeated 5 skipped. Repeats grow as the list fills and contains
        // scans the whole Vector, so the 9×9 case costs roughly 400 draws. A position that matches
        // no branch yields an empty list.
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

        // Without the clear, every return to the screen would add another copy of the numbers to
        // the adapter's data.
        list.clear();
        for (int n : list_num) {
            list.add(n + "");
        }

        closeEyesStyleListAdapter = new CloseEyesStyleListAdapter(this, list,myRank,mChronometer);
        // Columns equal position + 2, so position "7" gives 9 columns for 81 cells in 9 rows; a
        // position that matches nothing falls back to 2.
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

        close_eyes_recyclerview.setLayoutManager(manager);
        close_eyes_recyclerview.setAdapter(closeEyesStyleListAdapter);
        closeEyesStyleListAdapter.setRecyclerItemClickListener(new CloseEyesStyleListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {

            }
        });
        // Puts the panels back to the rank view, sets CLOSEEYE to "0" and asks the adapter to
        // rebind all cells so they reflect the new flag.
        closeEyeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rank_layout.setVisibility(View.VISIBLE);
                close_eye_layout.setVisibility(View.GONE);
                CommonValue.CLOSEEYE = "0";
                closeEyesStyleListAdapter.notifyDataSetChanged();
            }
        });
        ready.setVisibility(RelativeLayout.VISIBLE);
        Log.i("shenmingzhouqi", "onResume");
        // The timer is constructed with 4000, 1000, the text "GO", the ready overlay, the
        // chronometer, the Random, the numbers and both panels; keeping it in a field lets onPause
        // cancel it.
        closeEyesCountTimer = new CloseEyesCountTimer(4000, 1000, countTv, "GO", ready,mChronometer,rand,list_num,rank_layout,close_eye_layout);
        closeEyesCountTimer.start();

    }

    /**
     * CLOSEEYE goes back to "1" and any pending FINISHMORE is cleared, so a stale request cannot
     * close the screen on a later resume. A running countdown is cancelled; onResume starts a new
     * one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CommonValue.CLOSEEYE = "1";
        CommonValue.FINISHMORE = "cancel_finish";
        // Halts the chronometer while the screen is away; onResume resets its base before the next
        // round.
        mChronometer.stop();
        if (closeEyesCountTimer != null) {
            closeEyesCountTimer.cancel();
        }
    }
}
