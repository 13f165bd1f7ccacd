/*
 * Shows the user's course entries with name, publisher name, subscriber count and cover, and opens
 * MyCourseChapterActivity for the tapped course. The constructor stores the context, the list and
 * a token. onBindViewHolder fills each row from list_h at its position, and getItemCount returns
 * the size of list_h. The click listener reads list_h again when the tap happens, so the list must
 * still hold that index.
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
import com.quatatec.education.activity.MyCourseChapterActivity;
import com.quatatec.education.entity.MyCourseEntity;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.VH> {
    private Context context;
    private List<MyCourseEntity.ResultBean.ListBean> list_h;
    private String token;

    public MyCourseAdapter(Context context,List<MyCourseEntity.ResultBean.ListBean> list_h,String token){
        this.context = context;
        this.list_h= list_h;
        this.token=token;
    }
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the row to RecyclerView; the parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.mycourse_item, viewGroup, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        // Appending "" makes a null name or publisher name show as "null".
        vh.name.setText(list_h.get(i).getName() + "");
        Glide.with(context).load(list_h.get(i).getPicUrl()).into(vh.cover);
        vh.version.setText(list_h.get(i).getPressName() + "");
        // A fixed suffix follows the count, so a count of 35 reads "35人已订阅".
        vh.study_num.setText(list_h.get(i).getSubscribeCount() + "人已订阅");
        // Every extra goes through +"" and arrives as a String, with null values arriving as
        // "null". The entity's id travels under the key subJectId, its courseId under courseId,
        // and the price under coinNumber.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCourseChapterActivity.class);
                intent.putExtra("subJectId",list_h.get(i).getId() + "");
                intent.putExtra("courseId", list_h.get(i).getCourseId() + "");
                intent.putExtra("name", list_h.get(i).getName() + "");
                intent.putExtra("version", list_h.get(i).getPressName() + "");
                intent.putExtra("howSubscribe", list_h.get(i).getSubscribeCount() + "");
                intent.putExtra("coinNumber", list_h.get(i).getPrice() + "");
                intent.putExtra("cover", list_h.get(i).getPicUrl() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Looks up the cover, name, version and subscriber views once per inflated row, so binds reuse
     * them.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView name;
        private TextView version;
        private TextView study_num;
        public VH(View itemView) {
            super(itemView);
            cover= itemView.findViewById(R.id.cover);
            name=itemView.findViewById(R.id.name);
            version=itemView.findViewById(R.id.version);
            study_num=itemView.findViewById(R.id.study_num);
        }
    }
}
