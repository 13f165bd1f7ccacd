/*
 * Runs a tap-the-numbers-in-order game over a grid of labelled cells, with cell sizes chosen for
 * list sizes 4, 9, 16, 25, 36, 49, 64 and 81. When CommonValue.CLOSEEYE equals "0", numbers are
 * hidden white on white and each tap is checked against a running count kept in the adapter. A
 * right tap leaves its number shown, and a wrong tap flashes the cell through FlashHelper and
 * shows its number for about a second. Once the count reaches the list size, GameDialogActivity is
 * started with the chronometer's text, the rank and a grade string for that size. Otherwise a tap
 * only shows a toast.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.activity.GameDialogActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.FlashHelper;

import java.util.List;

/**
 * The round's state (count and the last right cell) lives in the adapter itself, and nothing in
 * this class sets count back to zero, so one instance serves one round.
 */
public class CloseEyesStyleListAdapter extends RecyclerView.Adapter<CloseEyesStyleListAdapter.VH> {
    private OnRecyclerItemClickListener monItemClickListener;
    private Context context;
    /**
     * Cell labels in grid order; the click check compares them to count + 1 and parses them with
     * Integer.parseInt, so each must be a decimal integer and the round is won by tapping "1", "2"
     * and so on up to the list size.
     */
    private List<String> list;
    private String myRank;
    private LinearLayout single_layout;
    /**
     * Text view of the last cell tapped right; every later tap sets its text black before judging
     * the new tap.
     */
    private TextView close_eye_tv;
    private int oldPosition = 0;
    /**
     * Number of cells tapped right so far; the next right cell is the one whose label equals count
     * + 1.
     */
    private int count;
    Chronometer mChronometer;
    public CloseEyesStyleListAdapter(Context context,List<String> list, String myRank, Chronometer mChronometer) {
        this.context = context;
        this.list = list;
        this.myRank = myRank;
        this.mChronometer = mChronometer;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener l) {
        this.monItemClickListener = l;
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.close_eye_style_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The cell's own layout params are edited and set back, so a recycled cell is resized for
        // the current grid; for a list size outside this chain the cell keeps its inflated size
        // and no text is set.
        ViewGroup.LayoutParams params = holder.close_eye_tv.getLayoutParams();
        // Cells shrink as the grid grows, from 185 x 156 dp for 4 cells to 45 x 34 dp for 81,
        // converted by dip2px, while the text stays at 20 sp.
        if (list.size() == 4) {//四宫格
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,156);
            params.width = dip2px(context,185);
            holder.close_eye_tv.setLayoutParams(params);
        } else if (list.size() == 9) {//九宫格
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,103);
            params.width = dip2px(context,135);
            holder.close_eye_tv.setLayoutParams(params);
        } else if (list.size() == 16) {//十六宫格
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,77);
            params.width = dip2px(context,100);
            holder.close_eye_tv.setLayoutParams(params);
        } else if (list.size() == 25) {//25
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,62);
            params.width = dip2px(context,80);
            holder.close_eye_tv.setLayoutParams(params);
        } else if(list.size() == 36){//36
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,51);
            params.width = dip2px(context,70);
            holder.close_eye_tv.setLayoutParams(params);
        }else if(list.size() == 49){//49
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,44);
            params.width = dip2px(context,60);
            holder.close_eye_tv.setLayoutParams(params);
        }else if(list.size() == 64){//64
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,38);
            params.width = dip2px(context,50);
            holder.close_eye_tv.setLayoutParams(params);
        }else if(list.size() == 81){//81
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            params.height = dip2px(context,34);
            params.width = dip2px(context,45);
            holder.close_eye_tv.setLayoutParams(params);
        }
        // The flag is read at bind time, so cells must be bound again after it changes before they
        // switch between the game listener and the toast listener.
        if(CommonValue.CLOSEEYE.equals("0")){
            // Matching background and text colours hide the number until the cell is tapped.
            holder.close_eye_tv.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.close_eye_tv.setTextColor(Color.parseColor("#ffffff"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One-shot 1-second timer that stops the flash and hides the number again, unless
                    // the cell has since been tapped right. It is built on every tap but started
                    // only after a wrong tap.
                    final CountDownTimer timer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            FlashHelper.getInstance().stopFlick(holder.itemView);
                            // Re-hides only numbers not reached yet: with count 2, a wrong tap on
                            // "5" is hidden again because 5 > 2, while a repeat tap on "1" stays
                            // shown.
                            if (Integer.parseInt(list.get(position)) > count) {
                                holder.close_eye_tv.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    };
                    // The listener hears of every tap, right or wrong, with the position from the
                    // last bind.
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(position,list);
                    }
                    if (close_eye_tv != null) {
                        close_eye_tv.setTextColor(Color.parseColor("#000000"));
                    }
                    // count is raised first so the label can be compared with the next expected
                    // number, then lowered on a wrong tap; with count 3, tapping "4" leaves it at
                    // 4 and tapping "6" returns it to 3.
                    count++;
                    if (list.get(position).equals(count+"")){//点对
                        Log.i("listSize",count+"");
                        // Grey background and black text keep a found number visible for the rest
                        // of the round.
                        holder.close_eye_tv.setBackgroundColor(Color.parseColor("#f3f3f3"));
                        holder.close_eye_tv.setTextColor(Color.parseColor("#000000"));
                        close_eye_tv = holder.close_eye_tv;
                        oldPosition = position;
                    }else {//点错
                        count--;
                        // A wrong cell flashes and shows its number until the one-second timer
                        // ends.
                        FlashHelper.getInstance().startFlick(holder.itemView);
                        holder.close_eye_tv.setTextColor(Color.parseColor("#000000"));
                        timer.start();
                        // Returning here skips the finish check, so only a right tap can end the
                        // round.
                        return;
                    }
                    //进入结算弹窗的条件
                    if (list.size()==4&&count == 4){//四宫格
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        // The time extra is whatever the chronometer displays at the moment of the
                        // last right tap.
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        // The "" prefix sends a null rank as the text "null".
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","22");//四宫格
                        intent.putExtra("type","3");//闭眼模式
                        // Started with the adapter's context, which must be able to start
                        // activities without FLAG_ACTIVITY_NEW_TASK, as an Activity can.
                        context.startActivity(intent);
                    }else if(list.size()==9&&count == 9){//九宫格
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","33");//九宫格
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==16&&count == 16){//16
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","44");//16
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==25&&count == 25){//25
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","55");//25
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==36&&count == 36){//36
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","66");//36
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==49&&count == 49){//49
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","77");//49
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==64&&count == 64){//64
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","88");//64
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }else if(list.size()==81&&count == 81){//81
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time",""+mChronometer.getText().toString());
                        intent.putExtra("myRank",""+myRank);
                        intent.putExtra("grade","99");//81
                        intent.putExtra("type","3");//闭眼模式
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the flag is not "0", a tap only shows this long toast and leaves count
                    // and colours as they are.
                    Toast.makeText(context,"闭眼模式,请先点击闭眼按钮",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private LinearLayout single_layout;
        private TextView close_eye_tv;

        public VH(View view) {
            super(view);
            single_layout = view.findViewById(R.id.single_layout);
            close_eye_tv = view.findViewById(R.id.close_eye_tv);
            // Reads the position at tap time, but onBindViewHolder sets its own listener on the
            // same itemView, which replaces this one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(),list);
                    }
                }
            });
        }

    }

    /**
     * Receives the tapped position and the same list object the adapter reads.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<String> list);
    }

    //dp转px
    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels rounded to nearest: at density 1.5, 185 dp gives 277.5 + 0.5, cast
        // to 278 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
