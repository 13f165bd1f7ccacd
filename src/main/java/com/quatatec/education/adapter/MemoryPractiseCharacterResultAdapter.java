/*
 * Shows a list of number strings in a RecyclerView, each row pairing a picture chosen for that
 * number with the number as text. The constructor takes the numbers to show and a second list of
 * integers to mark; the first list alone sets the row count. On each bind the adapter parses the
 * entry, loads an image for it with Glide, and then checks the second list to see whether the
 * row's text should carry a suffix. The view holder looks up its child views once, when the row
 * layout is inflated, so binding only updates existing widgets. Every entry in the first list must
 * be a string Java can parse as an int, or binding throws.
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
 * Adapter whose row data comes from two parallel inputs: strings that are rendered one per row,
 * and integers whose string forms are matched against those rows during binding.
 */
public class MemoryPractiseCharacterResultAdapter extends RecyclerView.Adapter<MemoryPractiseCharacterResultAdapter.VH> {

    /**
     * Entries bound to rows, one per position. Each must parse with Integer.parseInt, as binding
     * parses every entry it shows.
     */
    private List<String> practiseList;
    /**
     * Values to mark. A row is marked when the decimal string of one of these equals that row's
     * entry exactly.
     */
    private List<Integer> practiseList1;

    /**
     * Context that onBindViewHolder passes to Glide.with when loading each row's image.
     */
    private Context context;
    private List<CodeChartEntity.ResultBean> list1;
    /**
     * Keeps references to the caller's lists rather than copies. Later changes to them appear only
     * after the caller notifies the adapter. The row count reads practiseList on each call, so it
     * must not be null.
     */
    public MemoryPractiseCharacterResultAdapter(Context context, List<CodeChartEntity.ResultBean> list1,List<String> practiseList,List<Integer> practiseList1){
        this.context = context;
        this.list1 = list1;
        this.practiseList = practiseList;
        this.practiseList1 = practiseList1;
    }

