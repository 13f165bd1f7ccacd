/*
 * Builds the true/false part of the result grid. Each row shows its 1-based number and the answer
 * at the same position in judgeListAnswer. A row gets the error background when its list_h text
 * equals an entry in judgewrong. The row count comes from list_h, so judgeListAnswer must have at
 * least as many entries.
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
 * Same grid as ShowResultAdapter1: answers come from judgeListAnswer and error marks from
 * judgewrong.
 */
public class ShowResultAdapter3 extends RecyclerView.Adapter<ShowResultAdapter3.VH> {

    /**
     * Row keys compared with judgewrong; the list size is the row count.
     */
    private List<String> list_h;
    private Context context;
    private String token;
    /**
     * Wrong-row texts; an empty list leaves every row unmarked.
     */
    private List<String> judgewrong;
    /**
     * Indexed by row position together with list_h.
     */
    private List<String> judgeListAnswer;

    public ShowResultAdapter3(Context context, List<String> list_h, List<String> judgewrong, List<String> judgeListAnswer) {
        this.context = context;
        this.list_h = list_h;
        this.judgewrong = judgewrong;
        this.judgeListAnswer = judgeListAnswer;
    }

    @NonNull
    @Override
    public ShowResultAdapter3.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timu_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowResultAdapter3.VH holder, final int position) {


        // Position 0 displays "1".
        holder.timu.setText("" + (position + 1));
        // A missing index throws IndexOutOfBoundsException if this list is shorter than list_h.
        holder.answer.setText("" + judgeListAnswer.get(position));
        // 答错的题目标记错误背景; a reused row first drops the mark of the row it showed before.
        holder.timu.setBackgroundResource(0);
        holder.answer.setBackgroundResource(0);
        for (int j = 0; j < judgewrong.size(); j++) {
            // Logs each judgewrong entry every time any row binds. Log.i itself throws
            // NullPointerException on a null message, before equals is reached.
            Log.i("wanxingwrongkjl", judgewrong.get(j));
            // A match needs the exact decimal text of the row's question index in the paper. A
            // null entry throws NullPointerException on equals.
            if (judgewrong.get(j).equals(list_h.get(position))) {
                holder.timu.setBackgroundResource(R.mipmap.error_answer);
                holder.answer.setBackgroundResource(R.mipmap.error_answer);

            }
        }


    }

    @Override
    public int getItemCount() {
        // Follows list_h, so the caller must notify the adapter after changing it.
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
