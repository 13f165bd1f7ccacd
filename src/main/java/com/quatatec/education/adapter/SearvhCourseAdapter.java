/*
 * Lists search results in a RecyclerView, where each row shows an item's name, a line joining its
 * subject and press names, and HTML content drawn into a TextView by the RichText library. Tapping
 * the content opens OthrtCourseDetailActivity and passes the item's id as the string extra
 * "unitId". The list given to the constructor is held by reference, so the item count and every
 * bind read its current contents.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.activity.OthrtCourseDetailActivity;
import com.quatatec.education.entity.SeachContentEntity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class SearvhCourseAdapter extends RecyclerView.Adapter<SearvhCourseAdapter.VH> {

    private Context context;
    private List<SeachContentEntity.ResultBean> list_h;
    private String token;

    public SearvhCourseAdapter(Context context, List<SeachContentEntity.ResultBean> list_h, String token) {
        this.context = context;
        this.list_h = list_h;
        this.token = token;
    }


    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyword_item, parent, false);
        VH viewHolder = new VH(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder,  final int position) {
        holder.name.setText(list_h.get(position).getName() + "");
        // Subject and press names are joined with no separator; if either getter returns null, the
        // word "null" appears in the text.
        holder.version.setText(list_h.get(position).getSubjectName() + list_h.get(position).getPressName());
        // RichText parses the item's HTML and fills the content TextView with the formatted
        // result.
        RichText.fromHtml( list_h.get(position).getContent()).into(holder.content);
        // A new listener is set on each bind and replaces the one from the view's previous row, so
        // the handler always uses this bind's position.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK is not set, so context must be an Activity for
                // startActivity to work.
                Intent intent = new Intent(context, OthrtCourseDetailActivity.class);
                // The id is turned into a String with + "", so the detail screen has to read
                // "unitId" with getStringExtra.
                intent.putExtra("unitId", list_h.get(position).getId() + "");
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        // Logs the size each time the RecyclerView asks for the count, which happens often during
        // layout.
        Log.i("测试list", "--" + list_h.size());
        return list_h.size();
    }

    /**
     * A static holder, since it only caches the row's three TextViews and needs nothing from the
     * adapter.
     */
    public  static   class  VH extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView version;
        private TextView content;

        public VH (View view){
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            version = (TextView) view.findViewById(R.id.version);
            content = (TextView) view.findViewById(R.id.content);
        }
    }
}
