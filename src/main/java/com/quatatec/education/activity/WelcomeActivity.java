/*
 * Splash screen: it shows an image picked at random from Imgs, waits one second, then scales it
 * from 1.0 to SCALE_END on both axes over ANIM_TIME milliseconds. When the animation ends it opens
 * WelcomeGuideActivity if the first_open flag is true or absent, else MainActivity, and finishes
 * itself in both cases so back does not return here.
 */
package com.quatatec.education.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatatec.education.R;
import com.quatatec.education.util.SharedPreferencesUtil;
import com.quatatec.education.util.StatusBarUtil;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelcomeActivity extends BaseActivity {
    private ImageView iv_welcome;
    private static final float SCALE_END = 1.15F;
    private static final int ANIM_TIME = 2000;
    SharedPreferences myPreference;

    String token;
    SharedPreferences.Editor editor;

    /**
     * Pool the splash image is drawn from; the index is chosen at random over its length.
     */
    private static final int[] Imgs = {R.mipmap.open_page,
            R.mipmap.open_page,R.mipmap.open_page,R.mipmap.open_page,
            R.mipmap.open_page, R.mipmap.open_page,R.mipmap.open_page,
            R.mipmap.open_page, R.mipmap.open_page,R.mipmap.open_page,
            R.mipmap.open_page,R.mipmap.open_page
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        iv_welcome=(ImageView) findViewById(R.id.iv_welcome);

        startMainActivity();
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
    }

    private void startMainActivity() {
        // Seeded from elapsedRealtime; nextInt(Imgs.length) yields an index from 0 to Imgs.length
        // - 1, so it is always in bounds.
        Random random = new Random(SystemClock.elapsedRealtime());
        iv_welcome.setImageResource(Imgs[random.nextInt(Imgs.length)]);
        //1秒后在主线程开始动画
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                startAnim();
            }
        });
    }


    private void startAnim() {
        ObjectAnimator animX = ObjectAnimator.ofFloat(iv_welcome, "scaleX", 1.0f, WelcomeActivity.SCALE_END);
        ObjectAnimator animY = ObjectAnimator.ofFloat(iv_welcome, "scaleY", 1.0f, WelcomeActivity.SCALE_END);

        AnimatorSet animSet = new AnimatorSet();

        // play(animX).with(animY) runs both scales together, so the image grows evenly, and
        // setDuration on the set applies 2000 ms to both.
        animSet.setDuration(ANIM_TIME).play(animX).with(animY);
        animSet.start();
        // The listener is attached right after start, which still works because onAnimationEnd
        // fires only when the 2000 ms run finishes.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The default true means a missing flag is treated as a first launch.
                if (SharedPreferencesUtil.getBoolean(WelcomeActivity.this, "first_open", true)) {
                    Intent intent = new Intent(WelcomeActivity.this, WelcomeGuideActivity.class);
                    startActivity(intent);
                    WelcomeActivity.this.finish();
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    WelcomeActivity.this.finish();
                }

            }
        });
    }
}
