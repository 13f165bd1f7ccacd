/*
 * Shows exactly three rows whatever list it is given, loading the same bundled mipmap into every
 * row's cover ImageView through Glide; the name TextView is left as inflated.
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

import java.util.List;

/**
 * 学院列表
 */
public class QuJiYiColleageAdapter extends RecyclerView.Adapter<QuJiYiColleageAdapter.VH> {
    private Context context;
    private List<String> list_h;

    public QuJiYiColleageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list_h = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qujiyi_colleage, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // Glide.with(context) ties the load to that context's lifecycle, and into() replaces any
        // earlier load on a recycled ImageView.
        Glide.with(context)
                .load(R.mipmap.super_memory_bg)
                .into(vh.cover);
    }

    @Override
    public int getItemCount() {
        // Fixed at 3, so the size of list_h, empty or not, has no effect on the row count.
        return 3;
    }

    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;

        public VH(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.name);
        }


    }

}
