/*
 * Counts down for the verification-code button, disabling it on each tick and enabling it again at
 * the end with new text. Cancelling the timer skips onFinish, so the button would stay disabled.
 */
package com.quatatec.education.util;

import android.os.CountDownTimer;
import android.widget.Button;

/** 获取验证码按钮的倒计时: the button stays disabled and shows the seconds left. */
public class CountDownTimerUtils extends CountDownTimer {

    private final Button button;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button is disabled from the first tick, which CountDownTimer
        // sends at start.
        button.setEnabled(false);
        // Rounds up: 59001 ms gives (59001+999)/1000 = 60, and 58999 gives 59, so 0 never shows
        // before onFinish.
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setEnabled(true);
    }
}
