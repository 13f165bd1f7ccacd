/*
 * Runs a memory game on a square grid of numbered cells. The list holds the cell labels, its size
 * (4, 9, 16 and so on up to 81) picks the cell dimensions, and the player must tap cells in the
 * order "1", "2", "3" and onward. When CommonValue.CLOSEEYE is "0" at bind time, numbers are
 * hidden as white on white. A correct tap shows that cell in grey with black text, and a wrong tap
 * flashes the cell with its number visible for one second. The fields count and close_eye_tv carry
 * progress across taps. When the correct taps reach the list size, GameDialogActivity opens with
 * the chronometer text, the rank and a grade string.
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

public class CloseEyesPlusStyleListAdapter extends RecyclerView.Adapter<CloseEyesPlusStyleListAdapter.VH> {
    private Context context;
    private List<String> list;
    /**
     * Text view of the last correctly tapped cell, null until the first correct tap; it is hidden
     * again on the next tap of any cell.
     */
    private TextView close_eye_tv;

    private Chronometer mChronometer;
    /**
     * Number of correct taps so far, starting at 0 for each adapter; nothing in this class resets
     * it, so the next expected label is always count + 1.
     */
    private int count;
    private String myRank;
    private int oldPosition = 0;
    private LinearLayout single_layout;

    /**
     * Optional observer, told of each tap in closed-eye mode before the tap is judged.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position, List<String> list);
    }

    /**
     * The chronometer is read only once the grid is completed, and only for its displayed text.
     */
    public CloseEyesPlusStyleListAdapter(Context context, List<String> list, String myRank, Chronometer mChronometer) {
        this.context = context;
        this.list = list;
        this.myRank = myRank;
        this.mChronometer = mChronometer;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.close_eye_plus_style_item, parent, false);

        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        // The view's own LayoutParams object is changed and then passed back through
        // setLayoutParams, which is what makes the new size take effect.
        final ViewGroup.LayoutParams layoutParams = holder.close_eye_tv.getLayoutParams();
        // Each supported grid size gets a fixed cell size in dp; with 4 cells that is 185 wide by
        // 156 high. For a list size not listed here, neither the text nor the size is set, so the
        // cell keeps the inflated layout's values.
        if (list.size() == 4) {
            holder.close_eye_tv.setText(list.get(position));
            // setTextSize with a bare number is in sp, so every grid uses 20sp labels.
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,156);
            layoutParams.width = dip2px(context,185);
            holder.close_eye_tv.setLayoutParams(layoutParams);

        } else if (list.size() == 9) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,103);
            layoutParams.width = dip2px(context,135);
            holder.close_eye_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 16) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,77);
            layoutParams.width = dip2px(context,100);
            holder.close_eye_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 25) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,62);
            layoutParams.width = dip2px(context,80);
            holder.close_eye_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 36) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,51);
            layoutParams.width = dip2px(context,70);
            holder.close_eye_tv.setLayoutParams(layoutParams);

        } else if (list.size() == 49) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,44);
            layoutParams.width = dip2px(context,60);
            holder.close_eye_tv.setLayoutParams(layoutParams);

        } else if (list.size() == 64) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,38);
            layoutParams.width = dip2px(context,50);
            holder.close_eye_tv.setLayoutParams(layoutParams);

        } else if (list.size() == 81) {
            holder.close_eye_tv.setText(list.get(position));
            holder.close_eye_tv.setTextSize(20);
            layoutParams.height = dip2px(context,34);
            layoutParams.width = dip2px(context,45);
            holder.close_eye_tv.setLayoutParams(layoutParams);
        }

        //监听单个布局点击事件

        if (CommonValue.CLOSEEYE.equals("0")){
            // Text and background use the same white, which hides the number until a tap reveals
            // it.
            holder.close_eye_tv.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.close_eye_tv.setTextColor(Color.parseColor("#ffffff"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One-shot 1-second timer. When it finishes, a wrongly tapped cell stops
                    // flashing and its number is hidden again, unless it has since become the
                    // last correct cell.
                    CountDownTimer timer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            FlashHelper.getInstance().stopFlick(holder.itemView);
                            if (holder.close_eye_tv != close_eye_tv) {
                                holder.close_eye_tv.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }

                    };

                    // Called for every tap, right or wrong, with the raw bound position and the
                    // whole label list.
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(position, list);
                    }


                    // This runs before the tap is judged, so even a wrong tap hides the correct
                    // cell that was revealed before it.
                    if (close_eye_tv != null) {
                        close_eye_tv.setBackgroundColor(Color.parseColor("#ffffff"));
                        close_eye_tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // count is raised first so the tap can be tested as the next number, then
                    // lowered again on a miss. For example, with count at 2, tapping "3" leaves
                    // count at 3; tapping "5" compares "5" with "3", fails, and count goes back to
                    // 2. Labels must be plain decimal strings such as "7" to match.
                    count += 1;
                    if (list.get(position).equals(count + "")) {
                        Log.i("listSize", count + "");
                        holder.close_eye_tv.setBackgroundColor(Color.parseColor("#f3f3f3"));
                        holder.close_eye_tv.setTextColor(Color.parseColor("#000000"));
                        close_eye_tv = holder.close_eye_tv;
                        oldPosition = position;

                    } else {
                        count -= 1;

                        // On a wrong tap the number shows in black on the white background while
                        // the cell flashes; the timer ends both after one second.
                        FlashHelper.getInstance().startFlick(holder.itemView);
                        holder.close_eye_tv.setTextColor(Color.parseColor("#000000"));
                        timer.start();
                        // Returning here skips the completion check, which only a correct tap can
                        // satisfy.
                        return;

                    }
                    //宫格训练
                    if (list.size() == 4 && count == 4) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "22");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 9 && count == 9) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "33");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 16 && count == 16) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "44");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 25 && count == 25) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "55");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 36 && count == 36) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "66");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 49 && count == 49) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "77");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 64 && count == 64) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "88");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    } else if (list.size() == 81 && count == 81) {
                        Intent intent = new Intent(context, GameDialogActivity.class);
                        intent.putExtra("time", mChronometer.getText().toString() + "");
                        intent.putExtra("myRank", myRank + "");
                        intent.putExtra("grade", "99");
                        intent.putExtra("type", "4");
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            // Outside closed-eye mode a tap only shows a toast; it does not reach
            // monItemClickListener and does not change count.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "闭眼模式,请先点击闭眼按钮", Toast.LENGTH_LONG).show();

                }
            });
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * An inner, non-static class, so its listener can reach the adapter's list and observer.
     */
    public class VH extends RecyclerView.ViewHolder {
        private LinearLayout single_layout;
        private TextView close_eye_tv;

        public VH(View itemView) {
            super(itemView);
            single_layout = (LinearLayout) itemView.findViewById(R.id.single_layout);
            close_eye_tv = (TextView) itemView.findViewById(R.id.close_eye_tv);

            // Every bind sets a new click listener on this same itemView and replaces this one, so
            // taps reach the listener set at bind time instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(), list);
                    }
                }
            });

        }
    }


    /**
     * Converts dp to whole pixels using the screen density, adding 0.5 so the cast rounds to the
     * nearest pixel: at density 2.75, 185dp gives 508.75 + 0.5 = 509.25, which becomes 509px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
