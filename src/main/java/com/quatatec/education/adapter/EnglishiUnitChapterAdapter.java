/*
 * Shows a list of units as rows of the chapter_practise_item layout, each row displaying the unit
 * name. Tapping a row picks where to go from the host context and courseId. If the host is
 * EnglishChapterActivity, or courseId is "1", it opens UnitActivity with the unit's title and id
 * as catergoryId. Otherwise it opens OthrtCourseDetailActivity with the id as unitId. Both binding
 * and clicking write the static CommonValue.WHICH flag, which is shared with other code.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.activity.EnglishChapterActivity;
import com.quatatec.education.activity.OthrtCourseDetailActivity;
import com.quatatec.education.activity.UnitActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EnglishUnitEntity;

import java.util.List;

public class EnglishiUnitChapterAdapter extends RecyclerView.Adapter<EnglishiUnitChapterAdapter.VH> {

    private List<EnglishUnitEntity.ResultBean> items;
    private Context context;
    private String courseId;

    /**
     * Leaves courseId null, so a tap from any host other than EnglishChapterActivity falls through
     * to OthrtCourseDetailActivity.
     */
    public EnglishiUnitChapterAdapter(Context context,List<EnglishUnitEntity.ResultBean> items) {
        this.context=context;
        this.items = items;
    }

    public EnglishiUnitChapterAdapter(Context context, List<EnglishUnitEntity.ResultBean> items, String courseId) {
       this.context=context;
        this.items = items;
        this.courseId=courseId;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_practise_item, parent, false);
        return new VH(view);
    }



    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // Prefixing an empty string turns any name value into text, so a null name shows as the
        // word null instead of throwing.
        holder.title.setText(""+items.get(position).getName());

        // This writes the shared flag on every bind. Another screen's binds may change it since, so
        // the click handler writes it again for its own screen before reading it.
        if(context instanceof EnglishChapterActivity){
            CommonValue.WHICH="english";
        }else{
            CommonValue.WHICH="";
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonValue.WHICH = context instanceof EnglishChapterActivity ? "english" : "";
                if (CommonValue.WHICH.equals("english")){
                    Intent intent = new Intent(context, UnitActivity.class);
                    intent.putExtra("title",""+(items.get(position).getName()));
                    intent.putExtra("catergoryId",""+(items.get(position).getId()));
                    context.startActivity(intent);
                }else if(!TextUtils.isEmpty(courseId)&&courseId.equals("1")){
                    Intent intent = new Intent(context, UnitActivity.class);
                    intent.putExtra("title",""+(items.get(position).getName()));
                    intent.putExtra("catergoryId",""+(items.get(position).getId()));
                    context.startActivity(intent);
                }else{
                    // The detail screen receives only the id, under the key unitId, and no title.
                    Intent intent=new Intent(context, OthrtCourseDetailActivity.class);
                    intent.putExtra("unitId",""+(items.get(position).getId()));
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor directly, so that list must not be
        // null.
        return items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private TextView title;

        public VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }
}
