/*
 * Feeds an expandable list of practice categories: each category is a group whose name fills the
 * group row, and its titles are the child rows. Data starts empty and arrives through addAll,
 * which appends and refreshes the whole view; group and child counts and items are all read from
 * the same categories list. Every child row, whatever its group or position, opens
 * PaperIndexActivity for the single paper id and title given to the constructor.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.activity.PaperIndexActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.PractiseTitleEntity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class TestExAdapter extends BaseExpandableRecyclerAdapter<TestExAdapter.GroupHolder, TestExAdapter.ChildHolder> {
    private LayoutInflater mInflater;
    private List<PractiseTitleEntity.ResultBean.TitleResultsBean> categories;
    private Context mContext;
    private String id;
    private String title;
    private int size;
    private double totalScore;

    public TestExAdapter(Context context,String id, String title,int size,double totalScore) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        categories = new ArrayList<>();
        this.id = id;
        this.title = title;
        this.size = size;
        this.totalScore = totalScore;
        Log.i("totalScore",totalScore+"/"+size);
    }

    /**
     * Appends rather than replaces, so calling it twice with the same results shows each category
     * twice; notifyDataSetChanged then redraws all rows.
     */
    public void addAll(List<PractiseTitleEntity.ResultBean.TitleResultsBean> results){
        categories.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    protected TestExAdapter.ChildHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View childView = mInflater.inflate(R.layout.item_child, null);
        return new ChildHolder(childView);
    }

    @Override
    protected TestExAdapter.GroupHolder onCreateGroupViewHolder(ViewGroup parentViewGroup) {
        View groupView = mInflater.inflate(R.layout.item_group, null);
        return new GroupHolder(groupView);
    }

    @Override
    protected void onBindGroupViewHolder(GroupHolder groupViewHolder, int position) {
        final PractiseTitleEntity.ResultBean.TitleResultsBean category = categories.get(position);
        groupViewHolder.textName.setText(category.getName());
    }

    @Override
    protected void onBindChildViewHolder(ChildHolder childViewHolder, final int parentPosition, int childPosition) {
        final PractiseTitleEntity.ResultBean.TitleResultsBean titleResultsBean = categories.get(parentPosition);
        final PractiseTitleEntity.ResultBean.TitleResultsBean.TitlesBean titleBean = titleResultsBean.getTitles().get(childPosition);
        // An empty or null title falls back to a fixed message so the row is never blank;
        // otherwise the title is parsed as HTML into the text view.
        if (!TextUtils.isEmpty(titleBean.getTitle())){
            RichText.fromHtml(titleBean.getTitle()).into(childViewHolder.textName);
        } else {
            RichText.fromHtml("后台标题错误").into(childViewHolder.textName);
        }

        // The listener is set again on every bind, replacing the one from the view's earlier use;
        // it reads only adapter fields, so all children launch the same screen.
        childViewHolder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext,PaperIndexActivity.class);
                // All extras are Strings: id + "" turns a null id into the text null.
                intent.putExtra("practiseId",id+"");
                intent.putExtra("name",title);
                // The size and score extras come from the CommonValue constants, each made a
                // String by appending "", not from the constructor's size and totalScore.
                intent.putExtra("size",CommonValue.EXAMSIZE+"");
                intent.putExtra("totalScore",CommonValue.EXAMSCORE+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group's child count is its titles list size, so a category with no titles expands to
        // nothing.
        return categories.get(groupPosition).getTitles().size();
    }

    @Override
    public Object getGroupItem(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChildItem(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getTitles().get(childPosition);
    }

    public static class GroupHolder extends BaseExpandableRecyclerAdapter.GroupViewHolder {
        private TextView textName;

        public GroupHolder(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.text_group_name);
        }
    }

    public static class ChildHolder extends BaseExpandableRecyclerAdapter.ChildViewHolder {
        private TextView textName;
        private ImageView imgIcon;
        public ChildHolder(View view) {
            super(view);
            textName = (TextView) view.findViewById(R.id.text_name);
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        }
    }
}
