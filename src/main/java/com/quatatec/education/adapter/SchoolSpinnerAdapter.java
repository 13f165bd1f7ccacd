/*
 * Feeds grade entries to a Spinner, drawing each entry's name with the platform's simple spinner
 * item layout. The closed spinner and its drop-down rows use the same layout but are styled
 * differently: the shown selection is white 14sp text, and drop-down rows are dark grey 18sp text.
 * Both methods reuse convertView when one is given and inflate a new view only when it is null.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quatatec.education.entity.GradesEntity;

import java.util.List;

public class SchoolSpinnerAdapter  extends ArrayAdapter<GradesEntity.ResultBean> {
    List<GradesEntity.ResultBean> items;
    Context context;

    /**
     * The same list goes to super, so ArrayAdapter's count matches the entries read by
     * items.get(pos); textViewResourceId is only passed on, since both overrides inflate
     * simple_spinner_item themselves.
     */
    public SchoolSpinnerAdapter(Context context, int textViewResourceId, List<GradesEntity.ResultBean> items) {
        super(context, textViewResourceId, items);

        this.items = items;
        this.context = context;
    }
    //下拉视图的填充
    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_spinner_item,parent , false);
        }

        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        // The style is applied on every call, not only after inflating, so a reused view always
        // ends up with drop-down styling; setTextSize(18) is in scaled pixels.
        tv.setText(items.get(pos).getName());
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(18);

        return convertView;
    }
    //Spinner选择项填充
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_spinner_item,parent , false);
        }

        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        // Same lookup as the drop-down rows; only the colour and size below differ.
        tv.setText(items.get(pos).getName());
        tv.setGravity(Gravity.LEFT);
        // White text for the collapsed spinner, in contrast to the dark grey used in the drop-down
        // list.
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(14);


        return convertView;
    }
}
