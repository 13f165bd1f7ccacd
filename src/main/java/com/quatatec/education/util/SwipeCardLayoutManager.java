package com.quatatec.education.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the last MAX_SHOW_COUNT items on top of each other, the last item on top. Each card below
 * is smaller and sticks out above the one over it (SwipeCardCallBack moves them on while swiping).
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    public SwipeCardLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        for (int position = Math.max(0, count - CardConfig.MAX_SHOW_COUNT); position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // The lowest card stays under the one above it, so a card is ready to appear.
            int level = Math.min(count - position - 1, CardConfig.MAX_SHOW_COUNT - 2);
            view.setTranslationY(-CardConfig.TRANS_V_GAP * level);
            view.setScaleX(1 - CardConfig.SCALE_GAP * level);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
        }
    }
}
