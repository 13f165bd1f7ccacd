/*
 * Shows course choices for a filter as a single-choice list: the chosen row is orange with white
 * text, and the others are light grey with black text. On each bind a row is chosen when its code,
 * as a string, equals CommonValue.SUBJECT. The subject field keeps the TextView last highlighted,
 * so a click can clear it directly instead of rebinding. A click first notifies the optional
 * listener and then moves the highlight to the tapped row.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.ShaiXuanEntity;

import java.util.List;

public class ShaiXuanAdapter3 extends RecyclerView.Adapter<ShaiXuanAdapter3.VH> {

    /**
     * Caches the row's single TextView, which shows the course and carries the highlight colours.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView subject;

        public VH(View view) {
            super(view);
            subject = (TextView) view.findViewById(R.id.subject);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos, List<ShaiXuanEntity.ResultBean.CourseBean> list);
    }

    private Context context;
    private List<ShaiXuanEntity.ResultBean.CourseBean> list_h;
    /**
     * Stays null until set; without it, a click only moves the highlight.
     */
    private OnRecyclerItemClickListener monItemClickListener;
    private int oldPosition = 0;
    /**
     * The one TextView currently highlighted, shared by all rows; it is null until a chosen row is
     * bound or any row is clicked.
     */
    private TextView subject;


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    public ShaiXuanAdapter3(Context context, List<ShaiXuanEntity.ResultBean.CourseBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }


    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shaixuan_item3, parent, false);
        VH viewHolder = new VH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The course's display text comes from getValue, while selection is matched on getCode
        // below.
        holder.subject.setText(list_h.get(position).getValue() + "");
        // The literal-first equals makes a null RESET count as false; when it is "1", the
        // remembered view goes back to normal colours, and it is highlighted again below if it is
        // this row and still chosen.
        if (CommonValue.RESET.equals("1")) {
            if (subject != null) {
                subject.setBackgroundColor(Color.parseColor("#f3f3f3"));
                subject.setTextColor(Color.parseColor("#000000"));
            }
        }
        // Each bind styles its row from the chosen course, so a reused view does not keep the
        // highlight of the row it showed before.
        boolean chosen = (list_h.get(position).getCode() + "").equals(CommonValue.SUBJECT);
        // With a code of 7 and CommonValue.SUBJECT equal to "7", chosen is true and the row turns
        // orange; a null SUBJECT matches no row, since equals(null) is false.
        holder.subject.setBackgroundColor(Color.parseColor(chosen ? "#E77817" : "#f3f3f3"));
        holder.subject.setTextColor(Color.parseColor(chosen ? "#ffffff" : "#000000"));
        // Remembers this view as the highlighted one, so the next click or reset bind can clear
        // it.
        if (chosen) subject = holder.subject;
        // Set again on every bind, so the handler uses this bind's position and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the bind-time position and the full list before any
                // restyling.
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(position, list_h);
                }
                // If the tapped row already held the highlight, subject is this same view: it is
                // cleared here and set again below.
                if (subject != null) {
                    subject.setBackgroundColor(Color.parseColor("#f3f3f3"));
                    subject.setTextColor(Color.parseColor("#000000"));
                }
                holder.subject.setBackgroundColor(Color.parseColor("#E77817"));
                holder.subject.setTextColor(Color.parseColor("#ffffff"));
                // The tapped view is now the one that the next click will clear.
                subject = holder.subject;
                oldPosition = position;
            }
        });
    }
    @Override
    public int getItemCount() {
        return list_h.size();
    }
}
