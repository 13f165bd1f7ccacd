/*
 * Lists ranking rows, each showing a square size label, the user's best time and the world best
 * time. Taps are reported through OnRecyclerItemClickListener with the tapped position and the
 * whole list, so the receiver looks up the entry itself. The view holder wires the tap once, when
 * it is created, and reads the listener field only at tap time, so the listener may be set or
 * replaced after rows exist.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.entity.PaiHangEntity;

import java.util.List;

public class StyleListAdapter extends RecyclerView.Adapter<StyleListAdapter.VH> {
    private Context context;
    private List<PaiHangEntity.ResultBean> list;

    public StyleListAdapter(Context context, List<PaiHangEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Null until setRecyclerItemClickListener is called; taps are ignored while it is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public  interface OnRecyclerItemClickListener{
        void onItemClick(int position, List<PaiHangEntity.ResultBean> list);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener monItemClickListener){
        this.monItemClickListener = monItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The two-digit grade names a square size, so "33" shows "3 X 3". Only "22" through "99"
        // with equal digits are handled; any other value leaves the label as the view last held
        // it.
        if (list.get(position).getGrade().equals("22")){
            holder.guanshu.setText(2 + " X " + 2);
        }
        if (list.get(position).getGrade().equals("33")){
            holder.guanshu.setText(3 + " X " + 3);
        }
        if (list.get(position).getGrade().equals("44")){
              holder.guanshu.setText(4 + " X " + 4);
        }
        if (list.get(position).getGrade().equals("55")){
            holder.guanshu.setText(5 + " X " + 5);
        }
        if (list.get(position).getGrade().equals("66")){
            holder.guanshu.setText(6 + " X " + 6);
        }
        if (list.get(position).getGrade().equals("77")){
            holder.guanshu.setText(7 + " X " + 7);
        }
        if (list.get(position).getGrade().equals("88")){
            holder.guanshu.setText(8 + " X " + 8);
        }
        if (list.get(position).getGrade().equals("99")){
             holder.guanshu.setText(9 + " X " + 9);
        }
        holder.myBest.setText("我的最佳: "+list.get(position).getSelfTime());
        holder.worldBest.setText("世界最佳: "+list.get(position).getWordTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's listener and list fields.
     */
    public class VH extends RecyclerView.ViewHolder {
        public TextView guanshu;
        private TextView myBest,worldBest;

        public VH(View itemView) {
            super(itemView);
            guanshu = itemView.findViewById(R.id.guanshu);
            myBest = itemView.findViewById(R.id.myBest);
            worldBest = itemView.findViewById(R.id.worldBest);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null){
                        // getAdapterPosition gives the row's current position at tap time, not the
                        // one it was bound with.
                        monItemClickListener.onItemClick(getAdapterPosition(),list);
                    }
                }
            });
        }
    }
}
