/*
 * Shows video comments, each as the commenter's photo, name, creation time and text from a
 * VideoPlayCommentEntity result list; rows set no tap handling.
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
import com.quatatec.education.entity.VideoPlayCommentEntity;

import java.util.List;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.VH>{
    private Context context;
    private  List<VideoPlayCommentEntity.ResultBean> list_h;

    /**
     * The list is read directly on every bind and count, so the owner must call a notify method
     * after changing it.
     */
    public CommentRecyclerAdapter(Context context, List<VideoPlayCommentEntity.ResultBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_recycler_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The "" prefix turns any value into text and a null into "null", so a comment with no
        // time shows "null" rather than an empty line.
        holder.name.setText(""+list_h.get(position).getMuserName());
        holder.time.setText(""+list_h.get(position).getCreateTime());
        holder.comment.setText(""+list_h.get(position).getContent());
        // Glide is bound to the adapter's context and replaces a recycled row's earlier load into
        // the same ImageView.
        Glide.with(context).load(list_h.get(position).getPhoto()).into(holder.niceImage);
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Static, so a holder keeps only its four views and holds no reference to the adapter.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private ImageView niceImage;
        private TextView name;
        private TextView time;
        private TextView comment;

        public VH(View view) {
            super(view);
            niceImage = view.findViewById(R.id.niceImage);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            comment = view.findViewById(R.id.comment);
        }
    }
}
