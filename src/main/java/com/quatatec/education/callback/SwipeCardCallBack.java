/*
 * ItemTouchHelper callback for a card stack: a swipe in any of four directions moves the swiped
 * item to the front of the list, and while a card is dragged the cards beneath it move up and grow
 * toward the next level. It shares the data list and adapter passed in; onSwiped changes the list
 * and refreshes the adapter, while onChildDraw only changes child view transforms. Drag reordering
 * is off, since no drag directions are given and onMove returns false.
 */
package com.quatatec.education.callback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.quatatec.education.adapter.UniversalAdapter;
import com.quatatec.education.bean.SwipeCardBean;
import com.quatatec.education.util.CardConfig;

import java.util.List;

public class SwipeCardCallBack extends ItemTouchHelper.SimpleCallback {

    /**
     * Reordered in place by onSwiped; left null by the two constructors that do not take it, so a
     * swipe then needs the three-argument constructor.
     */
    private List<SwipeCardBean> mDatas;
    private UniversalAdapter adapter;
    private RecyclerView mRv;

    /**
     * Keeps the caller's drag and swipe flags but sets no list or adapter, so onSwiped cannot be
     * used with an instance built this way.
     */
    public SwipeCardCallBack(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    /**
     * Drag flags 0 and swipe flags for all four directions; a swipe to any side ends in onSwiped.
     */
    public SwipeCardCallBack(List<SwipeCardBean> mDatas, UniversalAdapter adapter, RecyclerView mRv) {
        super(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.mDatas = mDatas;
        this.adapter = adapter;
        this.mRv = mRv;
    }

    public SwipeCardCallBack() {
        super(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    /**
     * Returning false rejects every move, so items are never reordered by dragging.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 滑走的卡片放回列表最前面，循环展示
        int position = viewHolder.getLayoutPosition();
        // Uses the layout position as the index into mDatas, so the adapter's positions must match
        // list indexes; the list size stays the same because one item is removed and one added.
        SwipeCardBean remove = mDatas.remove(position);
        mDatas.add(0, remove);
        // A full refresh rebinds every card, since each item has shifted one place after the
        // insert at index 0.
        adapter.notifyDataSetChanged();


    }

    /**
     * 主要是实现一个跟随手势的效果
     *
     * dX>0时为向右边滑动，dX<0时为向左滑动，dY>0时为向下滑动，dY<0时为向上滑动。
     * @param c
     * @param recyclerView
     * @param viewHolder
     * @param dX
     * @param dY
     * @param actionState
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The super call applies the default translation to the dragged card itself; the loop
        // below only adjusts the cards under it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Math.sqrt(dX * dX) is just |dX|, so left and right drags count alike; with a 1000 px
        // wide list, dX = -250 gives 0.5, and dX = 800 gives 1.6, which is clamped to 1.
        double ratio = Math.sqrt(dX * dX) / (recyclerView.getWidth() * 0.5f);
        if (ratio > 1){
            ratio = 1;
        }
        //dX越大，ratio越大，下面的卡片上移、放大得越多
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View layout = recyclerView.getChildAt(i);
            // 从后往前数的层级，最上面的卡片为0
            int level = childCount - i - 1;
            // Skips level 0, the dragged top card, and the deepest shown level, MAX_SHOW_COUNT -
            // 1, so only middle cards animate; with MAX_SHOW_COUNT 4, only levels 1 and 2 change.
            if (level > 0 && level < CardConfig.MAX_SHOW_COUNT-1) {
                //上移
                layout.setTranslationY((float) (-
                        CardConfig.TRANS_V_GAP * level
                        + CardConfig.TRANS_V_GAP * ratio));
                //缩放
                layout.setScaleX((float) (1.0f -
                        CardConfig.SCALE_GAP * level
                        + CardConfig.SCALE_GAP * ratio));
                // Scale works like the translation: at ratio 0 a level-2 card has scale 1 -
                // 2*SCALE_GAP, and at ratio 1 it reaches 1 - SCALE_GAP, the resting size of a
                // level-1 card.
                layout.setScaleY((float) (1.0f -
                        CardConfig.SCALE_GAP * level
                        + CardConfig.SCALE_GAP * ratio));
            }

        }


    }
}
