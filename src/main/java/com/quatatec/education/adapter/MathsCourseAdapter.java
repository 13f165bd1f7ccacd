/*
 * Shows a list of subject entries as rows with cover, name, press name, price and subscriber
 * count, and lets the user subscribe, unsubscribe or open the chapter screen. onBindViewHolder
 * fills each row and wires its buttons to subscribeSubject and cancelSubscribeSubject. Each of
 * those posts the subject id with the stored token. On a response code of 0 it swaps the two
 * buttons and passes the new status to setStatus along with the shared list, which later binds
 * read. Without a token, either action opens the login screen instead of sending a request.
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
import com.quatatec.education.activity.MathsChapterActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MathsCourseAdapter extends RecyclerView.Adapter<MathsCourseAdapter.VH> {

    /**
     * Used for Glide loads, toasts and startActivity; no FLAG_ACTIVITY_NEW_TASK is added, so it
     * needs to be a context that can start activities directly, such as an Activity.
     */
    private Context context;
    /**
     * Held as the caller's reference. Every access indexes it by adapter position, and the request
     * callbacks pass it to setStatus after a successful request.
     */
    private List<EngLishEntity.ResultBean.ListBean> list_h;
    /**
     * Null or empty means no login. It is set only in the constructor and read on every button
     * press, so a later login elsewhere does not change it for this adapter.
     */
    private String token;


    /**
     * Holds one row's views; see and cancelsee are the subscribe and unsubscribe buttons, and
     * binding leaves exactly one of them visible.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name, version, coinNumber, howSubscribe;
        private Button see, cancelsee;


        public VH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            version = itemView.findViewById(R.id.version);
            coinNumber = itemView.findViewById(R.id.coinNum);
            see = itemView.findViewById(R.id.see);
            howSubscribe = itemView.findViewById(R.id.howSubscribe);
            cancelsee = itemView.findViewById(R.id.cancelsee);
        }
    }

    /**
     * Only stores references; nothing is loaded or checked here, so a null list fails later in
     * getItemCount.
     */
    public MathsCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> list_h, String token) {
        this.context = context;
        this.list_h = list_h;
        this.token = token;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Appending "" turns a null name into the text "null" instead of throwing.
        holder.name.setText(list_h.get(position).getName() + "");
        Glide.with(context).load(list_h.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText(list_h.get(position).getPressName() + "");
        // The number is concatenated with a fixed label, so a price of 20 shows as "20积分".
        holder.coinNumber.setText(list_h.get(position).getPrice() + "积分");
        holder.howSubscribe.setText((list_h.get(position).getSubscribeCount() + "人已订阅"));

        // Status 0 shows the subscribe button and any other value shows the cancel button. Both
        // visibilities are set in each branch because a recycled row keeps the previous row's
        // state.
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
        // These listeners replace the ones set in the branch above, so both buttons carry the same
        // handlers whatever the status, and visibility alone decides which one can be pressed.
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
        // Every extra is a string; an int id of 42 becomes "42" through "" + id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MathsChapterActivity.class);
                intent.putExtra("subJectId", "" + list_h.get(position).getId());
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
        // One row per list entry; the list must not be null.
        return list_h.size();
    }

    // On success hides the first button and shows the second; without a token opens the login screen.
    public void subscribeSubject(int subjectId, final Button see, final Button cancelsee) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one sends the user to
        // login without any request.
        if (!TextUtils.isEmpty(token)) {
            // The body is the Gson JSON of an EnglishSubscribeBean built from the subject id and
            // "1", posted with the token as a header.
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/subscribeSubject")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Only code 0 switches the buttons and the list item's status.
                            if (response.getCode() == 0) {
                                see.setVisibility(View.GONE);
                                cancelsee.setVisibility(View.VISIBLE);
                                // Passes list_h, the id and 1 to setStatus; a non-zero status is
                                // what onBindViewHolder binds with the cancel button showing.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 1);
                                Toast.makeText(context, "订阅成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Failures go only to the base callback; the buttons, the list and the
                        // user see no change.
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
     * Mirrors subscribeSubject with the same body and token check, posted to the cancel endpoint;
     * note the parameter order puts cancelsee before see, so callers must pass the buttons in that
     * order.
     */
    public void cancelSubscribeSubject(int subjectId, final Button cancelsee, final Button see) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "1")))
                    .build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // On code 0 the cancel button is hidden and subscribe shown; any other
                            // code only shows the server message.
                            if (response.getCode() == 0) {
                                cancelsee.setVisibility(View.GONE);
                                see.setVisibility(View.VISIBLE);
                                // 0 is the status onBindViewHolder binds with the subscribe button
                                // showing.
                                EngLishEntity.ResultBean.ListBean.setStatus(list_h, subjectId, 0);
                                Toast.makeText(context, "取消订阅", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // As with subscribing, an error leaves the buttons and list untouched.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            // Reached only when the token is null or empty; no request is sent.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);

        }

    }
}
