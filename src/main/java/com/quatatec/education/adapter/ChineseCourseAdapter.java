/*
 * Shows a list of course entries as cards, each with a cover image, name, press name, price in
 * points, subscriber count and either a subscribe or a cancel button chosen from the entry's
 * subscription status. The buttons call subscribeSubject and cancelSubscribeSubject. These post
 * JSON to the server with the login token as a header, and on a zero response code they swap the
 * two buttons in place and write the new status into the list the adapter was built with. Without
 * a token both methods open the login screen instead. Tapping the card itself opens
 * ChineseChapterActivity with the entry's fields as string extras.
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
import com.quatatec.education.activity.ChineseChapterActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ChineseCourseAdapter extends RecyclerView.Adapter<ChineseCourseAdapter.VH> {
    private Context context;
    /**
     * The caller's list object itself is kept, so status updates after a subscribe or cancel land
     * in that same object, and the item count follows its size.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;

    /**
     * Login token sent as the "token" header; null or empty means not logged in, and any button
     * tap then leads to the login screen.
     */
    private String token;

    public ChineseCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> list, String token) {
        this.context = context;
        this.list_h = list;
        this.token = token;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the English course item layout; attachToRoot is false because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item, parent, false);
        VH vh = new VH(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        holder.name.setText(list_h.get(position).getName() + "");

        Glide.with(context).load(list_h.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText(list_h.get(position).getPressName() + "");
        // The price gets the points unit appended, so a price of 30 shows as "30积分"; the
        // subscriber count likewise becomes text such as "12人已订阅".
        holder.coinNumber.setText(list_h.get(position).getPrice() + "积分");
        holder.howSubscribe.setText(list_h.get(position).getSubscribeCount() + "人已订阅");
        // Status 0 means not subscribed and shows the subscribe button; any other value shows the
        // cancel button. Both visibilities are set explicitly because a recycled holder may still
        // show the other state.
        if (list_h.get(position).getSubCribeStatus() == 0) {
            holder.see.setVisibility(View.VISIBLE);
            holder.cancelsee.setVisibility(View.GONE);
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // Both buttons get a listener here whatever the status, replacing those set just above;
        // which action the user can reach depends only on which button is visible.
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
        // Every value goes into the intent as a string, so an id of 15 arrives as "15" and the
        // receiving activity has to read each extra with getStringExtra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChineseChapterActivity.class);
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
        // The count follows the shared list; if its size changes, the owner has to notify the
        // adapter before the next layout pass.
        return list_h.size();
    }


    /**
     * Looks up the seven card views once per inflated item so binding only sets values; the price
     * text sits under the id coinNum.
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
     * Posts an EnglishSubscribeBean with the course id and "1", with the token in a header. On
     * success the two buttons are swapped in place and the item in list_h takes the new status.
     */
    public void subscribeSubject(int subjectId, final Button see, final Button cancel) {
        // TextUtils.isEmpty is true for null as well as "", so a missing token skips the request
        // and opens LoginActivity.
        if (!TextUtils.isEmpty(token)) {
            // The body is the Gson JSON of EnglishSubscribeBean(subjectId, "1"), sent as a UTF-8
            // JSON string. The callback changes the two button views that were captured when the
            // user tapped.
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/subscribeSubject").mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson()//上传json
                            .toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request changes neither the buttons nor the list here; only
                            // the base callback's handling runs.
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 counts as success; any other code leaves the buttons as
                            // they were and shows the server's message.
                            if (response.getCode() == 0) {
                                see.setVisibility(View.GONE);
                                cancel.setVisibility(View.VISIBLE);
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 1);
                                Toast.makeText(context, "订阅成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Mirror of subscribeSubject for the cancel endpoint. The button parameters come in the order
     * cancel, then see, which matches the calls in onBindViewHolder. The request body is built the
     * same way as for subscribing.
     */
    public void cancelSubscribeSubject(int subjectId, final Button cancel, final Button see) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/cancelSubscribe").mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson()//上传json
                            .toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                cancel.setVisibility(View.GONE);
                                see.setVisibility(View.VISIBLE);
                                // Writing status 0 back means a later rebind of this card shows
                                // the subscribe button again.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 0);
                                Toast.makeText(context, "取消订阅", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            // Same fallback as subscribing: with no token there is no request, only the login
            // screen.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

}
