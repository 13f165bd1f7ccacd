// Stand-in for the com.youth.banner library, which no registry serves here: a ViewPager of
// images filled by an ImageLoader, with title, page indicator, auto play and page taps.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView title;
    private final TextView indicator;
    private ImageLoader imageLoader;
    private List<?> images;
    private List<String> titles;
    /** 0 no indicator, 1 dots, 2 page number, 3 number and title, 4 dots and title. */
    private int style = 1;
    private int delayTime = 2000;
    /**
     * Auto play is off unless isAutoPlay(true) is called, whereas the library's Banner plays
     * automatically by default.
     */
    private boolean autoPlay;
    private OnBannerListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // After the last page this jumps back to page 0 through the pager, unlike the library,
            // which loops past the end without a visible jump back.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0x66000000);
        title = new TextView(context);
        indicator = new TextView(context);
        title.setTextColor(Color.WHITE);
        indicator.setTextColor(Color.WHITE);
        bar.addView(title);
        bar.addView(indicator, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** 5 left, 6 centre, 7 right. */
    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        title.setVisibility(style >= 3 ? VISIBLE : GONE);
        indicator.setVisibility(style == 0 ? GONE : VISIBLE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), page);
                page.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!images.isEmpty()) {
            show(0);
        }
        removeCallbacks(next);
        if (autoPlay && images.size() > 1) {
            postDelayed(next, delayTime);
        }
    }

    private void show(int position) {
        if (style >= 3) {
            title.setText(titles.get(position));
        }
        String text = (position + 1) + "/" + images.size();
        if (style == 1 || style == 4) {
            text = "";
            for (int i = 0; i < images.size(); i++) {
                // Dots are drawn as text characters in the indicator TextView, while the library's
                // Banner shows its dots as separate indicator views.
                text += i == position ? "●" : "○";
            }
        }
        indicator.setText(text);
    }
}
