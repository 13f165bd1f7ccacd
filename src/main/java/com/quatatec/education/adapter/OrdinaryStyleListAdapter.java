/*
 * Runs a tap-in-order number game: each cell shows one string of a list of 4, 9, 16, 25, 36, 49,
 * 64 or 81 items, and the player must tap "1", "2", "3" and so on in turn. count holds how many
 * correct taps have been made, and ordinary_tv holds the cell of the latest one; both are shared
 * by every row's click handler. A correct tap moves the pink mark to the tapped cell. A wrong tap
 * keeps the mark on the last correct cell and flashes the tapped cell for one second. When count
 * reaches the list size, a result screen opens with the chronometer's current text.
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

/**
 * 普通样式列表
 */

public class OrdinaryStyleListAdapter extends RecyclerView.Adapter<OrdinaryStyleListAdapter.VH> {
    private List<String> list;
    private Context context;
    private OnRecyclerItemClickListener monItemClickListener;
    private LinearLayout ordinary_layout;
    private TextView ordinary_tv;
    private int oldPosition=0;
    /**
     * Correct taps so far, so the next cell to tap must read count + 1; it is changed only by the
     * click handler.
     */
    private int count;
    /**
     * Read only when the last cell is tapped, to send its displayed text as the finishing time.
     */
    private Chronometer chronometer;
    private String myRank;

    public OrdinaryStyleListAdapter(Context context, List<String> list, Chronometer chronometer, String myRank) {
        this.context = context;
        this.list = list;
        this.chronometer=chronometer;
        this.myRank=myRank;
    }


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordinary_style_item, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Larger grids get smaller cells, for example 9 items give 135 x 100 dp cells and 81 items
        // 45 x 34 dp. Any other list size leaves the cell's text and size as inflated.
        ViewGroup.LayoutParams params = holder.ordinary_tv.getLayoutParams();
        if (list.size()==4){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,150f);
            params.width=dip2px(context,185f);
            // The same LayoutParams object is changed and set back, so the TextView is laid out
            // again at the new size.
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==9){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,100f);
            params.width=dip2px(context,135f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==16){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,75f);
            params.width=dip2px(context,100f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==25){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,60f);
            params.width=dip2px(context,80f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==36){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,50f);
            params.width=dip2px(context,70f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==49){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,43f);
            params.width=dip2px(context,60f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==64){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,38f);
            params.width=dip2px(context,50f);
            holder.ordinary_tv.setLayoutParams(params);
        }else if (list.size()==81){
            holder.ordinary_tv.setText(list.get(position));
            params.height=dip2px(context,34f);
            params.width=dip2px(context,45f);
            holder.ordinary_tv.setLayoutParams(params);
        }
        // Mark colour for the latest correct cell; a wrong tap re-applies it to that cell after
        // the reset below.
        String markColor="#FFE4E1";
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-second timer with a single tick, created on every click but started only on
                // a wrong tap; when it finishes, it stops this cell's flashing.
                CountDownTimer timer=new CountDownTimer(1000,1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        FlashHelper.getInstance().stopFlick(holder.itemView);
                    }
                };

                // The listener hears every tap, right or wrong, before the answer is checked.
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(position,list);
                }
                // The previous mark is cleared before checking; a wrong tap restores it in the
                // else branch.
                if (ordinary_tv!=null){
                    ordinary_tv.setBackgroundColor(Color.parseColor("#ffffff"));
                    ordinary_tv.setTextColor(Color.parseColor("#000000"));
                }
                // Advances count tentatively and compares the cell's text with it. Example: after
                // 3 correct taps, tapping "4" makes count 4 and matches. Tapping "6" instead also
                // makes count 4, but "6" is not "4", so count drops back to 3.
                count++;
                if (list.get(position).equals(""+count)){
                    Log.i("listSize",""+count);
                    holder.ordinary_tv.setBackgroundColor(Color.parseColor(markColor));
                    holder.ordinary_tv.setTextColor(Color.parseColor("#ffffff"));
                    ordinary_tv=holder.ordinary_tv;
                    oldPosition=position;
                }else{
                    count--;
                    if (ordinary_tv!=null){
                        ordinary_tv.setBackgroundColor(Color.parseColor(markColor));
                        ordinary_tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // Returns before the completion check, so only a correct tap can finish the
                    // game.
                    FlashHelper.getInstance().startFlick(holder.itemView);
                    timer.start();
                    return;
                }
                // Opens GameDialogActivity once the number equal to the list size has been tapped,
                // e.g. on the 16th correct tap of a 16-cell grid. Each size sends its own grade
                // string, from "22" for 4 cells to "99" for 81 cells, along with type "2", myRank,
                // and the chronometer text as time.
                if (list.size()==4&&count==4){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","22");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==9&&count==9){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","33");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==16&&count==16){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","44");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==25&&count==25){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","55");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==36&&count==36){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","66");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==49&&count==49){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","77");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==64&&count==64){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","88");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }else if (list.size()==81&&count==81){
                    Intent intent = new Intent(context, GameDialogActivity.class);
                    intent.putExtra("time",""+chronometer.getText().toString());
                    intent.putExtra("myRank",""+myRank);
                    intent.putExtra("grade","99");
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The cell size chosen in binding and the count that finishes the game both depend on this
        // same size.
        return list.size();
    }

    /**
     * 自定义接口：
     * 当这个接口被调用的时候，通知Activity传递数据，
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position,List<String> list);
    }

    /**
     * ViewHolder:内部类
     */
    public class VH extends RecyclerView.ViewHolder {
        private LinearLayout ordinary_layout;
        private TextView ordinary_tv;

        public VH(View view) {
            super(view);
            ordinary_layout = view.findViewById(R.id.ordinary_layout);
            ordinary_tv = view.findViewById(R.id.ordinary_tv);

            // Reads the position when clicked rather than when bound.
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
     * Converts dp to pixels with the screen density, rounding to the nearest pixel by adding 0.5
     * before truncating: 43 dp at density 1.5 is 64.5, plus 0.5 gives 65 px, and 150 dp at density
     * 2 gives 300 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
