/*
 * Shows a ranked list of users in a RecyclerView, giving each row the user's photo, name and time,
 * plus a rank number equal to the row's position plus one. The list passed to the constructor is
 * kept by reference and read on every bind and count call, so the caller changes rows by changing
 * that list and then notifying the adapter. Each row's click goes through its view holder to an
 * optional listener, which receives the clicked position and the whole list.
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
import com.quatatec.education.entity.WorldPaiHangEntity;

import java.util.List;

public class RankDetailAdapter extends RecyclerView.Adapter<RankDetailAdapter.VH> {
    /**
     * Stays null until setRecyclerItemClickListener is called; clicks on rows are ignored while it
     * is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    private Context context;
    private List<WorldPaiHangEntity.ResultBean> list_h;
    private int oldPosition = 0;
    private TextView grade;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    public RankDetailAdapter(Context context, List<WorldPaiHangEntity.ResultBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }


    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_detail_item, parent, false);
        VH viewHolder = new VH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // Concatenating with "" means setText always gets a CharSequence, whatever type the getter
        // returns; a null value shows as the text "null".
        holder.name.setText(list_h.get(position).getUserName() + "");
        holder.time.setText(list_h.get(position).getTime() + "");
        // The rank is the 1-based position, so the order of list_h is the ranking shown: position
        // 0 displays "1" and position 9 displays "10".
        holder.number.setText((position + 1) + "");

        // Glide loads the photo asynchronously, tied to the context's lifecycle; a new load into a
        // recycled ImageView replaces the earlier request for that view.
        Glide.with(context).load(list_h.get(position).getPhoto()).into(holder.niceImage);

    }


    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count always matches the caller's current list.
        return list_h.size();
    }

    /**
     * A non-static inner class, so the click handler can reach the adapter's listener and list.
     */
    public class VH extends RecyclerView.ViewHolder {
        private ImageView niceImage;
        private TextView name;
        private TextView number;
        private TextView time;

        public VH(View view) {
            super(view);
            niceImage = (ImageView) view.findViewById(R.id.niceImage);
            name = (TextView) view.findViewById(R.id.name);
            number = (TextView) view.findViewById(R.id.number);
            time = (TextView) view.findViewById(R.id.time);
            // The click listener is set once per holder, not on each bind; getAdapterPosition is
            // read at click time and can be NO_POSITION (-1) while the row is being removed, and
            // that value goes to the listener as is.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(), list_h);
                    }
                }
            });
        }


    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int pos, List<WorldPaiHangEntity.ResultBean> list);
    }
}
