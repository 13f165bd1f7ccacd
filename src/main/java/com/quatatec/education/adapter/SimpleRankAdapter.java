/*
 * Shows list_h strings as tappable grade labels. Tapping a label paints it orange with white text
 * and returns the label highlighted before to grey with black text. The adapter field grade
 * remembers the last highlighted TextView between taps. If a listener is set, it is told the
 * tapped position and the whole list before the colours change.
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

public class SimpleRankAdapter extends RecyclerView.Adapter<SimpleRankAdapter.VH> {

    /**
     * Held by reference; its size is the item count and its entries are the label texts.
     */
    private List<String> list_h;
    private Context context;
    private int oldPosition=0;

    public SimpleRankAdapter(Context context, List<String> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    /**
     * Optional; while null, taps only change the highlight.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public SimpleRankAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankhoriztial_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Passed directly with no "" + prefix, so a null entry shows as empty text.
        holder.grade.setText(list_h.get(position));
        // This listener replaces the one set in VH's constructor, so each tap uses the position
        // captured at bind, not getAdapterPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the colours change, so it cannot read the new highlight
                // from the views.
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(position, list_h);
                }
                // 还原上一次选中条目的颜色
                if (grade != null) {
                    grade.setBackgroundColor(Color.parseColor("#f3f3f3"));
                    grade.setTextColor(Color.parseColor("#000000"));
                }
                // "#E77817" is orange and "#ffffff" is white for the selected label; the reset
                // above uses "#f3f3f3" grey and "#000000" black.
                holder.grade.setBackgroundColor(Color.parseColor("#E77817"));
                holder.grade.setTextColor(Color.parseColor("#ffffff"));
                // Stores the view itself, not the row. If the holder was reused for another row,
                // the next tap resets whichever row that view now shows.
                grade = holder.grade;
                oldPosition=position;

            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Null until the first tap, which is why the reset checks for null.
     */
    private TextView grade;
    private RelativeLayout grid_item;

    /**
     * A non-static inner class, so its click handler can reach the adapter's listener and list_h.
     */
    public class VH extends RecyclerView.ViewHolder{

        public RelativeLayout grid_item;
        private TextView grade;

        public VH(View itemView) {
            super(itemView);
            grid_item = itemView.findViewById(R.id.grid_item);
            grade = itemView.findViewById(R.id.grade);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        // getAdapterPosition gives the holder's current position; it is -1
                        // (RecyclerView.NO_POSITION) while the holder is not bound.
                        monItemClickListener.onItemClick(getAdapterPosition(), list_h);
                    }
                }
            });
        }
    }

    /**
     * Gets the full list as well as the position, so the receiver can read list_h.get(position)
     * itself.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<String> list_h);
    }
}
