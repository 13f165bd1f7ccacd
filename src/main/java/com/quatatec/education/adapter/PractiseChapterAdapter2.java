/*
 * Shows entries by writing each one's title into the title TextView of chapter_practise_item; the
 * chapter TextView is found but left unfilled here.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.entity.PractiseTitleEntity;

import java.util.List;

/**
 * 章节列表
 */
public class PractiseChapterAdapter2 extends RecyclerView.Adapter<PractiseChapterAdapter2.VH> {
    private Context context;
    private List<PractiseTitleEntity.ResultBean.TitleResultsBean.TitlesBean> list_h;

    /**
     * Holds the given list itself, so later changes to it appear after a notify call.
     */
    public PractiseChapterAdapter2(Context context, List<PractiseTitleEntity.ResultBean.TitleResultsBean.TitlesBean> list) {
        this.context = context;
        this.list_h = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_practise_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Concatenating with "" shows a null title as the text "null" rather than throwing.
        vh.title.setText(""+list_h.get(position).getTitle());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list's size, so the list must not be null.
        return list_h.size();
    }

    /**
     * Static, so it keeps only the row's views and reaches no adapter state.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView chapter,title;

        public VH(View view) {
            super(view);
            chapter = view.findViewById(R.id.chapter);
            title = view.findViewById(R.id.title);
        }


    }

}
