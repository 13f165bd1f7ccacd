// Stand-in for the com.fashare.stack_layout library, which no registry serves here: a stack of
// cards (a RecyclerView) whose top card is swiped left or right with an ItemTouchHelper. Swiped
// items stay in the adapter; the next item comes on top. PageTransformers place the cards.
package com.fashare.stack_layout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StackLayout extends RecyclerView {
    private static final int SHOW_COUNT = 3;
    private final List<PageTransformer> transformers = new ArrayList<>();
    private OnSwipeListener listener;
    /** Adapter position of the top card. */
    private int first;
    /** How far (0..1 of the width) the top card is dragged, and to which side. */
    private float progress;
    private boolean swipeLeft;

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LayoutManager() {
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                detachAndScrapAttachedViews(recycler);
                for (int p = Math.min(getItemCount(), first + SHOW_COUNT) - 1; p >= first; p--) {
                    View card = recycler.getViewForPosition(p);
                    addView(card);
                    measureChildWithMargins(card, 0, 0);
                    int width = getDecoratedMeasuredWidth(card);
                    int height = getDecoratedMeasuredHeight(card);
                    int left = (getWidth() - width) / 2;
                    int top = (getHeight() - height) / 2;
                    layoutDecoratedWithMargins(card, left, top, left + width, top + height);
                }
                transform();
            }
        });
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return viewHolder.getAdapterPosition() == first ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = first++;
                progress = 0;
                requestLayout();
                listener.onSwiped(viewHolder.itemView, position, direction == ItemTouchHelper.RIGHT, getAdapter().getItemCount() - first);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (viewHolder.getAdapterPosition() == first) {
                    progress = Math.min(1f, Math.abs(dX) / getWidth());
                    swipeLeft = dX < 0;
                    transform();
                }
            }
        }).attachToRecyclerView(this);
    }

    public void addPageTransformer(PageTransformer... transformers) {
        this.transformers.addAll(Arrays.asList(transformers));
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    private void transform() {
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            float position = getChildAdapterPosition(card) - first - progress;
            for (PageTransformer transformer : transformers) {
                transformer.transformPage(card, position, swipeLeft);
            }
        }
    }

    /**
     * Places one card. position is its place in the stack: 0 the top card, 1, 2 the ones below;
     * while the top card is dragged, all move towards -1 by the dragged part of the width.
     */
    public interface PageTransformer {
        void transformPage(View view, float position, boolean isSwipeLeft);
    }

    public interface OnSwipeListener {
        void onSwiped(View view, int position, boolean isRight, int remainCount);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
