/*
 * Builds the multiple-choice part of the result grid. Each row shows its 1-based number and the
 * answer at the same position in duoxuanYourAnswerList. A row gets the error background when its
 * list_h text equals an entry of duoxuanwrong. list_h alone sets the row count, so the answer list
 * must be at least that long.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;

import java.util.List;

/**
 * Same answer grid as ShowResultAdapter, fed from duoxuanYourAnswerList, with wrong positions
 * taken from duoxuanwrong.
 */
public class ShowResultAdapter1 extends RecyclerView.Adapter<ShowResultAdapter1.VH> {

    /**
     * Row keys, held by reference; their size is the item count.
     */
    private List<String> list_h;
    private Context context;
    private String token;
    /**
     * Texts of the wrong rows, matched against list_h entries rather than against row positions.
     */
    private List<String> duoxuanwrong;
    /**
     * Read by position alongside list_h.
     */
    private List<String> duoxuanYourAnswerList;

    public ShowResultAdapter1(Context context, List<String> list_h, List<String> duoxuanwrong, List<String> duoxuanYourAnswerList) {
        this.context = context;
        this.list_h = list_h;
        this.duoxuanwrong = duoxuanwrong;
        this.duoxuanYourAnswerList = duoxuanYourAnswerList;
    }

    @NonNull
    @Override
    public ShowResultAdapter1.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timu_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowResultAdapter1.VH holder, final int position) {


        // Position 0 shows "1", position 9 shows "10".
        holder.timu.setText("" + (position + 1));
        // Prefixing "" shows a null answer as the text null instead of failing.
        holder.answer.setText("" + duoxuanYourAnswerList.get(position));
        // 答错的题目标记错误背景; a reused row first drops the mark of the row it showed before.
        holder.timu.setBackgroundResource(0);
        holder.answer.setBackgroundResource(0);
        for (int j = 0; j < duoxuanwrong.size(); j++) {
            // Logs every wrong entry on every bind. For example, 5 wrong entries across 20 rows
            // write 100 log lines on first display, and more as rows rebind while scrolling.
            Log.i("wanxingwrongkjl", duoxuanwrong.get(j));
            // Entries are compared as text with the row's question index in the paper.
            if (duoxuanwrong.get(j).equals(list_h.get(position))) {
                holder.timu.setBackgroundResource(R.mipmap.error_answer);
                holder.answer.setBackgroundResource(R.mipmap.error_answer);

            }
        }


    }

    @Override
    public int getItemCount() {
        // The count comes from list_h, not from the answer list.
        return list_h.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        private TextView answer;
        private ImageView error;
        private TextView timu;


        public VH(View itemView) {
            super(itemView);

            timu = itemView.findViewById(R.id.number1);
            error = itemView.findViewById(R.id.error);
            answer = itemView.findViewById(R.id.answer1);

        }
    }

}
