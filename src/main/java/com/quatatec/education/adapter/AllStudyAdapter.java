/*
 * Shows a RecyclerView list of practice items. Each row has a cover, a name, a publisher, a
 * subscriber count, and a subscribe and an unsubscribe button, of which one is visible at a time.
 * onBindViewHolder fills the row from list_h, picks the visible button from the item's
 * subscription status, and wires the buttons to subscribeSubject and cancelSubscribeSubject. Those
 * methods post the item id with the stored token and, on a zero response code, swap which button
 * is shown; without a token they open LoginActivity instead. Tapping the row opens
 * PractiseChapterActivity with the item's fields as String extras.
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
import com.quatatec.education.activity.PractiseChapterActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.quatatec.education.entity.PractiseListEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class AllStudyAdapter extends RecyclerView.Adapter<AllStudyAdapter.VH> {
    /**
     * Stored as the passed reference and read again on every bind and click, so later changes by
     * the owner show after a RecyclerView notify call.
     */
    private List<PractiseListEntity.ResultBean.ListBean> list_h;
    private Context context;
    /**
     * Sent as the token header on both subscribe requests; a null or empty value sends the user to
     * LoginActivity instead of making a request.
     */
    private String token;

    public AllStudyAdapter(Context context, List<PractiseListEntity.ResultBean.ListBean> list, String token) {
        this.context = context;
        this.list_h = list;
        this.token = token;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allpractise_item,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Appending "" turns a null name into the text "null" rather than throwing; the same holds
        // for the publisher below.
        holder.name.setText(list_h.get(position).getName()+"");
        // The count is followed by a fixed suffix, e.g. 12 gives "12人做过该试卷".
        holder.studyNum.setText(list_h.get(position).getSubscribeCount()+"人做过该试卷");
        holder.version.setText(list_h.get(position).getPressName()+"");
        Glide.with(context).load(list_h.get(position).getPicture()).into(holder.cover);
        // Status "0" shows the subscribe button; any other value shows the unsubscribe button. The
        // status is read directly, so it must not be null here.
        if(list_h.get(position).getSubCribeStatus().equals("0")) {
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

        // Both buttons get these listeners whatever the status, and because setOnClickListener
        // replaces any earlier listener, these are the ones that take effect.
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

        // Each extra is made a String with "", so a null picture arrives as "null", and an id of 7
        // arrives as "7".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PractiseChapterActivity.class);
                intent.putExtra("practiseNo", list_h.get(position).getId()+"");
                intent.putExtra("title", list_h.get(position).getName()+"");
                intent.putExtra("version", list_h.get(position).getPressName()+"");
                intent.putExtra("count", list_h.get(position).getSubscribeCount()+"");
                intent.putExtra("picture", list_h.get(position).getPicture()+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Holds the row's views, looked up once per inflated allpractise_item layout so binds need no
     * further findViewById calls.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView name,version,studyNum;
        private Button see,cancelsee;
        public VH(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            name = (TextView) itemView.findViewById(R.id.name);
            version = (TextView) itemView.findViewById(R.id.version);
            studyNum = (TextView) itemView.findViewById(R.id.study_num);
            see = (Button) itemView.findViewById(R.id.see);
            cancelsee = (Button) itemView.findViewById(R.id.cancelsee);
        }
    }

    /**
     * The body is the Gson JSON of EnglishSubscribeBean(subjectId, "2"). Only the two passed
     * buttons change on success; the item's status in list_h is left as it was, so a later bind of
     * this row shows the button that matches the stored status.
     */
    public void subscribeSubject(int subjectId, final Button seeButton, final Button cancelSeeButton) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/subscribeSubject")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "2"))).build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Code 0 counts as success; any other code shows the server's msg as a
                            // long toast and leaves the buttons as they are.
                            if (response.getCode() == 0) {
                                seeButton.setVisibility(View.GONE);
                                cancelSeeButton.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "订阅成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Failures go only to EnglishCallback's own handling; the buttons stay
                        // unchanged and no toast is shown here.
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
     * Sends the same body as subscribeSubject, but to the cancel endpoint. On success it hides
     * cancelSeeButton and shows seeButton again.
     */
    public void cancelSubscribeSubject(int subjectId, final Button cancelSeeButton, final Button seeButton) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("token", token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId, "2"))).build()
                    .execute(new EnglishCallback() {
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Success hides the unsubscribe button and shows subscribe again;
                            // other codes show the server's msg.
                            if (response.getCode() == 0) {
                                cancelSeeButton.setVisibility(View.GONE);
                                seeButton.setVisibility(View.VISIBLE);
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
}
