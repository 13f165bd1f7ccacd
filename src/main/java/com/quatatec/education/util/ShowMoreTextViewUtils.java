/*
 * A vertical layout of a text capped at FOLDED_LINES lines and a blue toggle below it. Each tap
 * flips unfolded, then sets the cap and the toggle's label to match. setContent changes only the
 * text, so the folded state stays across new content.
 */
package com.quatatec.education.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text shown folded to a few lines, with a "展开"/"收起" switch below it. */
public class ShowMoreTextViewUtils extends LinearLayout {

    private static final int FOLDED_LINES = 4;
    private final TextView content;
    private final TextView more;
    /**
     * Starts false, matching the cap of 4 and the label 展开 set in the constructor.
     */
    private boolean unfolded;

    public ShowMoreTextViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setMaxLines(FOLDED_LINES);
        more = new TextView(context);
        more.setGravity(Gravity.END);
        more.setTextColor(Color.BLUE);
        // The toggle is shown whatever the text's length, also when it fits in four lines.
        more.setText("展开");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unfolded = !unfolded;
                // Integer.MAX_VALUE lifts the cap; folding sets it back to 4.
                content.setMaxLines(unfolded ? Integer.MAX_VALUE : FOLDED_LINES);
                more.setText(unfolded ? "收起" : "展开");
            }
        });
        // Added in this order, so the text sits above the toggle.
        addView(content);
        addView(more);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
