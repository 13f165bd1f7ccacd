/*
 * Binds course section entries to rows of R.layout.course_item and opens PlayVideoCourseActivity
 * when a row is tapped. Each bind fills in the section, title and play count, loads the cover with
 * Glide and labels the row as not studied. A tap relabels the row as studied and copies the
 * entry's fields, along with the constructor's flag, into the launch Intent.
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
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.entity.CourseListEntity;

import java.util.List;

public class CourseStudyAdapter extends RecyclerView.Adapter<CourseStudyAdapter.VH> {

    private Context context;
    private List<CourseListEntity.ResultBean> list;
    /**
     * Not used for display; it is passed on unchanged as the "flag" extra of every launch Intent.
     */
    private String flag;

    public CourseStudyAdapter(Context context, List<CourseListEntity.ResultBean> list, String flag) {
        this.context=context;
        this.list=list;
        this.flag=flag;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item,parent,false);
        VH vh=new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The ""+ prefix turns any value into text, so a section of 3 shows "3" and a null shows
        // "null".
        holder.name.setText(""+list.get(position).getSection());
       holder.chapterName.setText(""+list.get(position).getTitle());
       holder.playTimes.setText(""+list.get(position).getPlayTimes());
       // This is reset on each bind, so the studied label set by a tap is lost once the row is
       // bound again, for example after scrolling away and back.
       holder.isStudy.setText("未学习");
        Glide.with(context).load(list.get(position).getPicture()).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here; the entry in the list is not touched.
                holder.isStudy.setText("已学习");
                Intent intent=new Intent(context, PlayVideoCourseActivity.class);
                intent.putExtra("course",list.get(position).getVideo());
                intent.putExtra("content",list.get(position).getContent());
                intent.putExtra("pic",list.get(position).getPicture());
                intent.putExtra("title",list.get(position).getTitle());
                // The play count and the id go in as strings through ""+, so the receiver must
                // read them with getStringExtra.
                intent.putExtra("playTimes",""+list.get(position).getPlayTimes());
                intent.putExtra("resourceId",""+list.get(position).getId());
                intent.putExtra("createTime",list.get(position).getCreateTime());
                intent.putExtra("iscollect",list.get(position).getIsCollect());
                intent.putExtra("flag",flag);
                context.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        // The list is kept by reference, so it must not be null, and changes made by its owner
        // show only after the adapter is notified.
        return list.size();
    }
    public static class VH extends RecyclerView.ViewHolder{
         private TextView playTimes;
       private TextView isStudy;
        private TextView chapterName;
        private ImageView cover;
        private TextView name;
        public VH(View view) {
            super(view);
            cover=view.findViewById(R.id.cover);
            name=view.findViewById(R.id.name);
            chapterName=view.findViewById(R.id.chapterName);
            isStudy=view.findViewById(R.id.isStudy);
            playTimes=view.findViewById(R.id.playTimes);
        }
    }
}
