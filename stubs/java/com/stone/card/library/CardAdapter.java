// Stand-in for the com.stone.card.library library, which no registry serves here: the cards of
// a CardSlidePanel, one inflated getLayoutId() view per item, bound by bindView with the item
// index; cards already swiped away are skipped.
package com.stone.card.library;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Cards swiped away so far; the top card shows item gone. */
    int gone;

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract void bindView(View view, int index);

    public abstract Object getItem(int index);

    /** The part of a card, in panel coordinates, where a drag may start. */
    public abstract Rect obtainDraggableArea(View view);

    @Override
    public int getItemCount() {
        return getCount() - gone;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder.itemView, gone + position);
    }
}
