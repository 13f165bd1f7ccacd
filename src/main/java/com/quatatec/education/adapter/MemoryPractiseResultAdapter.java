/*
 * Binds a list of number strings to RecyclerView rows, each row showing the number as text plus a
 * picture chosen for that number. The row count and content come from practiseList. For each
 * position, onBindViewHolder first loads an image from the parsed number, then replaces it with a
 * bundled mipmap for the strings "0" through "99". It then scans practiseList1 and appends a
 * suffix to the text when the number appears there. The constructor stores the caller's lists
 * without copying, so later edits to them show up only after the caller notifies the adapter.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;

import java.util.List;

/**
 * Uses VH to cache the three views of memory_practise_item, so binding does no view lookups of its
 * own.
 */
public class MemoryPractiseResultAdapter extends RecyclerView.Adapter<MemoryPractiseResultAdapter.VH>{

    /**
     * Glide requests in onBindViewHolder are tied to this context rather than to the row view.
     */
    private Context context;
    private List<CodeChartEntity.ResultBean> list1;
    /**
     * Each entry is one row and must be the decimal form of an int, since binding calls
     * Integer.parseInt on it and throws NumberFormatException otherwise, for example on "" or "a".
     */
    private List<String> practiseList;
    /**
     * Numbers to flag in the row text. Matching is by string form, so 7 here matches the entry "7"
     * but not "07".
     */
    private List<Integer> practiseList1;

    /**
     * Stores all four references as given. A null practiseList fails in getItemCount, and a null
     * practiseList1 fails only once a row is bound.
     */
    public MemoryPractiseResultAdapter(Context context, List<CodeChartEntity.ResultBean> list1 ,List<String> practiseList,List<Integer> practiseList1) {
        this.context = context;
        this.list1 = list1;
        this.practiseList = practiseList;
        this.practiseList1 = practiseList1;

    }

    /**
     * RecyclerView calls this only when it has no recycled holder to reuse, so each inflated
     * layout is looked up once in VH and then rebound many times.
     */
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the layout params of the
        // RecyclerView, while leaving the attaching to the RecyclerView as it lays out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memory_practise_item, parent, false);

        VH vh = new VH(view);

