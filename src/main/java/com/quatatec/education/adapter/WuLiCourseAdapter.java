/*
 * Shows course entries in a RecyclerView, one english_course_item row per entry, and lets the user
 * subscribe to a course or cancel it. onBindViewHolder fills a row from list_h at its position and
 * wires the two buttons to subscribeSubject and cancelSubscribeSubject. Each of these posts the
 * subject id as JSON with the stored token. On response code 0 it swaps which button is visible
 * and writes the new status back into list_h. With no token, both send the user to LoginActivity
 * instead. Tapping a row opens WuLiChapterActivity with the row's fields as string extras.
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
import com.quatatec.education.activity.WuLiChapterActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class WuLiCourseAdapter extends RecyclerView.Adapter<WuLiCourseAdapter.VH> {
    /**
     * Used for Glide loads, toasts and starting activities, so it must stay valid while rows are
     * shown.
     */
    private Context context;
    /**
     * The constructor keeps the caller's list reference. Rows are read from it and subscribe
     * status is written back into it.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    /**
     * Sent as the "token" header; null or empty makes both subscribe actions open the login screen
     * instead.
     */
    private String token;

    public WuLiCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> list_h, String token) {
        this.context = context;
        this.list_h = list_h;
        this.token = token;
    }

    @Override
    public WuLiCourseAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item, parent, false);
        WuLiCourseAdapter.VH vh = new WuLiCourseAdapter.VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(WuLiCourseAdapter.VH holder, final int position) {
        // Appending "" turns the value into text; a null name would show as the word "null".
        holder.name.setText(list_h.get(position).getName() + "");
        Glide.with(context).load(list_h.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText(list_h.get(position).getPressName() + "");
        // A price of 20 shows as "20积分" (points), and a subscribe count of 35 shows as "35人已订阅"
        // (people subscribed).
        holder.coinNumber.setText(list_h.get(position).getPrice() + "积分");
        holder.howSubscribe.setText(list_h.get(position).getSubscribeCount() + "人已订阅");
        // Status 0 means not subscribed, so only the subscribe button shows; any other value shows
        // only the cancel button. Both visibilities are set on every bind because a recycled
        // holder keeps the previous row's state.
        if (list_h.get(position).getSubCribeStatus() == 0) {
            holder.see.setVisibility(View.VISIBLE);
            holder.cancelsee.setVisibility(View.GONE);
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound; the id is read from list_h at that
                    // index when the click fires.
                    subscribeSubject(list_h.get(position).getId(), holder.see, holder.cancelsee);
                }
            });
        } else {
            holder.cancelsee.setVisibility(View.VISIBLE);
            holder.see.setVisibility(View.GONE);
            holder.cancelsee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelSubscribeSubject(list_h.get(position).getId(), holder.cancelsee, holder.see);

                }
            });
        }
        // Set on every bind whatever the status, replacing any listener set in the branch above,
        // so a recycled holder always acts on the row now at this position.
        holder.cancelsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelSubscribeSubject(list_h.get(position).getId(), holder.cancelsee, holder.see);
            }
        });
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subscribeSubject(list_h.get(position).getId(), holder.see, holder.cancelsee);
            }
        });
        // Tapping anywhere on the row outside the buttons opens the chapter screen for this
        // course.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WuLiChapterActivity.class);
                // Every extra is sent as a string, so an id of 12 arrives as "12"; the receiving
                // screen must read them with getStringExtra.
                intent.putExtra("subJectId", list_h.get(position).getId() + "");
                intent.putExtra("name", list_h.get(position).getName() + "");
                intent.putExtra("version", list_h.get(position).getPressName() + "");
                intent.putExtra("howSubscribe", list_h.get(position).getSubscribeCount() + "");
                intent.putExtra("coinNumber", list_h.get(position).getPrice() + "");
                intent.putExtra("cover", list_h.get(position).getPicUrl() + "");

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from list_h, so the caller must notify the adapter after
        // changing the list.
        return list_h.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView version;
        private TextView coinNumber;
        private Button see;
        private Button cancelsee;
        private TextView howSubscribe;


        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            version = itemView.findViewById(R.id.version);
            // The layout id coinNum feeds the coinNumber field that shows the price.
            coinNumber = itemView.findViewById(R.id.coinNum);
            see = itemView.findViewById(R.id.see);
            cancelsee = itemView.findViewById(R.id.cancelsee);
            howSubscribe = itemView.findViewById(R.id.howSubscribe);
        }
    }

    /**
     * 订阅
     */
    public void subscribeSubject(int subjectId, final Button see, final Button cancelsee) {

        // TextUtils.isEmpty is true for both null and "", so either case skips the request.
        if (!TextUtils.isEmpty(token)) {
            // POSTs a JSON body built by Gson from the subject id, with the token in a header; the
            // two buttons are captured so the response can swap them.
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/subscribeSubject").mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId,"1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 swaps the buttons and the item's status. Other codes
                            // show the server's msg.
                            if (response.getCode() == 0) {
                                see.setVisibility(View.GONE);
                                cancelsee.setVisibility(View.VISIBLE);
                                // Records status 1 for this subject id in list_h, so the next bind
                                // of the row keeps the cancel button shown.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 1);
                                Toast.makeText(context, "订阅成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            // No request is sent and the buttons stay unchanged; the user is taken to the login
            // screen.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 取消订阅
     */
    public void cancelSubscribeSubject(int subjectId, final Button cancelsee, final Button see) {
        if (!TextUtils.isEmpty(token)) {
            // Same body and header as subscribing; only the endpoint path differs.
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/cancelSubscribe").mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId,"1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Any code other than 0 leaves the buttons and list_h untouched and
                            // shows the server's message.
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
                    });
        } else {
            // Without a token no cancel request is made and the login screen opens.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }
}