    /**
     * Inflates the row layout using the parent's context. Passing false for attachToRoot leaves it
     * to RecyclerView to add the view. The viewType argument is ignored, so every row uses one
     * layout.
     */
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // Inflating with the parent gives the row layout its LayoutParams without adding the row to
       // the parent yet.
       View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.memory_practise_item, viewGroup, false);
        return new VH(view);
    }

    /**
     * Fills a recycled holder for position i in three steps: default text and colour, an image
     * picked by the entry's exact string, then an optional suffix from practiseList1. Each step
     * overwrites what the holder showed for its previous row, so any state set here must be set
     * again on every bind.
     */
    @Override
    public void onBindViewHolder(VH vh, int i) {
        // String.valueOf on a String gives back the same text, so the row first shows the raw
        // entry, for example "7". A null entry would show as "null", and the parse after it would
        // then fail.
        vh.numberText.setText(String.valueOf(practiseList.get(i)));
        // The colour is set on every bind, so a recycled row always starts black whatever it
        // showed before.
        vh.numberText.setTextColor(Color.parseColor("#000000"));
        // Parses the entry a first time just for the log. A non-numeric entry such as "a" throws
        // NumberFormatException here, before any image is requested.
        Log.i("kfjdkkejh",""+Integer.parseInt(practiseList.get(i)));
        // Starts a Glide request using the parsed int as the load model. For entries "0" through
        // "99", a branch below starts a second request into the same ImageView, and Glide then
        // cancels this one in favour of the later request. For any other parsed value, such as
        // "100" or "-1", this request is the only one made for the row.
        Glide.with(context).load(Integer.parseInt(practiseList.get(i))).into(vh.numberPic);
        // Matching is by exact string, so "07" or " 7" fits no branch and keeps only the request
        // above. Only this branch calls equals on the entry itself, so a null entry would throw a
        // NullPointerException here. All the later branches put the literal first.
        if (practiseList.get(i).equals("0")){
            // Zero is shown as two digits, so entry "0" reads "00", unless the loop at the end
            // rewrites the text.
            vh.numberText.setText("00");
            // dontAnimate turns off Glide's transition, so a recycled row swaps straight to its
            // new picture rather than fading in.
            Glide.with(context).load(R.mipmap.zero).dontAnimate().into(vh.numberPic);
        }else if ("1".equals(practiseList.get(i).toString())) {
            // Each branch from here to "99" follows the same pattern. One literal maps to one
            // mipmap drawable, loaded without animation into numberPic. Only one branch can run
            // for a given entry.
            Glide.with(context).load(R.mipmap.one).dontAnimate().into(vh.numberPic);
        }else   if ("2".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.two).dontAnimate().into(vh.numberPic);

        }else  if ("3".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.three).dontAnimate().into(vh.numberPic);
        }else if ("4".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.four).dontAnimate().into(vh.numberPic);
        }else  if ("5".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.five).dontAnimate().into(vh.numberPic);
        }else if ("6".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.six).dontAnimate().into(vh.numberPic);
        }else if ("7".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.seven).dontAnimate().into(vh.numberPic);
        }else   if ("8".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.eight).dontAnimate().into(vh.numberPic);
        }else if ("9".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.nine).dontAnimate().into(vh.numberPic);
        }else if ("10".equals(practiseList.get(i).toString())) {
            // Entries from "10" upward map to one drawable per value, not to a combination of two
            // digit images.
            Glide.with(context).load(R.mipmap.ten).dontAnimate().into(vh.numberPic);
        } else if ("11".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shiyi).dontAnimate().into(vh.numberPic);
        } else if ("12".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shier).dontAnimate().into(vh.numberPic);
        } else if ("13".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shisan).dontAnimate().into(vh.numberPic);
        } else if ("14".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shisi).dontAnimate().into(vh.numberPic);
        } else if ("15".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shiwu).dontAnimate().into(vh.numberPic);
        } else if ("16".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shiliu).dontAnimate().into(vh.numberPic);
        } else if ("17".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shiqi).dontAnimate().into(vh.numberPic);
        } else if ("18".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shiba).dontAnimate().into(vh.numberPic);
        } else if ("19".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.shijiu).dontAnimate().into(vh.numberPic);
        } else if ("20".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershi).dontAnimate().into(vh.numberPic);
        } else if ("21".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershiyi).dontAnimate().into(vh.numberPic);
        } else if ("22".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershier).dontAnimate().into(vh.numberPic);
        } else if ("23".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershisan).dontAnimate().into(vh.numberPic);
        } else if ("24".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershisi).dontAnimate().into(vh.numberPic);
        } else if ("25".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershiwu).dontAnimate().into(vh.numberPic);
        } else if ("26".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershiliu).dontAnimate().into(vh.numberPic);
        } else if ("27".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershiqi).dontAnimate().into(vh.numberPic);
        } else if ("28".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershiba).dontAnimate().into(vh.numberPic);
        } else if ("29".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.ershijiu).dontAnimate().into(vh.numberPic);
        } else if ("30".equals(practiseList.get(i).toString())) {
            // The lookup stays linear. Entry "99" is compared against every literal above it
            // before its own branch matches.
            Glide.with(context).load(R.mipmap.sanshi).dontAnimate().into(vh.numberPic);
        } else if ("31".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshiyi).dontAnimate().into(vh.numberPic);
        } else if ("32".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshier).dontAnimate().into(vh.numberPic);
        } else if ("33".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshisan).dontAnimate().into(vh.numberPic);
        } else if ("34".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshisi).dontAnimate().into(vh.numberPic);
        } else if ("35".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshiwu).dontAnimate().into(vh.numberPic);
        } else if ("36".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshiliu).dontAnimate().into(vh.numberPic);
        } else if ("37".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshiqi).dontAnimate().into(vh.numberPic);
        } else if ("38".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshiba).dontAnimate().into(vh.numberPic);
        } else if ("39".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sanshijiu).dontAnimate().into(vh.numberPic);
        } else if ("40".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishi).dontAnimate().into(vh.numberPic);
        }else if ("41".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("42".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishier).dontAnimate().into(vh.numberPic);
        }
        else if ("43".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishisan).dontAnimate().into(vh.numberPic);
        }
        else if ("44".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishisi).dontAnimate().into(vh.numberPic);
        }
        else if ("45".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("46".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("47".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("48".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishiba).dontAnimate().into(vh.numberPic);
        }
        else if ("49".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.sishijiu).dontAnimate().into(vh.numberPic);
        }
        else if ("50".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushi).dontAnimate().into(vh.numberPic);
        }else if ("51".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("52".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushier).dontAnimate().into(vh.numberPic);
        }
        else if ("53".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushisan).dontAnimate().into(vh.numberPic);
        }
        else if ("54".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushisi).dontAnimate().into(vh.numberPic);
        }
        else if ("55".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("56".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("57".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("58".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushiba).dontAnimate().into(vh.numberPic);
        }
        else if ("59".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.wushijiu).dontAnimate().into(vh.numberPic);
        }
        else if ("60".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushi).dontAnimate().into(vh.numberPic);
        }else if ("61".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("62".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushier).dontAnimate().into(vh.numberPic);
        }
        else if ("63".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushisan).dontAnimate().into(vh.numberPic);
        }
        else if ("64".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushisi).dontAnimate().into(vh.numberPic);
        }
        else if ("65".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("66".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("67".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("68".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushiba).dontAnimate().into(vh.numberPic);
        }
        else if ("69".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.liushijiu).dontAnimate().into(vh.numberPic);
        }
        else if ("70".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishi).dontAnimate().into(vh.numberPic);
        }
        else if ("71".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("72".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishier).dontAnimate().into(vh.numberPic);
        }
        else if ("73".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishisan).dontAnimate().into(vh.numberPic);
        }
        else if ("74".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishisi).dontAnimate().into(vh.numberPic);
        }
        else if ("75".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("76".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("77".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("78".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishiba).dontAnimate().into(vh.numberPic);
        }
        else if ("79".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.qishijiu).dontAnimate().into(vh.numberPic);
        }
        else if ("80".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashi).dontAnimate().into(vh.numberPic);
        }
        else if ("81".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("82".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashier).dontAnimate().into(vh.numberPic);
        }
        else if ("83".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashisan).dontAnimate().into(vh.numberPic);
        }
        else if ("84".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashisi).dontAnimate().into(vh.numberPic);
        }
        else if ("85".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("86".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("87".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("88".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashiba).dontAnimate().into(vh.numberPic);
        }
        else if ("89".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.bashijiu).dontAnimate().into(vh.numberPic);
        }
        else if ("90".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushi).dontAnimate().into(vh.numberPic);
        }
        else if ("91".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushiyi).dontAnimate().into(vh.numberPic);
        }
        else if ("92".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushier).dontAnimate().into(vh.numberPic);
        }
        else if ("93".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushisan).dontAnimate().into(vh.numberPic);
        }
        else if ("94".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushisi).dontAnimate().into(vh.numberPic);
        }
        else if ("95".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushiwu).dontAnimate().into(vh.numberPic);
        }
        else if ("96".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushiliu).dontAnimate().into(vh.numberPic);
        }
        else if ("97".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushiqi).dontAnimate().into(vh.numberPic);
        }
        else if ("98".equals(practiseList.get(i).toString())) {
            Glide.with(context).load(R.mipmap.jiushiba).dontAnimate().into(vh.numberPic);
        }
        else if ("99".equals(practiseList.get(i).toString())) {
            // This is the last branch, so the ladder handles at most the hundred strings "0"
            // through "99".
            Glide.with(context).load(R.mipmap.jiushijiu).dontAnimate().into(vh.numberPic);
        }

        // Scans every value in practiseList1 for each row bound, so binding costs time in
        // proportion to that list's size. An empty list leaves the text as set above.
        for (int j = 0;j<practiseList1.size();j++){
            // Compares the integer's decimal string with the entry. Integer 7 matches "7" but not
            // "07". Integer 0 matches "0" and so replaces the "00" text. A null element would be
            // turned into "null" and so would match nothing.
            if (String.valueOf(practiseList1.get(j)).equals(practiseList.get(i))){
                // Example: entry "7" with practiseList1 [3, 7] makes the text "7-" followed by the
                // fixed suffix. Duplicate values in practiseList1 just set the same text again.
                vh.numberText.setText(practiseList1.get(j)+"-"+"未记住");
            }
        }

    }

    /**
     * The row count comes only from practiseList. practiseList1 can be longer or shorter without
     * changing how many rows appear.
     */
    @Override
    public int getItemCount() {
        return practiseList.size();
    }

    /**
     * Holds the widgets of one inflated row, so binding does not look them up on every call. The
     * field names are read directly by the enclosing adapter.
     */
    public static class VH extends RecyclerView.ViewHolder {

        /**
         * Target of every Glide load in onBindViewHolder. A later load into it replaces any
         * request still running for that view.
         */
        private ImageView numberPic;
        /**
         * Shows the entry text, which binding may later rewrite as "00" or add the suffix to.
         */
        private TextView numberText;
        private TextView isGet;

        public VH(View view) {
            super(view);
            // findViewById returns null if the inflated layout has no view with that id. Binding
            // would then fail with a NullPointerException on the first call that uses it.
            numberPic = view.findViewById(R.id.numberPic);
            numberText = view.findViewById(R.id.numberText);
            // Looked up once here, together with the other two views, while the holder is built.
            isGet = view.findViewById(R.id.isGet);
        }


    }


}
