/*
 * Lists subjects from an EngLishEntity list in english_course_item rows, showing the cover via
 * Glide, the name, the press name, the price and the subscriber count. Each row has two buttons,
 * see and cancelsee, and getSubCribeStatus decides which one is visible. Tapping see posts to the
 * subscribe endpoint and tapping cancelsee posts to the cancel endpoint, each with the login token
 * as a header. On code 0 the handler swaps the buttons and writes the new status into the shared
 * list through setStatus. With no token, it opens LoginActivity instead of posting. Tapping the
 * row itself opens HuaXueChapterActivity with the subject's fields as string extras.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.activity.HuaXueChapterActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class HuaXueCourseAdapter extends RecyclerView.Adapter<HuaXueCourseAdapter.VH> {

    private List<EngLishEntity.ResultBean.ListBean> items;
    private Context context;
    /**
     * Login token sent in the token header. Null or empty counts as logged out, and both
     * subscription methods then open LoginActivity.
     */
    private String token;

    public HuaXueCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> items,String token) {
        this.context=context;
        this.items = items;
        this.token = token;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.name.setText(""+items.get(position).getName());
        // Glide.with(context) ties the image load to the adapter's context, not to the row view.
        // The picture URL is passed as returned by the item.
        Glide.with(context).load(items.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText(""+items.get(position).getPressName());
        // The price and count are joined with fixed suffix text. Example: a price of 20 displays
        // as 20 followed by the points suffix.
        holder.coinNumber.setText(items.get(position).getPrice()+"积分");
        holder.howSubscribe.setText(items.get(position).getSubscribeCount()+"人已订阅");

        // Status 0 shows only see, and any other value shows only cancelsee. Both visibilities are
        // set in each branch because a recycled holder keeps whatever state its previous row left.
        if(items.get(position).getSubCribeStatus()==0){
            //未订阅
            holder.see.setVisibility(View.VISIBLE);
            holder.cancelsee.setVisibility(View.GONE);
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribeSubject(items.get(position).getId(),holder.see,holder.cancelsee);
                }
            });
        }else{
            //已订阅
            holder.cancelsee.setVisibility(View.VISIBLE);
            holder.see.setVisibility(View.GONE);
            holder.cancelsee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelSubscribeSubject(items.get(position).getId(),holder.cancelsee,holder.see);
                }
            });
        }

        holder.cancelsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscribeSubject(items.get(position).getId(),holder.cancelsee,holder.see);
            }
        });

        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeSubject(items.get(position).getId(),holder.see,holder.cancelsee);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is forced to a String with the empty-string prefix, so the chapter
                // screen must read the id, count and price as strings. A null field arrives as the
                // text null.
                Intent intent=new Intent(context, HuaXueChapterActivity.class);
                intent.putExtra("subJectId",""+items.get(position).getId());
                intent.putExtra("name",""+items.get(position).getName());
                intent.putExtra("version",""+items.get(position).getPressName());
                intent.putExtra("howSubscribe",""+items.get(position).getSubscribeCount());
                intent.putExtra("coinNumber",""+items.get(position).getPrice());
                intent.putExtra("cover",""+items.get(position).getPicUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row. The coinNumber field is bound to the
     * view id coinNum.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView version;
        private TextView coinNumber;
        private Button see,cancelsee;
        private TextView howSubscribe;

        public VH(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            name = (TextView) itemView.findViewById(R.id.name);
            version = (TextView) itemView.findViewById(R.id.version);
            coinNumber = (TextView) itemView.findViewById(R.id.coinNum);
            see = (Button) itemView.findViewById(R.id.see);
            cancelsee = (Button) itemView.findViewById(R.id.cancelsee);
            howSubscribe = (TextView) itemView.findViewById(R.id.howSubscribe);
        }
    }


    /**
     * Subscribes to the subject. On success it swaps the visible buttons directly, hiding see and
     * showing cancelsee, and stores the item's new status and count.
     */
    public void subscribeSubject(final int subjectId, final Button see, final Button cancelsee){
        // TextUtils.isEmpty treats null and an empty string alike, so without a token no request
        // is built at all.
        if(!TextUtils.isEmpty(token)){
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl+"/api/subject/subscribeSubject")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 counts as success. Any other code leaves the buttons and
                            // the list unchanged and shows the server's msg text.
                            if(response.getCode()==0){
                                see.setVisibility(View.GONE);
                                cancelsee.setVisibility(View.VISIBLE);
                                // Writing status 1 into the backing list means a later rebind of
                                // this row shows cancelsee. The adapter is not notified, so only
                                // the two buttons passed in change right away.
                                EngLishEntity.ResultBean.ListBean.setStatus(items, subjectId, 1);
                                Toast.makeText(context,"订阅成功",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        // Failures go only to EnglishCallback's own handler. Nothing here resets
                        // the buttons, touches the list or informs the user.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });

        }else {

            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Takes the buttons in the order (cancelsee, see), the reverse of subscribeSubject, and its
     * callers pass them that way. On code 0 it hides cancelsee, shows see and writes status 0 into
     * the list.
     */
    public void cancelSubscribeSubject(final int subjectId, final Button cancelsee, final Button see){
        if(!TextUtils.isEmpty(token)){
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl+"/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if(response.getCode()==0){
                                cancelsee.setVisibility(View.GONE);
                                see.setVisibility(View.VISIBLE);
                                // Status 0 makes a later rebind show see again, matching the zero
                                // branch in onBindViewHolder.
                                EngLishEntity.ResultBean.ListBean.setStatus(items, subjectId, 0);
                                Toast.makeText(context,"取消订阅",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });

        }else {

            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
