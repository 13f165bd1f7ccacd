/*
 * Binds a list of letter pairs such as "Aa" to rows that show the pair as text beside a matching
 * picture loaded by Glide. getItemCount and onBindViewHolder both read practiseList, so its order
 * and size decide the rows. On each bind, practiseList1 is scanned to relabel the row.
 * RecyclerView calls onCreateViewHolder to inflate memory_practise_item once per holder and
 * onBindViewHolder each time a holder is shown at a position, so each bind has to set every view
 * it changes.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;

import java.util.List;

public class MemoryPractiseResultCharacterAdapter extends RecyclerView.Adapter<MemoryPractiseResultCharacterAdapter.VH> {
    private Context context;
    private List<CodeChartEntity.ResultBean> list1;
    private List<String> practiseList;
    private List<Integer> practiseList1;
    /**
     * The fields keep the caller's list references, so later changes to practiseList reach the
     * screen only after the caller notifies the adapter.
     */
    public MemoryPractiseResultCharacterAdapter(Context context, List<CodeChartEntity.ResultBean> list1, List<String> practiseList, List<Integer> practiseList1){
        this.context=context;
        this.list1=list1;
        this.practiseList=practiseList;
        this.practiseList1=practiseList1;
    }
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent gives the root its layout params, while false leaves attaching the
        // row to RecyclerView.
        View view = inflater.inflate(R.layout.memory_practise_item, viewGroup, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, final  int i) {
        // Concatenating with "" turns the element into a String, so a null entry shows as "null".
        vh.numberText.setText(practiseList.get(i) + "");
        // The colour is set on every bind because the holder may be reused from another position.
        vh.numberText.setTextColor(Color.parseColor("#000000"));
        // Each of the 26 checks runs in turn with no else, and the pairs are distinct, so at most
        // one loads a picture. For "Cc" only the third check matches and R.mipmap.c is loaded. A
        // string outside these pairs loads nothing, and numberPic keeps whatever it last showed.
        if(String.valueOf(practiseList.get(i)).equals("Aa")){
            Glide.with(context).load(R.mipmap.a).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Bb")){
            Glide.with(context).load(R.mipmap.b).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Cc")){
            Glide.with(context).load(R.mipmap.c).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Dd")){
            Glide.with(context).load(R.mipmap.d).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ee")){
            Glide.with(context).load(R.mipmap.e).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ff")){
            Glide.with(context).load(R.mipmap.f).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Gg")){
            Glide.with(context).load(R.mipmap.g).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Hh")){
            Glide.with(context).load(R.mipmap.h).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ii")){
            Glide.with(context).load(R.mipmap.i).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Jj")){
            Glide.with(context).load(R.mipmap.j).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Kk")){
            Glide.with(context).load(R.mipmap.k).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ll")){
            Glide.with(context).load(R.mipmap.l).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Mm")){
            Glide.with(context).load(R.mipmap.m).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Nn")){
            Glide.with(context).load(R.mipmap.n).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Oo")){
            Glide.with(context).load(R.mipmap.o).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Pp")){
            Glide.with(context).load(R.mipmap.p).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Qq")){
            Glide.with(context).load(R.mipmap.q).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Rr")){
            Glide.with(context).load(R.mipmap.r).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ss")){
            Glide.with(context).load(R.mipmap.s).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Tt")){
            Glide.with(context).load(R.mipmap.t).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Uu")){
            Glide.with(context).load(R.mipmap.u).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Vv")){
            Glide.with(context).load(R.mipmap.v).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Ww")){
            Glide.with(context).load(R.mipmap.w).into(vh.numberPic);
        }
        // The pair "Xx" loads the resource named xx, not x.
        if(String.valueOf(practiseList.get(i)).equals("Xx")){
            Glide.with(context).load(R.mipmap.xx).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Yy")){
            Glide.with(context).load(R.mipmap.y).into(vh.numberPic);
        }
        if(String.valueOf(practiseList.get(i)).equals("Zz")){
            Glide.with(context).load(R.mipmap.z).into(vh.numberPic);
        }
        //如果没有记住的，则改变效果
        for(int m=0;m<practiseList1.size();m++) {
            if (String.valueOf(practiseList1.get(m)).equals(practiseList.get(i))) {
                vh.numberText.setText(practiseList1.get(m) + "-未记住");
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows practiseList alone, so an empty list shows no rows.
        return practiseList.size();
    }
    /**
     * Looks up the row's three child views once per inflated row, so binds reuse them without
     * further searches.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private ImageView numberPic;
        private TextView numberText;
        private TextView isGet;
        public VH(View itemView) {
            super(itemView);
            numberPic=itemView.findViewById(R.id.numberPic);
            numberText=itemView.findViewById(R.id.numberText);
            isGet=itemView.findViewById(R.id.isGet);
        }
    }
}
