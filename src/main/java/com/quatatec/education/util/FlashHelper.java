/*
 * Starts an endless fade on a view and clears it again, through one shared instance that holds no
 * state.
 */
package com.quatatec.education.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Makes a view blink until stopped. */
public class FlashHelper {

    /**
     * One instance for the app; each call acts only on the view passed.
     */
    private static final FlashHelper INSTANCE = new FlashHelper();

    public static FlashHelper getInstance() {
        return INSTANCE;
    }

    public void startFlick(View view) {
        Animation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(150);
        // REVERSE with INFINITE repeats fades 1 to 0.2 in 150 ms, then back, so one full blink
        // takes 300 ms.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public void stopFlick(View view) {
        // Removes any animation on the view, not only one begun by startFlick.
        view.clearAnimation();
    }
}
