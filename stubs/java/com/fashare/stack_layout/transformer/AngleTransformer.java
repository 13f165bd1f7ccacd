// Stand-in for the com.fashare.stack_layout library, which no registry serves here: the top
// card tilts towards the side it is dragged to.
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class AngleTransformer implements StackLayout.PageTransformer {
    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        float dragged = Math.max(0, -position);
        view.setRotation((isSwipeLeft ? -20 : 20) * dragged);
    }
}
