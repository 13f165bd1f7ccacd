/*
 * Runs a number-tapping game on a square grid of tiles. Each tile shows one string from the list,
 * and the player must tap the tiles in the order "1", "2", "3" and so on. onBindViewHolder sizes
 * each tile from the list length and attaches a click handler. That handler compares the tapped
 * text with a running count shared by all tiles. A correct tap advances the count and highlights
 * the tile, and a wrong one flashes it through FlashHelper. When the count reaches the grid size,
 * the chronometer text, myRank and a grade are sent to GameDialogActivity.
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

import com.quatatec.education.R;
import com.quatatec.education.activity.GameDialogActivity;
import com.quatatec.education.util.Chronometer;
import com.quatatec.education.util.FlashHelper;

import java.util.List;

public class SimpleStyleListAdapter extends RecyclerView.Adapter<SimpleStyleListAdapter.VH> {
    private int oldPosition=0;
    private Context context;
    private List<String> list;
    private String myRank;
    /**
     * Holds the tile that was last tapped correctly, so the next click can reset its text color;
     * it is null until the first correct tap.
     */
    private TextView single_tv;
    private LinearLayout single_layout;
    Chronometer mChronometer;
    /**
     * Counts the tiles tapped in the right order so far and is shared by every tile's click
     * handler. It starts at 0 and rises only on correct taps; nothing in this class resets it, so
     * one adapter instance serves one round.
     */
    private int count;

    /**
     * The list order is the on-screen tile order, and its size picks both the tile dimensions and
     * the finish condition; myRank is passed on to the result screen as given.
     */
    public SimpleStyleListAdapter(Context context, List<String> list, Chronometer mChronometer,String myRank) {
        this.context = context;
        this.list = list;
        this.mChronometer = mChronometer;
        this.myRank = myRank;
    }


    /**
     * This callback is optional; when set, it is told about every tap, right or wrong, before the
     * answer is checked.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_style_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The list size is expected to be a perfect square from 4 to 81. Each supported size gets
        // its own tile size in dp, with smaller tiles for larger grids (4 tiles gives 185×150 dp,
        // 81 gives 45×34 dp). For any other size, neither the text nor the size is set.
        ViewGroup.LayoutParams layoutParams = holder.single_tv.getLayoutParams();
        if (list.size() == 4) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 150);
            layoutParams.width = dip2px(context, 185);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 9) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 100);
            layoutParams.width = dip2px(context, 135);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 16) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 75);
            layoutParams.width = dip2px(context, 100);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 25) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 60);
            layoutParams.width = dip2px(context, 80);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 36) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 50);
            layoutParams.width = dip2px(context, 70);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 49) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 43);
            layoutParams.width = dip2px(context, 60);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 64) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 38);
            layoutParams.width = dip2px(context, 50);
            holder.single_tv.setLayoutParams(layoutParams);
        } else if (list.size() == 81) {
            holder.single_tv.setText(list.get(position));
            layoutParams.height = dip2px(context, 34);
            layoutParams.width = dip2px(context, 45);
            holder.single_tv.setLayoutParams(layoutParams);
        }
        // A new handler is attached on every bind and captures this holder and position, so a
        // recycled holder answers for the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The interval equals the duration, so only onFinish matters: it stops the
                // flashing about one second after a wrong tap. The timer is built on every click
                // but started only on the wrong-tap path.
                CountDownTimer timer = new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        FlashHelper.getInstance().stopFlick(holder.itemView);
                    }
                };
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(position, list);
                }
                if(single_tv!=null) {
                    single_tv.setTextColor(Color.parseColor("#ffffff"));
                }

                // The count is raised before the check, so it names the number expected now.
                // Example on a 9-tile grid with count 0: tapping "1" makes count 1 and matches.
                // Tapping "3" next makes count 2, fails, and the else branch returns it to 1.
                count++;
                // The comparison is on exact text, so tile strings must be plain decimal numbers
                // with no padding or spaces.
                if (list.get(position).equals(count + "")) {
                    Log.i("listSize", count + "");
                    holder.single_tv.setBackgroundColor(Color.parseColor("#FFE4E1"));
                    holder.single_tv.setTextColor(Color.parseColor("#ffffff"));
                    single_tv = holder.single_tv;
                    oldPosition = position;
                } else {
                    // Wrong tile: undo the increment and flash the tile for one second. It never
                    // ends the round, even once count has reached the list size.
                    count--;
                    FlashHelper.getInstance().startFlick(holder.itemView);
                    timer.start();
                    return;
                }
                // This point is reached only after a correct tap, so count equals the list size
                // exactly when the last tile is found. Each grid size sends a grade made of its
                // side length written twice (9 tiles, side 3, gives "33") together with type "1".
                if(list.size()==4&&count==4){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    // Appending "" turns each value into a String, so a null myRank would arrive
                    // as the text "null".
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "22");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==9&&count==9){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "33");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==16&&count==16){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "44");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==25&&count==25){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "55");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==36&&count==36){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "66");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==49&&count==49){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "77");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==64&&count==64){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "88");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }else if(list.size()==81&&count==81){
                    Intent intent2 = new Intent(context,GameDialogActivity.class);
                    intent2.putExtra("time", mChronometer.getText().toString()+"");
                    intent2.putExtra("myRank", myRank+"");
                    intent2.putExtra("grade", "99");
                    intent2.putExtra("type", "1");
                    context.startActivity(intent2);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private TextView single_tv;
        private LinearLayout single_layout;

        public VH(View itemView) {
            super(itemView);
            single_layout = itemView.findViewById(R.id.single_layout);
            single_tv = itemView.findViewById(R.id.single_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monItemClickListener != null) {
                        // getAdapterPosition gives the holder's current position, which is
                        // NO_POSITION (-1) while the adapter is being updated.
                        monItemClickListener.onItemClick(getAdapterPosition(), list);
                    }
                }
            });
        }
    }

    /**
     * Converts dp to pixels using the screen density and adds 0.5 before the int cast, which
     * rounds non-negative values to the nearest pixel. At density 1.5, 45 dp gives 67.5 + 0.5 = 68
     * px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * A tile click calls this with the tile's position and the whole backing list.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<String> list);
    }
}
