/*
 * Lists chapters as a row of text items and keeps one of them highlighted, orange with white text,
 * as the chosen chapter. A tap reports the chapter's position to an optional listener, clears the
 * old highlight through the stored TextView, then highlights the tapped row. Binding compares each
 * position with the stored one to repaint reused rows, so the highlight follows the chapter, not
 * the view.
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
import com.quatatec.education.entity.ChapterEntity;

import java.util.List;

public class CourseHorizontalStudyAdapter extends RecyclerView.Adapter<CourseHorizontalStudyAdapter.VH> {
    private OnRecyclerItemClickListener monItemClickListener;
    private Context context;
    private List<ChapterEntity.ResultBean> list_h;
    private RelativeLayout grid_item;
    /**
     * TextView of the currently highlighted chapter. It stays null until the first tap, and a bind
     * of the tapped chapter moves it to that row.
     */
    private TextView chapter;
    /**
     * Position of the last tapped chapter; its start value 0 highlights nothing, because the bind
     * check also needs chapter to be set.
     */
    private int oldPosition = 0;

    public CourseHorizontalStudyAdapter(Context context, List<ChapterEntity.ResultBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener l) {
        this.monItemClickListener = l;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_h, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.chapter.setText(""+list_h.get(position).getName());
        // A reused row takes the colours of the chapter it now shows, and the tapped chapter's
        // new row becomes the one the next tap clears.
        boolean selected = chapter != null && position == oldPosition;
        holder.chapter.setBackgroundColor(Color.parseColor(selected ? "#E77817" : "#ffffff"));
        holder.chapter.setTextColor(Color.parseColor(selected ? "#ffffff" : "#000000"));
        if (selected) chapter = holder.chapter;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monItemClickListener != null) {
                    // This is the position captured at this bind, not read at tap time, so rows
                    // must be bound again after any insert or removal for it to stay right.
                    monItemClickListener.onItemClick(position,list_h);
                }
                // Clearing through the stored view rather than by position keeps one row orange at
                // a time without rebinding the list.
                if (chapter != null) {
                    chapter.setBackgroundColor(Color.parseColor("#ffffff"));
                    chapter.setTextColor(Color.parseColor("#000000"));
                }
                holder.chapter.setBackgroundColor(Color.parseColor("#E77817"));
                holder.chapter.setTextColor(Color.parseColor("#ffffff"));
                chapter = holder.chapter;
                // Stored so that later binds can find the chosen chapter again after its view is
                // reused.
                oldPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<ChapterEntity.ResultBean> list);
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView chapter;

        public VH(View view) {
            super(view);
            chapter = view.findViewById(R.id.chapter);
            // Reads the position at tap time, but onBindViewHolder sets its own listener on the
            // same itemView, which replaces this one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(),list_h);
                    }
                }
            });
        }
    }
}
