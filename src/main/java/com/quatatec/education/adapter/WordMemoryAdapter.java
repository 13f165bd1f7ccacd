/*
 * Shows a grid of strings in which one tapped cell at a time is highlighted. The adapter remembers
 * the highlighted cell's views in grid_item and second_tv and its position in oldPosition, so each
 * tap can repaint the old cell plain before painting the new one. Taps are passed on, with the
 * bound position and the whole list, to the registered listener.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.education.R;

import java.util.List;

public class WordMemoryAdapter extends RecyclerView.Adapter<WordMemoryAdapter.VH> {

    private Context context;
    private List<String> list;

    public WordMemoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The field and its setter use NumberMemoryAdapter's listener interface, so callers pass that
     * type here.
     */
    private NumberMemoryAdapter.OnRecyclerItemClickListener monItemClickListener;

    public  interface OnRecyclerItemClickListener{
        void onItemClick(int position, List<String> list);
    }

    public void setRecyclerItemClickListener(NumberMemoryAdapter.OnRecyclerItemClickListener monItemClickListener){
        this.monItemClickListener = monItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.numbermemory_item,parent,false);
        return new VH(view);
    }

    /**
     * Starts at 0, but nothing is highlighted before the first tap, because the bind test also
     * requires grid_item to be set.
     */
    private int oldPosition = 0;
    /**
     * Views of the highlighted cell, shared by all holders; null until the first tap.
     */
    private RelativeLayout grid_item;
    private TextView second_tv;
    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.second_tv.setText(list.get(position));
        // A recycled cell is painted for the item it now shows, and the tapped item's cell is the
        // one the next tap resets.
        boolean tapped = grid_item != null && oldPosition == position;
        // Example: after a tap on item 5, only a bind for position 5 takes the highlight colours;
        // a bind for 4 or 6 takes the plain ones.
        holder.grid_item.setBackgroundColor(Color.parseColor(tapped ? "#E77817" : "#ffffff"));
        holder.second_tv.setTextColor(Color.parseColor(tapped ? "#ffffff" : "#000000"));
        if (tapped) {
            grid_item = holder.grid_item;
            second_tv = holder.second_tv;
        }
        // Replaces the click listener set in the holder's constructor, so taps use this bind's
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemClickListener!= null){
                    // The listener is told first, before any colours change.
                    monItemClickListener.onItemClick(position,list);
                }
                // reset the previously highlighted item before highlighting this one
                if (grid_item != null){
                    grid_item.setBackgroundColor(Color.parseColor("#ffffff"));
                    second_tv.setTextColor(Color.parseColor("#000000"));
                }
                    // Tapping the highlighted cell again resets and then repaints it, so it stays
                    // highlighted.
                    holder.grid_item.setBackgroundColor(Color.parseColor("#E77817"));
                    holder.second_tv.setTextColor(Color.parseColor("#ffffff"));
                    grid_item = holder.grid_item;
                    second_tv = holder.second_tv;
                    oldPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    public class VH extends RecyclerView.ViewHolder {
        public RelativeLayout grid_item;
        private TextView second_tv;

        public VH(View itemView) {
            super(itemView);
            grid_item = itemView.findViewById(R.id.grid_item);
            second_tv = itemView.findViewById(R.id.second_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null){
                        monItemClickListener.onItemClick(getAdapterPosition(),list);
                    }
                }
            });
        }
    }
}
