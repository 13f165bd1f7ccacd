/*
 * Shows KeyWordEntity results as keyword_item rows, each with a name and HTML content rendered by
 * RichText. Tapping the content opens OthrtCourseDetailActivity with the item's id as unitId.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.activity.OthrtCourseDetailActivity;
import com.quatatec.education.entity.KeyWordEntity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class KeyWordAdapter extends RecyclerView.Adapter<KeyWordAdapter.VH> {

    private Context context;
    private List<KeyWordEntity.ResultBean> items;

    public KeyWordAdapter(Context context, List<KeyWordEntity.ResultBean> items) {
        this.context=context;
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyword_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        holder.name.setText(""+items.get(position).getName());
        // RichText parses the content string as HTML and renders it into the TextView. A null
        // content is turned into the text null by the empty-string prefix before parsing.
        RichText.fromHtml(""+items.get(position).getContent()).into(holder.content);

        // The listener is attached to the content view only, so a tap on the name does not
        // navigate.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OthrtCourseDetailActivity.class);
                // The id is sent as a String under unitId, the same key the unit adapter uses for
                // this detail screen.
                intent.putExtra("unitId",""+items.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the constructor's list directly, so it must be non-null, and changes to it show
        // only after the caller notifies the adapter.
        return items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView version;
        private TextView content;

        public VH(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            version = (TextView) itemView.findViewById(R.id.version);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
