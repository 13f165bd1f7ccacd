// Stand-in for the com.fashare.stack_layout library, which no registry serves here: cards below
// the top one are drawn smaller and lower, growing into place as the top card leaves.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class StackPageTransformer implements StackLayout.PageTransformer {
    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        float depth = Math.max(0, position);
        view.setScaleX(1 - 0.08f * depth);
        view.setScaleY(1 - 0.08f * depth);
        view.setTranslationY(depth * view.getHeight() * 0.08f);
    }
}
