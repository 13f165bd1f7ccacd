/*
 * Shows each string of a list as one row and keeps at most one row highlighted, orange with white
 * text, for the item last clicked. The adapter fields grid_item, second_tv and oldPosition
 * remember that row's views and position. A click paints the remembered views back to white with
 * black text, then paints the clicked row and remembers it. Binding repaints a recycled row by
 * comparing its position with oldPosition. Each click is also passed, with the whole list, to an
 * optional listener.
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

/**
 * 数字记忆列表样式
 */

public class NumberMemoryAdapter extends RecyclerView.Adapter<NumberMemoryAdapter.VH> {
    private List<String> list_h;
    private Context context;
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * Views of the highlighted row; null until the first click, which keeps every row white before
     * then, whatever oldPosition holds.
     */
    private RelativeLayout grid_item;
    private TextView second_tv;
    private int oldPosition=0;

    public NumberMemoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list_h = list;
    }


    /**
     * Optional: with no listener set, clicks still move the highlight and notify no one.
     */
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.numbermemory_item, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.second_tv.setText(list_h.get(position));
        // A recycled row is painted for the item it now shows, and the clicked item's row is the
        // one the next click resets.
        boolean clicked = grid_item != null && oldPosition == position;
        holder.grid_item.setBackgroundColor(Color.parseColor(clicked ? "#E77817" : "#ffffff"));
        holder.second_tv.setTextColor(Color.parseColor(clicked ? "#ffffff" : "#000000"));
        if (clicked) {
            grid_item = holder.grid_item;
            second_tv = holder.second_tv;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemClickListener != null) {
                    // Passes the position captured when this row was last bound, and runs before
                    // the highlight moves.
                    monItemClickListener.onItemClick(position,list_h);
                }
                // Clears the old row first; if it is this same row, the next lines paint it orange
                // again.
                if (grid_item!=null){
                    grid_item.setBackgroundColor(Color.parseColor("#ffffff"));
                    second_tv.setTextColor(Color.parseColor("#000000"));
                }
                holder.grid_item.setBackgroundColor(Color.parseColor("#E77817"));
                holder.second_tv.setTextColor(Color.parseColor("#ffffff"));
                grid_item=holder.grid_item;
                second_tv=holder.second_tv;
                oldPosition=position;
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list's size at each call, so changes to the list show only after a
        // notify call.
        return list_h.size();
    }

    /**
     * 自定义接口：
     * 当这个接口被调用的时候，通知Activity传递数据，
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position,List<String> list);
    }

    /**
     * ViewHolder:内部类
     */
    public class VH extends RecyclerView.ViewHolder {
        public RelativeLayout grid_item;
        private TextView second_tv;

        public VH(View view) {
            super(view);
            grid_item = view.findViewById(R.id.grid_item);
            second_tv = view.findViewById(R.id.second_tv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        // Reads the position at click time instead of capturing it when bound.
                        monItemClickListener.onItemClick(getAdapterPosition(),list_h);
                    }
                }
            });
        }

    }

}
