/*
 * Lists video entries as rows with a cover picture and a title, and starts PlayVideoCourseActivity
 * for the tapped entry. Each bind reads list_h at its position. The click listener reads list_h
 * again at tap time to fill the intent extras, so the list must still hold that index.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.entity.QuJiYiEntity;

import java.util.List;

public class MoreColleageVideoAdapter extends RecyclerView.Adapter<MoreColleageVideoAdapter.VH> {
    private Context context;
    private List<QuJiYiEntity.ResultBean.VideosBean> list_h;

    public MoreColleageVideoAdapter(Context context, List<QuJiYiEntity.ResultBean.VideosBean> list_h){
        this.context=context;
        this.list_h=list_h;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the row to RecyclerView; the parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.more_course_item, viewGroup, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        Glide.with(context).load(list_h.get(i).getPicture()).into(vh.qujiyiImage);
        vh.course_text.setText(list_h.get(i).getTitle());
        // The whole row is the tap target. playTimes and the id go through +"" and arrive as
        // Strings, while video, content, picture, title and createTime pass as the entity returns
        // them.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PlayVideoCourseActivity.class);
                intent.putExtra("course",list_h.get(i).getVideo());
                intent.putExtra("content",list_h.get(i).getContent());
                intent.putExtra("pic",list_h.get(i).getPicture());
                intent.putExtra("title",list_h.get(i).getTitle());
                intent.putExtra("playTimes",list_h.get(i).getPlayTimes()+"");
                intent.putExtra("resourceId",list_h.get(i).getId()+"");
                intent.putExtra("createTime",list_h.get(i).getCreateTime());
                // The flag is "0" here, and it is the one extra that differs from the intent
                // MoreVideoAdapter builds, which sends "1".
                intent.putExtra("flag","0");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of list_h, so an empty list shows no rows.
        return list_h.size();
    }

    /**
     * Finds the container, image and title views once per inflated row; binding sets only the
     * image and the title.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private FrameLayout courseLayout;
        private ImageView qujiyiImage;
        private TextView course_text;
        public VH(View itemView) {
            super(itemView);
            courseLayout=itemView.findViewById(R.id.moreCourse);
            course_text=itemView.findViewById(R.id.course_text);
            qujiyiImage=itemView.findViewById(R.id.qujiyiImage);
        }
    }
}
