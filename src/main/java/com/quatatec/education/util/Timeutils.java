package com.quatatec.education.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

/** 练习计时: counts the seconds up in the TextView as mm:ss. */
public class Timeutils {

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    public Timeutils(TextView textView) {
        this.textView = textView;
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** Stops counting; startTimer goes on from the same time. */
    public void puseTimer() {
        handler.removeCallbacks(tick);
    }

    /** Stops counting; the next start counts from zero. */
    public void stopTimer() {
        handler.removeCallbacks(tick);
        seconds = 0;
    }

    private void show() {
        textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
