/*
 * Shows CodeChartEntity results as rows, each a Glide-loaded picture with a caption of the form
 * code(description), and reports row taps to an optional listener.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;

import java.util.List;

public class CodeChartAdapter extends RecyclerView.Adapter<CodeChartAdapter.VH> {
    private CodeChartAdapter.OnRecyclerItemClickListener monItemClickListener;
    private Context context;
    private List<CodeChartEntity.ResultBean> list_h;
    private RelativeLayout grid_item;
    private TextView second_tv;
    private int oldPosition = 0;

    /**
     * The list is kept as given and read on every bind and count, so the owner must call a notify
     * method after changing it.
     */
    public CodeChartAdapter(Context context, List<CodeChartEntity.ResultBean> list_h) {
        this.context = context;
        this.list_h = list_h;
    }

    /**
     * Only one listener is held; a new call replaces it, and null turns tap reporting off.
     */
    public void setRecyclerItemClickListener(CodeChartAdapter.OnRecyclerItemClickListener l) {
        this.monItemClickListener = l;
    }

    @NonNull
    @Override
    public CodeChartAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.code_chart_item, parent, false);
        return new CodeChartAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(CodeChartAdapter.VH holder, int position) {
        // Glide ties the load to the context's lifecycle and, for a recycled row, replaces any
        // earlier load into the same ImageView.
        Glide.with(context).load(list_h.get(position).getPicture()).into(holder.pic);
        // String concatenation turns a null part into the text "null", so code A1 with no
        // description shows "A1(null)".
        holder.description.setText(list_h.get(position).getCode()+"("+list_h.get(position).getDescription()+")");
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<CodeChartEntity.ResultBean> list);
    }

    public class VH extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView description;

        public VH(View view) {
            super(view);
            pic = view.findViewById(R.id.pic);
            description = view.findViewById(R.id.description);
            // The position is read at tap time, so it follows inserts and removals, and it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed; the listener gets it
            // unchanged.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(), list_h);
                    }
                }
            });
        }
    }
}
