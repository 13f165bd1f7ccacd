/*
 * Shows course entries from list_h as cards with name, cover image, press name, price in points
 * and subscriber count. Each card lets the user subscribe, cancel a subscription, or open the
 * chapter screen. Subscribe and cancel post the subject id as JSON with the token header. On
 * response code 0 they swap which of the two buttons is visible and pass the new status to
 * setStatus, so later rebinds show the right button. With no token, both actions open
 * LoginActivity instead of calling the server.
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
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.ShengWuChapterActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ShengWuCourseAdapter extends RecyclerView.Adapter<ShengWuCourseAdapter.VH> {

    /**
     * Held by reference from the caller, not copied; every bind and click reads entries from it by
     * position.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    private Context context;
    /**
     * Sent as the "token" header; null or empty makes both subscription actions go to the login
     * screen.
     */
    private String token;


    public ShengWuCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> list_h, String token) {
        this.context = context;
        this.list_h = list_h;
        this.token = token;
    }

    @NonNull
    @Override
    public ShengWuCourseAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Prefixing "" makes a String of any value, so a null name shows as the text null.
        holder.name.setText("" + list_h.get(position).getName());

        // Glide loads the cover URL asynchronously into the holder's ImageView, replacing whatever
        // a reused holder showed before.
        Glide.with(context).load(list_h.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText("" + list_h.get(position).getPressName());
        // For example, a price of 30 shows as "30积分".
        holder.coinNumber.setText(list_h.get(position).getPrice() + "积分");
        // For example, a count of 12 shows as "12人已订阅".
        holder.howSubscribe.setText(list_h.get(position).getSubscribeCount() + "人已订阅");
//        未订阅时显示订阅按钮
        if (list_h.get(position).getSubCribeStatus() == 0) {
            // Both visibilities are set in each branch because a reused holder may come from a row
            // in the other state. Any status other than exactly 0 takes the else branch.
            holder.see.setVisibility(View.VISIBLE);
            holder.cancelsee.setVisibility(View.GONE);
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read from list_h when the button is tapped, using the position
                    // captured at bind time.
                    subscribeSubject(list_h.get(position).getId(), holder.see, holder.cancelsee);
                }
            });
        } else {
//            已订阅时显示取消订阅按钮
            holder.cancelsee.setVisibility(View.VISIBLE);
            holder.see.setVisibility(View.GONE);
            holder.cancelsee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelSubscribeSubject(list_h.get(position).getId(), holder.cancelsee, holder.see);
                }
            });
        }


        // These two listeners are set on every bind whatever the status, and they replace those
        // set in the branch above. A GONE button takes no taps, so only the visible one responds.
        holder.cancelsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscribeSubject(list_h.get(position).getId(), holder.cancelsee, holder.see);
            }
        });
//        订阅点击事件
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeSubject(list_h.get(position).getId(), holder.see, holder.cancelsee);

            }
        });
//        点击条目跳转到章节表接口界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every extra is turned into a String with "" +, so the chapter screen must read
                // them as strings. For example, id 7 arrives as "7".
                Intent intent = new Intent(context, ShengWuChapterActivity.class);
                intent.putExtra("subJectId", "" + list_h.get(position).getId());//订阅ID

                intent.putExtra("name", "" + list_h.get(position).getName());//名字
                intent.putExtra("version", "" + list_h.get(position).getPressName());//版本
                intent.putExtra("howSubscribe", "" + list_h.get(position).getSubscribeCount());//订阅人数
                intent.putExtra("coinNumber", "" + list_h.get(position).getPrice());//积分

                intent.putExtra("cover", "" + list_h.get(position).getPicUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows list_h, so after changing that list the caller must notify the
        // adapter before the next layout.
        return list_h.size();
    }

    //订阅接口
    public void subscribeSubject(int subjectId, final Button see, final Button cancelsee) {

        // TextUtils.isEmpty is true for both null and "", and either sends the user to
        // LoginActivity without a request.
        if (!TextUtils.isEmpty(token)) {
            // Gson turns EnglishSubscribeBean into the JSON body. EnglishCallback turns the reply
            // into an EngLishEntity for onResponse.
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl+ "/api/subject/subscribeSubject")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1"))
                    ).build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 counts as success. Any other code shows the server's msg
                            // and leaves the buttons and list unchanged.
                            if (response.getCode() == 0) {
                                // Callers pass (see, cancelsee), so success hides subscribe and
                                // shows cancel; the entry in list_h takes the new status.
                                see.setVisibility(View.GONE);
                                cancelsee.setVisibility(View.VISIBLE);
                                // Status 1 is non-zero, so the next bind of this row shows the
                                // cancel button.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 1);
                                Toast.makeText(context, "订阅成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are passed only to the base callback; no toast is shown and
                            // the buttons stay as they were.
                            super.onError(call, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }


    //取消订阅接口
    public void cancelSubscribeSubject(int subjectId, final Button cancelsee, final Button see) {
        // The button parameters come in the opposite order to subscribeSubject's. Callers pass
        // (cancelsee, see), so success hides cancel and shows subscribe.
        if (!TextUtils.isEmpty(token)) {

            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1"))
                    ).build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                cancelsee.setVisibility(View.GONE);
                                see.setVisibility(View.VISIBLE);
                                // Status 0 makes the next bind of this row show the subscribe
                                // button again.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 0);
                                Toast.makeText(context, "取消订阅", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Looks up the row's seven views once per inflated layout, so binds reuse them without
     * searching the view tree.
     */
    public static class VH extends RecyclerView.ViewHolder {


        private TextView name;
        private TextView version;
        private Button see;
        private TextView coinNumber;
        private ImageView cover;
        private TextView howSubscribe;
        private Button cancelsee;


        public VH(View itemView) {

            super(itemView);

            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            version = itemView.findViewById(R.id.version);
            coinNumber = itemView.findViewById(R.id.coinNum);
            see = itemView.findViewById(R.id.see);
            cancelsee = itemView.findViewById(R.id.cancelsee);
            howSubscribe = itemView.findViewById(R.id.howSubscribe);

        }
    }
}
