// Stand-in for the com.youth.banner library, which no registry serves here: page animations
// for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** The leaving page stays in place, fades and shrinks while the next one slides over it. */
    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        boolean leaving = position > 0 && position < 1;
        float scale = leaving ? 1 - 0.25f * position : 1;
        page.setAlpha(leaving ? 1 - position : 1);
        page.setTranslationX(leaving ? -page.getWidth() * position : 0);
        page.setScaleX(scale);
        page.setScaleY(scale);
    };
}
