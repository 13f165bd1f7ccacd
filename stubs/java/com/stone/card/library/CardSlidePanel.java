// Stand-in for the com.stone.card.library library, which no registry serves here: a stack of
// cards (RecyclerView laid out by the cardswipelayout stand-in's CardLayoutManager) whose top
// card is swiped left or right with an ItemTouchHelper, from inside its draggable area.
package com.stone.card.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.yuqirong.cardswipelayout.CardLayoutManager;

public class CardSlidePanel extends RecyclerView {
    private CardSwitchListener listener;
    private int downX;
    private int downY;
    private int shown = -1;

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                return viewHolder.getAdapterPosition() == 0 && getAdapter().obtainDraggableArea(viewHolder.itemView).contains(downX, downY)
                        ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return false;
            }

            /** Vanish type 0 is a swipe to the left, 1 to the right. */
            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                CardAdapter adapter = getAdapter();
                listener.onCardVanish(adapter.gone++, direction == ItemTouchHelper.LEFT ? 0 : 1);
                adapter.notifyDataSetChanged();
            }
        });
        setLayoutManager(new CardLayoutManager(this, helper));
        helper.attachToRecyclerView(this);
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        this.listener = listener;
    }

    /** The listener hears onShow each time a new card comes on top. */
    public void setAdapter(final CardAdapter adapter) {
        super.setAdapter(adapter);
        AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0 && shown != adapter.gone) {
                    listener.onShow(shown = adapter.gone);
                }
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observer.onChanged();
    }

    @Override
    public CardAdapter getAdapter() {
        return (CardAdapter) super.getAdapter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) e.getX();
            downY = (int) e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }
}
