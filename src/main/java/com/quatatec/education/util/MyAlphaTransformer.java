package com.quatatec.education.util;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

/** The top card fades as it is swiped away; the lowest shown card fades in as it moves up. */
public class MyAlphaTransformer implements StackLayout.PageTransformer {

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        float alpha = position < 0 ? 1 + position : 2 - position;
        view.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }
}
