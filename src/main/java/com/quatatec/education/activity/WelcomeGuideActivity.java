/*
 * Shows one full-screen page of colored text per entry of TEXTS in a ViewPager, with the pages
 * built in code rather than from layouts. Both the enter button and the back key go through leave.
 * leave passes first_open=false to SharedPreferencesUtil, starts MainActivity and finishes this
 * screen.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.util.SharedPreferencesUtil;

/**
 * First-launch guide: a few pages to swipe through. Leaving it, by the enter button or back,
 * records that the app has been opened and goes on to the main screen.
 */
public class WelcomeGuideActivity extends BaseActivity {
    /**
     * Matched to COLORS by index, so page i shows TEXTS[i] on COLORS[i]. getCount uses the length
     * of TEXTS, so COLORS needs at least as many entries.
     */
    private static final String[] TEXTS = {"课程学习", "练习与记忆方法", "注意力训练"};
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFB8C00};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the TextView itself, because instantiateItem returns
                // it, so the match is by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(WelcomeGuideActivity.this);
                page.setText(TEXTS[position]);
                page.setTextSize(28);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                // The pager expects the page to be added to the container here and removed again
                // in destroyItem.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        SharedPreferencesUtil.putBoolean(this, "first_open", false);
        // Finishing after starting MainActivity takes the guide off the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