        return vh;
    }

    /**
     * Each step overwrites whatever a recycled holder showed before. The text is set, the colour
     * is reset, and an image is requested, so nothing from an earlier position remains. The order
     * matters, because later steps override earlier ones. The "00" text and the mipmap replace the
     * first text and the first load, and the practiseList1 scan can override the text once more.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Shows the raw entry first. The branches below may change it, as "0" does, or the
        // practiseList1 scan may.
        holder.numberText.setText(String.valueOf(practiseList.get(position)));
        // Set on every bind, so a recycled holder always shows black text whatever it held before.
        holder.numberText.setTextColor(Color.parseColor("#000000"));
        // The parse here runs before any branch, so a non-numeric entry throws at this point,
        // before the image request or the flag scan.
        Log.i("kfjdkkejh",""+Integer.parseInt(practiseList.get(position)));
        // Starts a Glide load for the parsed number as an Integer model. For "0" through "99" the
        // chain below sends a new request into the same numberPic, and Glide cancels the earlier
        // request on that target, so this load stays in effect only for other values, such as
        // "100" or "-3".
        Glide.with(context).load(Integer.parseInt(practiseList.get(position))).into(holder.numberPic);
        // Compares against exact strings, not the parsed value. "05" parses to 5 but matches none
        // of these branches, so it keeps only the load above and its raw text.
        if (practiseList.get(position).equals("0")){
            // Zero alone gets padded text. If practiseList1 contains 0, the scan below replaces
            // "00" with "0-未记住", because String.valueOf(0) is "0".
            holder.numberText.setText("00");
            Glide.with(context).load(R.mipmap.zero).dontAnimate().into(holder.numberPic);
        }else if ("1".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.one).dontAnimate().into(holder.numberPic);
        }else if ("2".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.two).dontAnimate().into(holder.numberPic);
        }else if ("3".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.three).dontAnimate().into(holder.numberPic);
        }else if ("4".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.four).dontAnimate().into(holder.numberPic);
        }else if ("5".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.five).dontAnimate().into(holder.numberPic);
        }else if ("6".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.six).dontAnimate().into(holder.numberPic);
        }else if ("7".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.seven).dontAnimate().into(holder.numberPic);
        }else if ("8".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.eight).dontAnimate().into(holder.numberPic);
        }else if ("9".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.nine).dontAnimate().into(holder.numberPic);
        }else if ("10".equals(practiseList.get(position).toString())){
            // The branches run in numeric order from "0" to "99", one per value. A value past 99
            // falls through every branch and keeps the load from the parsed number.
            Glide.with(context).load(R.mipmap.ten).dontAnimate().into(holder.numberPic);
        }else if ("11".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shiyi).dontAnimate().into(holder.numberPic);
        }else if ("12".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shier).dontAnimate().into(holder.numberPic);
        }else if ("13".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shisan).dontAnimate().into(holder.numberPic);
        }else if ("14".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shisi).dontAnimate().into(holder.numberPic);
        }else if ("15".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shiwu).dontAnimate().into(holder.numberPic);
        }else if ("16".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shiliu).dontAnimate().into(holder.numberPic);
        }else if ("17".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shiqi).dontAnimate().into(holder.numberPic);
        }else if ("18".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shiba).dontAnimate().into(holder.numberPic);
        }else if ("19".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.shijiu).dontAnimate().into(holder.numberPic);
        }else if ("20".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershi).dontAnimate().into(holder.numberPic);
        }else if ("21".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershiyi).dontAnimate().into(holder.numberPic);
        }else if ("22".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershier).dontAnimate().into(holder.numberPic);
        }else if ("23".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershisan).dontAnimate().into(holder.numberPic);
        }else if ("24".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershisi).dontAnimate().into(holder.numberPic);
        }else if ("25".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershiwu).dontAnimate().into(holder.numberPic);
        }else if ("26".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershiliu).dontAnimate().into(holder.numberPic);
        }else if ("27".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershiqi).dontAnimate().into(holder.numberPic);
        }else if ("28".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershiba).dontAnimate().into(holder.numberPic);
        }else if ("29".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.ershijiu).dontAnimate().into(holder.numberPic);
        }else if ("30".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshi).dontAnimate().into(holder.numberPic);
        }else if ("31".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshiyi).dontAnimate().into(holder.numberPic);
        }else if ("32".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshier).dontAnimate().into(holder.numberPic);
        }else if ("33".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshisan).dontAnimate().into(holder.numberPic);
        }else if ("34".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshisi).dontAnimate().into(holder.numberPic);
        }else if ("35".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshiwu).dontAnimate().into(holder.numberPic);
        }else if ("36".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshiliu).dontAnimate().into(holder.numberPic);
        }else if ("37".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshiqi).dontAnimate().into(holder.numberPic);
        }else if ("38".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshiba).dontAnimate().into(holder.numberPic);
        }else if ("39".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sanshijiu).dontAnimate().into(holder.numberPic);
        }else if ("40".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishi).dontAnimate().into(holder.numberPic);
        }else if ("41".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishiyi).dontAnimate().into(holder.numberPic);
        }else if ("42".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishier).dontAnimate().into(holder.numberPic);
        }else if ("43".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishisan).dontAnimate().into(holder.numberPic);
        }else if ("44".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishisi).dontAnimate().into(holder.numberPic);
        }else if ("45".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishiwu).dontAnimate().into(holder.numberPic);
        }else if ("46".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishiliu).dontAnimate().into(holder.numberPic);
        }else if ("47".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishiqi).dontAnimate().into(holder.numberPic);
        }else if ("48".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishiba).dontAnimate().into(holder.numberPic);
        }else if ("49".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.sishijiu).dontAnimate().into(holder.numberPic);
        }else if ("50".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushi).dontAnimate().into(holder.numberPic);
        }else if ("51".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushiyi).dontAnimate().into(holder.numberPic);
        }else if ("52".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushier).dontAnimate().into(holder.numberPic);
        }else if ("53".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushisan).dontAnimate().into(holder.numberPic);
        }else if ("54".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushisi).dontAnimate().into(holder.numberPic);
        }else if ("55".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushiwu).dontAnimate().into(holder.numberPic);
        }else if ("56".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushiliu).dontAnimate().into(holder.numberPic);
        }else if ("57".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushiqi).dontAnimate().into(holder.numberPic);
        }else if ("58".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushiba).dontAnimate().into(holder.numberPic);
        }else if ("59".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.wushijiu).dontAnimate().into(holder.numberPic);
        }else if ("60".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushi).dontAnimate().into(holder.numberPic);
        }else if ("61".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushiyi).dontAnimate().into(holder.numberPic);
        }else if ("62".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushier).dontAnimate().into(holder.numberPic);
        }else if ("63".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushisan).dontAnimate().into(holder.numberPic);
        }else if ("64".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushisi).dontAnimate().into(holder.numberPic);
        }else if ("65".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushiwu).dontAnimate().into(holder.numberPic);
        }else if ("66".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushiliu).dontAnimate().into(holder.numberPic);
        }else if ("67".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushiqi).dontAnimate().into(holder.numberPic);
        }else if ("68".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushiba).dontAnimate().into(holder.numberPic);
        }else if ("69".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.liushijiu).dontAnimate().into(holder.numberPic);
        }else if ("70".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishi).dontAnimate().into(holder.numberPic);
        }else if ("71".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishiyi).dontAnimate().into(holder.numberPic);
        }else if ("72".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishier).dontAnimate().into(holder.numberPic);
        }else if ("73".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishisan).dontAnimate().into(holder.numberPic);
        }else if ("74".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishisi).dontAnimate().into(holder.numberPic);
        }else if ("75".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishiwu).dontAnimate().into(holder.numberPic);
        }else if ("76".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishiliu).dontAnimate().into(holder.numberPic);
        }else if ("77".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishiqi).dontAnimate().into(holder.numberPic);
        }else if ("78".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishiba).dontAnimate().into(holder.numberPic);
        }else if ("79".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.qishijiu).dontAnimate().into(holder.numberPic);
        }else if ("80".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashi).dontAnimate().into(holder.numberPic);
        }else if ("81".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashiyi).dontAnimate().into(holder.numberPic);
        }else if ("82".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashier).dontAnimate().into(holder.numberPic);
        }else if ("83".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashisan).dontAnimate().into(holder.numberPic);
        }else if ("84".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashisi).dontAnimate().into(holder.numberPic);
        }else if ("85".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashiwu).dontAnimate().into(holder.numberPic);
        }else if ("86".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashiliu).dontAnimate().into(holder.numberPic);
        }else if ("87".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashiqi).dontAnimate().into(holder.numberPic);
        }else if ("88".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashiba).dontAnimate().into(holder.numberPic);
        }else if ("89".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.bashijiu).dontAnimate().into(holder.numberPic);
        }else if ("90".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushi).dontAnimate().into(holder.numberPic);
        }else if ("91".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushiyi).dontAnimate().into(holder.numberPic);
        }else if ("92".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushier).dontAnimate().into(holder.numberPic);
        }else if ("93".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushisan).dontAnimate().into(holder.numberPic);
        }else if ("94".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushisi).dontAnimate().into(holder.numberPic);
        }else if ("95".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushiwu).dontAnimate().into(holder.numberPic);
        }else if ("96".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushiliu).dontAnimate().into(holder.numberPic);
        }else if ("97".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushiqi).dontAnimate().into(holder.numberPic);
        }else if ("98".equals(practiseList.get(position).toString())){
            Glide.with(context).load(R.mipmap.jiushiba).dontAnimate().into(holder.numberPic);
        }else if ("99".equals(practiseList.get(position).toString())){
            // Last branch. Entries above "99" or below "0" end here with no mipmap request.
            Glide.with(context).load(R.mipmap.jiushijiu).dontAnimate().into(holder.numberPic);
        }

        // Compares each flagged number with this row's entry. It does not stop at the first hit,
        // so duplicates in practiseList1 just set the same text again. An empty practiseList1
        // leaves the text from the steps above, and its cost grows with its size on every bind.
        for (int j = 0;j<practiseList1.size();j++){
            // String.valueOf turns the Integer into its decimal text, for example 12 into "12",
            // which then equals the entry "12" exactly. A null element becomes "null" and matches
            // no numeric entry.
            if (String.valueOf(practiseList1.get(j)).equals(practiseList.get(position))){
                // Builds the text from the flagged Integer, not from the entry. For the entry "12"
                // with 12 flagged, the row reads "12-未记住" in the black set above.
                holder.numberText.setText(String.valueOf(practiseList1.get(j))+"-未记住");
                }
        }

    }

    /**
     * The count follows practiseList alone, so every position passed to onBindViewHolder is a
     * valid index into it, while practiseList1 can be any length.
     */
    @Override
    public int getItemCount() {
        return practiseList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It stays valid for as long as
     * RecyclerView recycles the inflated row.
     */
    public static class VH extends RecyclerView.ViewHolder{

        /**
         * The target for Glide requests, so a new request into it cancels the earlier one when the
         * row is rebound.
         */
        private  ImageView numberPic;
        private  TextView numberText,isGet;

        /**
         * Looks up the three views by id in the inflated memory_practise_item layout. If the
         * layout lacks an id, the field is null and the first use of it in binding throws.
         */
        public VH(View view) {
            super(view);
            this.numberPic = view.findViewById(R.id.numberPic);
            this.numberText = view.findViewById(R.id.numberText);
            this.isGet = view.findViewById(R.id.isGet);

        }
    }
}
