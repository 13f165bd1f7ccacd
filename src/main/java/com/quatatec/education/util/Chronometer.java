/*
 * A TextView that redraws itself every 10 ms while running. It keeps no elapsed total: each redraw
 * takes elapsedRealtime minus base, so stop then start goes on as if it never stopped unless
 * setBase is called.
 */
package com.quatatec.education.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Counts up from the base (SystemClock.elapsedRealtime()) and shows the time as mm:ss.SS. */
public class Chronometer extends TextView {

    /**
     * Set at construction, so the first show in the constructor prints 00:00.00.
     */
    private long base = SystemClock.elapsedRealtime();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            // Reposts itself every 10 ms, one step of the hundredths digit, until stop removes it.
            postDelayed(this, 10);
        }
    };

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setBase(long base) {
        this.base = base;
        show();
    }

    public void start() {
        // Clearing first keeps repeated start calls from running two loops at once.
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    private void show() {
        long ms = SystemClock.elapsedRealtime() - base;
        // For 75430 ms: 75430/60000=1, 75430/1000%60=15, 75430/10%100=43, giving 01:15.43; minutes
        // do not wrap, so an hour shows 60:00.00.
        setText(String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100));
    }
}
