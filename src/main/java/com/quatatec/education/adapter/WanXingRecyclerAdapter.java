/*
 * Shows one row of four choices, A to D, per question and records the picked letter for each row
 * in a map from position to letter that the caller supplies and can read back. That map is the
 * only lasting record of answers: rows are recycled, so each bind clears the boxes, re-checks the
 * saved letter and only then attaches fresh listeners. Checking a box unchecks the other three and
 * writes its letter, so the four boxes act as one radio group.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quatatec.education.R;
import com.quatatec.education.entity.ExameEntity;

import java.util.List;
import java.util.Map;

public class WanXingRecyclerAdapter extends RecyclerView.Adapter<WanXingRecyclerAdapter.VH> {
    private Context context;
    private List<ExameEntity.ResultBean.ChoicesBean> list;
    /**
     * Shared with the caller and written from the check listeners; keys are adapter positions,
     * values one of "A" to "D".
     */
    private Map<Integer, String> map ;
    public WanXingRecyclerAdapter(Context context, List<ExameEntity.ResultBean.ChoicesBean> list, Map<Integer, String> map) {
        this.context = context;
        this.list = list;
        this.map = map;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practise_wanxing_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.checkBox1.setText("A."+list.get(position).getKeyA());
        holder.checkBox2.setText("B."+list.get(position).getKeyB());
        holder.checkBox3.setText("C."+list.get(position).getKeyC());
        holder.checkBox4.setText("D."+list.get(position).getKeyD());

        // A reused row first drops its old listeners and checks. Then every entry is walked to
        // restore this row's saved letter. For example, the map {3="B"} checks box B only when
        // position 3 is bound.
        for (CheckBox box : new CheckBox[]{holder.checkBox1, holder.checkBox2, holder.checkBox3, holder.checkBox4}) {
            // Removing the listener first means the clearing below cannot fire a listener left
            // over from the row's previous position.
            box.setOnCheckedChangeListener(null);
            box.setChecked(false);
        }
        for (Map.Entry<Integer, String> m:map.entrySet()){
            int mPosition = m.getKey();
            String letter = m.getValue();
            if (mPosition==position){
                // A saved value other than the four letters checks no box.
                if (letter.equals("A")){
                    holder.checkBox1.setChecked(true);
                }
                if (letter.equals("B")){
                    holder.checkBox2.setChecked(true);
                }
                if (letter.equals("C")){
                    holder.checkBox3.setChecked(true);
                }
                if (letter.equals("D")){
                    holder.checkBox4.setChecked(true);
                }
            }
        }

        // Listeners are attached only after the restore, so restoring the saved box does not call
        // map.put again.
        holder.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only on becoming checked. Unchecking the other three re-enters their
                // listeners, which do nothing since those boxes are now unchecked; unchecking this
                // box by tapping it leaves its letter in the map. Example: tapping A on row 2
                // clears B, C and D and puts 2="A", replacing any earlier letter for row 2.
                if (holder.checkBox1.isChecked()){
                    holder.checkBox2.setChecked(false);
                    holder.checkBox3.setChecked(false);
                    holder.checkBox4.setChecked(false);
                    // position is the value captured at bind time, so the answer is filed under
                    // the position the row had when last bound.
                    map.put(position,"A");
                }
            }
        });

        holder.checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same as box A, but keeps B and records "B".
                if (holder.checkBox2.isChecked()){
                    holder.checkBox1.setChecked(false);
                    holder.checkBox3.setChecked(false);
                    holder.checkBox4.setChecked(false);
                    map.put(position,"B");
                }
            }
        });

        holder.checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.checkBox3.isChecked()){
                    holder.checkBox1.setChecked(false);
                    holder.checkBox2.setChecked(false);
                    holder.checkBox4.setChecked(false);
                    map.put(position,"C");
                }
            }
        });

        holder.checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (holder.checkBox4.isChecked()){
                    holder.checkBox1.setChecked(false);
                    holder.checkBox2.setChecked(false);
                    holder.checkBox3.setChecked(false);
                    map.put(position,"D");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        private CheckBox checkBox1,checkBox2,checkBox3,checkBox4;
        public VH(View itemView) {
            super(itemView);
            checkBox1 = itemView.findViewById(R.id.check1);
            checkBox2 = itemView.findViewById(R.id.check2);
            checkBox3 = itemView.findViewById(R.id.check3);
            checkBox4 = itemView.findViewById(R.id.check4);
        }
    }
}
