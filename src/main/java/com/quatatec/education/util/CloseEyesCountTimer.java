/*
 * Adds a layout swap to MyCountTimer's finish: the rank layout is hidden and the close-eyes layout
 * shown. All counting and chronometer handling stays in the superclass.
 */
package com.quatatec.education.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.Vector;

/** As MyCountTimer; at GO the ranks give way to the close-eyes button while the board is memorised. */
public class CloseEyesCountTimer extends MyCountTimer {

    private final LinearLayout rankLayout;
    private final LinearLayout closeEyeLayout;

    public CloseEyesCountTimer(long millisInFuture, long countDownInterval, TextView countTv, String endText,
                               RelativeLayout ready, Chronometer chronometer, Random random, Vector<Integer> numbers,
                               LinearLayout rankLayout, LinearLayout closeEyeLayout) {
        super(millisInFuture, countDownInterval, countTv, endText, ready, chronometer, random, numbers);
        this.rankLayout = rankLayout;
        this.closeEyeLayout = closeEyeLayout;
    }

    @Override
    public void onFinish() {
        // The superclass runs first, so the ready cover is gone and the chronometer running before
        // the layouts change.
        super.onFinish();
        rankLayout.setVisibility(View.GONE);
        closeEyeLayout.setVisibility(View.VISIBLE);
    }
}
