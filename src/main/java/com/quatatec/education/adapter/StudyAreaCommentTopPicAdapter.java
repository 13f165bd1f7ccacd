/*
 * Shows a list of image URLs, one image per cell, using the same cell layout as the image grid in
 * StudyAreaAdapter. It has no click handling, and the caller's layout manager decides how the
 * cells are arranged.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;

import java.util.List;

public class StudyAreaCommentTopPicAdapter extends RecyclerView.Adapter<StudyAreaCommentTopPicAdapter.VH> {
    private Context context;
    private List<String> list_h;

    public StudyAreaCommentTopPicAdapter(Context context, List<String> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_receiver, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int i) {
        // Each cell's URL is loaded with Glide using the context given to the constructor, not the
        // cell view's own context.
        Glide.with(context).load(list_h.get(i)).into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private NiceImageView cover;

        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
        }
    }
}
