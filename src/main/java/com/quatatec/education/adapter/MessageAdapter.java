/*
 * Binds each message's title and creation time into a row inflated from message_item. Tapping a
 * row opens MessageDetailActivity with that message's content as the "content" extra. The list is
 * the caller's own object, read by index both on bind and on click.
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
import com.quatatec.education.activity.MessageDetailActivity;
import com.quatatec.education.entity.MessageEntity;

import java.util.List;

/**
 * Push messages, one row each with title and time. Tapping a row opens its content.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {
    private Context context;
    /**
     * Kept as given, so the caller refills it and notifies the adapter to show changes.
     */
    private List<MessageEntity.ResultBean> list;

    public MessageAdapter(Context context, List<MessageEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        holder.title.setText(list.get(position).getTitle());
        holder.time.setText(list.get(position).getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // Reads the list by the bound position at tap time and passes only the content;
                // the title and time are not sent.
                intent.putExtra("content", list.get(position).getContent());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView time;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
