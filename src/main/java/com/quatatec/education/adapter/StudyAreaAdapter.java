/*
 * Lists study-area posts. Each row shows the author, text, time, like and comment counts and an
 * avatar, plus a nested three-column grid of images. The grid in every row is fed from the single
 * shared URL list, whatever post the row shows. Tapping a row opens StudyAreaDetailActivity with
 * the post id as a string extra.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.activity.StudyAreaDetailActivity;
import com.quatatec.education.entity.QuestionEntity;

import java.util.List;

public class StudyAreaAdapter extends RecyclerView.Adapter<StudyAreaAdapter.VH> {
    /**
     * Holds the image URLs for the nested grids, shared by all rows; list_h holds the posts and
     * sets the row count.
     */
    private List<String> list;
    private List<QuestionEntity.ResultBean> list_h;
    private Context context;
    /**
     * This field is replaced on every bind, so it refers only to the grid adapter of the most
     * recently bound row.
     */
    private MyGridAdapter mGrideAdapter;

    public StudyAreaAdapter(Context context, List<QuestionEntity.ResultBean> list_h, List<String> list) {
        this.context = context;
        this.list_h = list_h;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_area, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int i) {
        // Appending "" turns each getter result into text, so a null field is shown as "null".
        holder.name.setText(list_h.get(i).getUserName() + "");
        holder.content.setText(list_h.get(i).getContent() + "");
        holder.time.setText(list_h.get(i).getCreateTime() + "");
        holder.dianzanNumber.setText(list_h.get(i).getPressNum() + "");
        holder.commentNumber.setText(list_h.get(i).getCommentNum() + "");
        // Glide loads the avatar asynchronously into cover and replaces any earlier request on
        // that view from a recycled row.
        Glide.with(context).load(list_h.get(i).getPhoto()).into(holder.cover);
        // setHasFixedSize tells the nested RecyclerView that changes to its content do not change
        // its own size.
        holder.picRecyclerview.setHasFixedSize(true);
        holder.picRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        mGrideAdapter = new MyGridAdapter(list);
        holder.picRecyclerview.setAdapter(mGrideAdapter);
        mGrideAdapter.notifyDataSetChanged();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StudyAreaDetailActivity.class);
                // list_h is read at click time with the bound index, so the list must still hold
                // that row when it is tapped.
                intent.putExtra("questionId", list_h.get(i).getId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private RecyclerView picRecyclerview;
        private ImageView cover;
        private TextView name;
        private TextView content;
        private TextView time;
        private TextView dianzanNumber;
        private TextView commentNumber;

        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            dianzanNumber = itemView.findViewById(R.id.dianzannumber);
            commentNumber = itemView.findViewById(R.id.commentNumber);
            picRecyclerview = itemView.findViewById(R.id.picRecyclerview);
        }
    }

    /**
     * MyGridAdapter is a non-static inner class so Glide can use the outer adapter's context; it
     * binds one image URL per cell.
     */
    public class MyGridAdapter extends RecyclerView.Adapter<MyGridAdapter.VH1> {
        private List<String> list;

        public MyGridAdapter(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public VH1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_receiver, parent, false);
            return new VH1(view);
        }

        @Override
        public void onBindViewHolder(VH1 holder, final int i) {
            Glide.with(context).load(list.get(i)).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            Log.i("fjkkdjfk", list.size() + "");
            return list.size();
        }

        public class VH1 extends RecyclerView.ViewHolder {
            private NiceImageView imageView;

            public VH1(View itemView) {
                super(itemView);
                // The cell layout's cover view must be a NiceImageView, or the generic
                // findViewById result fails with a ClassCastException here.
                imageView = itemView.findViewById(R.id.cover);
            }
        }
    }
}
