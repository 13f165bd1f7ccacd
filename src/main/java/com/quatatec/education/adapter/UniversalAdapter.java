/*
 * Draws one card per SwipeCardBean from universal_item: its title as text, and its resoutimage
 * loaded by Glide into the icon view. The adapter reads only the card list it was given, and its
 * item count is that list's size.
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
import com.quatatec.education.bean.SwipeCardBean;
import com.quatatec.education.entity.CodeChartEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable letter cards: each card shows its title and its code chart picture. The card list is
 * the one SwipeCardCallBack reorders.
 */
public class UniversalAdapter extends RecyclerView.Adapter<UniversalAdapter.VH> {
    /**
     * Held as passed in, so reordering or removing cards in this list and then notifying the
     * adapter changes what is drawn.
     */
    private ArrayList<SwipeCardBean> list;
    private Context context;

    public UniversalAdapter(ArrayList<SwipeCardBean> list, Context context, List<CodeChartEntity.ResultBean> codeList) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.title.setText(list.get(position).title);
        // Glide loads the image asynchronously into the reused view, using the context given at
        // construction.
        Glide.with(context).load(list.get(position).resoutimage).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
