// Stand-in for the me.yuqirong.cardswipelayout library, which no registry serves here: told of
// a card being dragged (ratio -1..1), swiped away (with its data item), and of an empty stack.
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
