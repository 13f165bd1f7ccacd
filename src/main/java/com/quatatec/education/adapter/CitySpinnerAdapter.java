/*
 * Adapts a list of city entries for a Spinner and shows each city's name in the platform's
 * simple_spinner_item layout. The closed spinner uses white 14sp text, and the drop-down rows use
 * dark grey 18sp text. Item ids are the cities' own ids rather than their positions.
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

import com.quatatec.education.entity.CityEntity;

import java.util.List;

//此类为自定义Spinner的Adapter
public class CitySpinnerAdapter extends ArrayAdapter<CityEntity.ResultBean> {

    /**
     * This is the same list handed to ArrayAdapter, so positions here line up with the base
     * class's count.
     */
    List<CityEntity.ResultBean> items;
    Context context;


    public CitySpinnerAdapter(Context context, int resource, List<CityEntity.ResultBean> objects) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
    }


    /**
     * 下拉框
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and every style is set again, so nothing from an earlier row
        // carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(items.get(position).getName());
        tv.setGravity(Gravity.LEFT);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(18.0f);

        return convertView;
    }

    //替换Spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //如果没有视图，使用布局生成器实例化一个
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        //获取放文字的控件，并设置文字
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items.get(position).getName());
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(14.0f);
        return convertView;

    }

    /** The city's id, so that another province's list at the same position counts as a new selection. */
    @Override
    public long getItemId(int position) {
        // A position past the end of the list falls back to the position itself; with three
        // cities, position 5 returns 5.
        return position < items.size() ? items.get(position).getId() : position;
    }
}
