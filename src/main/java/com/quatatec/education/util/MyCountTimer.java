/*
 * Counts down over the ready cover and, when it finishes, hides the cover and starts the
 * chronometer from zero. The random and numbers arguments are accepted but not kept. Subclasses
 * add to onFinish after calling it.
 */
package com.quatatec.education.util;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.Vector;

/** 3-2-1-GO over the ready cover; then the cover goes and the chronometer runs from zero. */
public class MyCountTimer extends CountDownTimer {

    private final TextView countTv;
    private final String endText;
    private final RelativeLayout ready;
    private final Chronometer chronometer;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView countTv, String endText,
                        RelativeLayout ready, Chronometer chronometer, Random random, Vector<Integer> numbers) {
        super(millisInFuture, countDownInterval);
        this.countTv = countTv;
        this.endText = endText;
        this.ready = ready;
        this.chronometer = chronometer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 4000 ms and a 1000 ms interval, ticks come at about 4000, 3000, 2000, 1000:
        // 3999/1000=3, then 2, 1, and 999/1000=0, which shows endText.
        long left = (millisUntilFinished - 1) / 1000;
        countTv.setText(left > 0 ? String.valueOf(left) : endText);
    }

    @Override
    public void onFinish() {
        ready.setVisibility(View.GONE);
        // The base is set before start, so the first redraw reads 00:00.00 and not the time since
        // the view was built.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }
}
