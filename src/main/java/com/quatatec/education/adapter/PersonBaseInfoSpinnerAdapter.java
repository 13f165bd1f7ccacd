/*
 * Spinner adapter for a list of strings that builds both its closed view and its drop-down rows
 * from the platform's simple_spinner_item layout, not from the resource given to the constructor.
 * Both methods reuse convertView when given one and fill its text1 TextView from items. They
 * differ only in style: white 14sp text for the shown selection, dark grey 18sp text for the
 * options.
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

import java.util.List;

public class PersonBaseInfoSpinnerAdapter extends ArrayAdapter<String> {
    List<String> items;
    Context context;
    public PersonBaseInfoSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
    }
      /*这里是下拉时每个选项的View*/
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent,false);
        }
        // Text and style are set on every call, so a reused view never keeps an earlier item's
        // text or look.
        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        tv.setText(items.get(position));
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(18f);
        return convertView;
    }
    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent,false);
        }
        TextView tv = (TextView) convertView
                .findViewById(android.R.id.text1);
        tv.setText(items.get(position));
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(14f);
        return convertView;
    }
}
