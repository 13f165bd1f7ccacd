/*
 * Shows article entries as rows with a title, an HTML intro and a cover image, and opens
 * ArticalDetailActivity with that article's fields when the row or its intro is tapped.
 * onBindViewHolder fills the views from list_h at the bound position. getItemCount returns the
 * size of list_h, so the caller's list alone decides the rows.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.activity.ArticalDetailActivity;
import com.quatatec.education.entity.QuJiYiEntity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class MoreAticleAdapter extends RecyclerView.Adapter<MoreAticleAdapter.VH> {
    private Context context;
    private List<QuJiYiEntity.ResultBean.ArticlesBean> list_h;
    public MoreAticleAdapter(Context context, List<QuJiYiEntity.ResultBean.ArticlesBean> list_h){
        this.context = context;
        this.list_h= list_h;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false leaves attaching the row to RecyclerView; the parent only supplies the
        // layout params.
        View view = inflater.inflate(R.layout.article_item, viewGroup, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder( VH vh, final int i) {
        // Appending "" makes a null title show as "null" rather than throwing.
        vh.name3.setText(list_h.get(i).getTitle() + "");
        if(list_h.size()!=0) {
            // The intro is HTML rendered by RichText. A null intro empties title3, so a reused row
            // keeps no text of the article it showed before.
            if (list_h.get(i).getIntroduce() != null) {
                RichText.fromHtml(list_h.get(i).getIntroduce()).into(vh.title3);
            } else {
                vh.title3.setText("");
            }
        }
        // Glide loads the picture URL into cover, and a new load into the same view replaces any
        // earlier request for it.
        Glide.with(context).load(list_h.get(i).getPicture()).into(vh.cover);
        // The listener keeps the bound position i and reads list_h when the tap happens, so it
        // uses whatever item sits at that index then. Id and pressNum go through +"" and arrive as
        // String extras, and articleTitle is a fixed heading.
        vh.layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(context, ArticalDetailActivity.class);
                intent.putExtra("id",list_h.get(i).getId()+"");
                intent.putExtra("articleTitle","学院资讯");
                intent.putExtra("contentTitle",list_h.get(i).getTitle());
                intent.putExtra("content",list_h.get(i).getContent());
                intent.putExtra("picture",list_h.get(i).getPicture());
                intent.putExtra("pressNum",list_h.get(i).getPressNum()+"");
                context.startActivity(intent);
            }
        });
        // The intro view gets the same intent, so a tap on the rich text also opens the detail
        // page.
        vh.title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(context, ArticalDetailActivity.class);
                intent.putExtra("id",list_h.get(i).getId()+"");
                intent.putExtra("articleTitle","学院资讯");
                intent.putExtra("contentTitle",list_h.get(i).getTitle());
                intent.putExtra("content",list_h.get(i).getContent());
                intent.putExtra("picture",list_h.get(i).getPicture());
                intent.putExtra("pressNum",list_h.get(i).getPressNum()+"");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Holds the row's container, cover, title and intro views, looked up once when the row is
     * inflated.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private LinearLayout layout4;
        private ImageView cover;
        private TextView name3;
        private TextView title3;
        public VH(View itemView) {
            super(itemView);
            cover= itemView.findViewById(R.id.cover);
            name3=itemView.findViewById(R.id.name3);
            title3=itemView.findViewById(R.id.title3);
            layout4=itemView.findViewById(R.id.layout4);
        }
    }
}
