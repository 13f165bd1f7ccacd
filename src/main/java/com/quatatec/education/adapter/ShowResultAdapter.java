/*
 * Fills a result grid with one row per list_h entry. Each row shows its 1-based number and the
 * answer at the same position in choiceAjudgeListAnswer. A row gets the error background when its
 * list_h text equals any entry in danxuanwrong. Since list_h sets the count,
 * choiceAjudgeListAnswer needs at least as many entries.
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

import com.quatatec.education.R;

import java.util.List;

public class ShowResultAdapter extends RecyclerView.Adapter<ShowResultAdapter.VH> {

    /**
     * One text entry per row; it sets the row count and is the key compared with danxuanwrong.
     */
    private List<String> list_h;
    private Context context;
    private String token;
    /**
     * List of the texts that mark a row wrong; an empty list marks no row.
     */
    private List<String> danxuanwrong;
    /**
     * Read by position, so it must line up with list_h row for row.
     */
    List<String> choiceAjudgeListAnswer;

    public ShowResultAdapter(Context context, List<String> list_h, List<String> danxuanwrong, List<String> choiceAjudgeListAnswer) {
        this.context = context;
        this.list_h = list_h;
        this.danxuanwrong = danxuanwrong;
        this.choiceAjudgeListAnswer = choiceAjudgeListAnswer;
    }

    @NonNull
    @Override
    public ShowResultAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timu_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowResultAdapter.VH holder, final int position) {


        // Row numbers start at 1, so position 0 shows "1".
        holder.timu.setText("" + (position + 1));
        holder.answer.setText("" + choiceAjudgeListAnswer.get(position));
        // 答错的题目标记错误背景; a reused row first drops the mark of the row it showed before.
        holder.timu.setBackgroundResource(0);
        holder.answer.setBackgroundResource(0);
        // Scans every entry. A duplicate match just sets the same background again, so duplicates
        // do no harm.
        for (int j = 0; j < danxuanwrong.size(); j++) {
            // danxuanwrong holds the wrong questions' indexes in the paper, as list_h does for
            // its rows. Matching is by exact text, so " 0" or "00" marks nothing.
            if (danxuanwrong.get(j).equals(list_h.get(position))) {
                holder.timu.setBackgroundResource(R.mipmap.error_answer);
                holder.answer.setBackgroundResource(R.mipmap.error_answer);

            }
        }


    }

    @Override
    public int getItemCount() {
        // If choiceAjudgeListAnswer is shorter than list_h, binding the rows beyond it throws
        // IndexOutOfBoundsException.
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
