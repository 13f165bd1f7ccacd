/*
 * Shows each province entry by its name in a Spinner, with different styles for the closed spinner
 * and for its open drop-down list. Both view methods reuse convertView when it is given and
 * otherwise inflate the platform's simple_spinner_item, then restyle its text1.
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

import com.quatatec.education.entity.ProvinceEntity;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<ProvinceEntity.ResultBean> {
    List<ProvinceEntity.ResultBean> items;
    Context context;

    public SpinnerAdapter(Context context, int resourceId, List<ProvinceEntity.ResultBean> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(
                    android.R.layout.simple_spinner_item, parent, false);

        TextView textView = view.findViewById(android.R.id.text1);
        // items is the same list handed to the superclass, so position indexes it the same way
        // getCount and getItem do.
        ProvinceEntity.ResultBean province=items.get(position);
        textView.setText(province.getName());
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(18);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(
                    android.R.layout.simple_spinner_item, parent, false);

        TextView textView = view.findViewById(android.R.id.text1);
        ProvinceEntity.ResultBean province=items.get(position);
        textView.setText(province.getName());
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(14);

        return view;
    }
}
