/*
 * Shows the comments under a study-area post, one row per comment with the commenter's name,
 * avatar, time and text, read from list_h by position.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.entity.StudyAreaCommentEntity;

import java.util.List;

public class StudyAreaCommentAdapter extends RecyclerView.Adapter<StudyAreaCommentAdapter.VH> {
    private Context context;
    private List<StudyAreaCommentEntity.ResultBean.CommentsBean> list_h;

    public StudyAreaCommentAdapter(Context context, List<StudyAreaCommentEntity.ResultBean.CommentsBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_areacomment_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int i) {
        // Appending "" converts each field to text, so a null name, time or content is shown as
        // "null".
        holder.name.setText(list_h.get(i).getMuserName() + "");
        // Glide loads the avatar asynchronously, and on a recycled row it replaces the earlier
        // request for this view.
        Glide.with(context).load(list_h.get(i).getPhoto()).into(holder.cover);
        holder.time.setText(list_h.get(i).getCreateTime() + "");
        holder.comment.setText(list_h.get(i).getContent() + "");
    }

    @Override
    public int getItemCount() {
        // The row count follows list_h, which is the caller's own list, so callers must call the
        // notify methods after changing it.
        return list_h.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView time;
        private TextView comment;

        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            comment = itemView.findViewById(R.id.comment);
        }
    }
}
