/*
 * Builds the cloze part of the result grid. Each row shows its 1-based number and the answer at
 * the same position in wanxingYourAnswerList. Unlike the other result adapters, it matches
 * wanxingwrong against the row's 0-based position, not against list_h. list_h only sets how many
 * rows there are.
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

public class ShowResultAdapter2 extends RecyclerView.Adapter<ShowResultAdapter2.VH> {

    private List<String> list_h;
    private Context context;
    private String token;
    /**
     * Entries are 0-based row positions as text. For example, "0" marks the row showing number 1.
     */
    private List<String> wanxingwrong;
    /**
     * Read by position, so it must hold at least list_h.size() entries.
     */
    List<String> wanxingYourAnswerList;

    public ShowResultAdapter2(Context context, List<String> list_h, List<String> wanxingwrong, List<String> wanxingYourAnswerList) {
        this.context = context;
        this.list_h = list_h;
        this.wanxingwrong = wanxingwrong;

        this.wanxingYourAnswerList = wanxingYourAnswerList;
    }

    @NonNull
    @Override
    public ShowResultAdapter2.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timu_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowResultAdapter2.VH holder, final int position) {


        // The shown number is one more than the position that wanxingwrong is compared with.
        holder.timu.setText("" + (position + 1));
        holder.answer.setText("" + wanxingYourAnswerList.get(position));
        // 答错的题目标记错误背景; a reused row first drops the mark of the row it showed before.
        holder.timu.setBackgroundResource(0);
        holder.answer.setBackgroundResource(0);
        for (int j = 0; j < wanxingwrong.size(); j++) {
            // Exact text comparison, so "00" or " 0" never matches position 0.
            if (wanxingwrong.get(j).equals("" + position)) {
                holder.timu.setBackgroundResource(R.mipmap.error_answer);
                holder.answer.setBackgroundResource(R.mipmap.error_answer);


            }
        }


    }

    @Override
    public int getItemCount() {
        // list_h's contents are never read here; only its size is used.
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
