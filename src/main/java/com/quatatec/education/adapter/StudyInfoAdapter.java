/*
 * Lists study-information articles with a title, creation time, comment count and picture. Tapping
 * an article opens StudyInfoDetailActivity for it. The article id is passed as a string extra
 * named "id", so the detail screen must read it back as a string.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.activity.StudyInfoDetailActivity;
import com.quatatec.education.entity.MemberStudyInfoEntity;

import java.util.List;

public class StudyInfoAdapter extends RecyclerView.Adapter<StudyInfoAdapter.VH> {
    private List<MemberStudyInfoEntity.ResultBean> list_h;
    private Context context;

    public StudyInfoAdapter(Context context, List<MemberStudyInfoEntity.ResultBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    @NonNull
    @Override
    public StudyInfoAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_info, parent, false);
        return new StudyInfoAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(StudyInfoAdapter.VH holder, final int i) {
        holder.name.setText(list_h.get(i).getTitle() + "");
        holder.date.setText(list_h.get(i).getCreateTime() + "");
        // A fixed text label follows the comment count, and a null count would be shown as "null"
        // before it.
        holder.comment.setText(list_h.get(i).getCommentNum() + "条评论");
        Glide.with(context).load(list_h.get(i).getPicture()).into(holder.cover);
        // The click listener is replaced on each bind and captures the bound index i.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StudyInfoDetailActivity.class);
                // The id is looked up at click time by index, so list_h must still contain that
                // row when it is tapped.
                intent.putExtra("id", list_h.get(i).getId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView date;
        private TextView comment;

        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            comment = itemView.findViewById(R.id.comment);
            // The date text goes into the layout view whose id is time.
            date = itemView.findViewById(R.id.time);
        }
    }
}
