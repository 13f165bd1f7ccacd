/*
 * Lists the units of an English course by name and, on tap, opens EnglishCourseDetailActivity with
 * ten of that unit's fields copied into Intent extras under keys matching their getter names, such
 * as name, picUrl, content and unitId. The detail screen therefore gets everything from the extras
 * and not from this list.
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
import com.quatatec.education.activity.EnglishCourseDetailActivity;
import com.quatatec.education.entity.EnglishSubUnitEntity;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.VH> {
    private Context context;
    private List<EnglishSubUnitEntity.ResultBean> list;

    public UnitAdapter(Context context, List<EnglishSubUnitEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_layout_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Appending "" makes the label text even when the name is null, which then reads as null.
        holder.unitContent.setText(list.get(position).getName() + "");
        // A new listener replaces the old one on each bind; it captures this bind's position and
        // reads the list when tapped, so the list must still hold that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnglishCourseDetailActivity.class);
                intent.putExtra("yinbiaoYing",list.get(position).getYinbiaoYing());
                intent.putExtra("yinbiaoMei",list.get(position).getYinbiaoMei());
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("picUrl",list.get(position).getPicUrl());
                intent.putExtra("content",list.get(position).getContent());
                intent.putExtra("chaifen",list.get(position).getChaifen());
                intent.putExtra("lianxiang",list.get(position).getLianxiang());
                intent.putExtra("fayinYingUrl",list.get(position).getFayinYingUrl());
                intent.putExtra("fayinMeiUrl",list.get(position).getFayinMeiUrl());
                // The id is sent as a String, so the receiving screen must read unitId with the
                // String getter.
                intent.putExtra("unitId",list.get(position).getId()+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private TextView unitContent;

        public VH(View itemView) {
            super(itemView);
            unitContent = itemView.findViewById(R.id.unitContent);
        }
    }
}
