/*
 * Shows a list of comment entries in a RecyclerView: each row is inflated from comment_item and
 * filled with the commenter's name, photo, time and text from the matching list element. The
 * adapter keeps the caller's list as given and reads it on every bind, so the caller must notify
 * the adapter after changing that list.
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
import com.quatatec.education.entity.StudyInfoDetailEntity;

import java.util.List;

public class StudyInfoCommentAdapter extends RecyclerView.Adapter<StudyInfoCommentAdapter.VH> {
    private Context context;
    private List<StudyInfoDetailEntity.ResultBean.CommonsBean> list;

    public StudyInfoCommentAdapter(Context context, List<StudyInfoDetailEntity.ResultBean.CommonsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Appending "" turns each value into text, so a null field shows as the word null instead
        // of throwing.
        holder.name.setText(list.get(position).getMuserName()+"");
        // Glide loads the photo asynchronously into the cover image, using the adapter's stored
        // context.
        Glide.with(context).load(list.get(position).getPhoto()).into(holder.cover);
        holder.time.setText(list.get(position).getCreateTime()+"");
        holder.comment.setText(list.get(position).getContent()+"");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView name,time,comment;
        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            comment = itemView.findViewById(R.id.comment);
        }
    }
}
