/*
 * Lists subjects in R.layout.english_course_item rows with a subscribe and a cancel button, and
 * opens EnglishChapterActivity for a tapped row. On bind, the entry's subscribe status picks which
 * button is visible, and the visible button's tap goes to subscribeSubject or
 * cancelSubscribeSubject. Each of these methods posts JSON carrying the stored token. A reply with
 * code 0 swaps the buttons and writes the new status into the list this adapter renders. Without a
 * token the user is sent to LoginActivity and no request is made.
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
import com.quatatec.education.activity.EnglishChapterActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.callback.EnglishCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.EngLishEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class EnglishCourseAdapter extends RecyclerView.Adapter<EnglishCourseAdapter.VH> {
    private Context context;
    private List<EngLishEntity.ResultBean.ListBean> list;
    /**
     * Checked at each button tap: a null or empty value leads to LoginActivity rather than a
     * request. No method here updates it, so this adapter keeps using the token it was built with.
     */
    private String token;

    public EnglishCourseAdapter(Context context, List<EngLishEntity.ResultBean.ListBean> list, String token) {
        this.context=context;
        this.list=list;
        this.token=token;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.english_course_item,parent,false);
        VH vh=new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
       holder.name.setText(""+list.get(position).getName());
       Glide.with(context).load(list.get(position).getPicUrl()).into(holder.cover);
        holder.version.setText(""+list.get(position).getPressName());
        // Shows the price with the points word appended, so a price of 30 becomes "30积分"; the
        // subscriber count line is built the same way.
        holder.coinNumber.setText(list.get(position).getPrice()+"积分");
        holder.howSubscribe.setText(list.get(position).getSubscribeCount()+"人已订阅");
        // Status 0 alone shows the subscribe button; any other status shows the cancel button.
        if (list.get(position).getSubCribeStatus()==0){//等于零是未订阅
            holder.see.setVisibility(View.VISIBLE);
            holder.cancelsee.setVisibility(View.GONE);
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribeSubject(list.get(position).getId(),holder.see,holder.cancelsee);
                }
            });
        }else {
            holder.cancelsee.setVisibility(View.VISIBLE);
            holder.see.setVisibility(View.GONE);
            holder.cancelsee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelSubscribeSubject(list.get(position).getId(),holder.cancelsee,holder.see);
                }
            });
        }
        // These listeners overwrite the ones set in either branch, so each button is wired
        // whatever the status. Visibility alone decides which one the user can press, since a GONE
        // view takes no taps.
        holder.cancelsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSubscribeSubject(list.get(position).getId(),holder.cancelsee,holder.see);
            }
        });
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeSubject(list.get(position).getId(),holder.see,holder.cancelsee);
            }
        });
        // Each extra is turned into a string by ""+, so id 12 is sent as "12" and
        // EnglishChapterActivity must read it with getStringExtra. The subscribe status is not
        // included.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, EnglishChapterActivity.class);
                intent.putExtra("subJectId",""+list.get(position).getId());
                intent.putExtra("name",""+list.get(position).getName());
                intent.putExtra("version",""+list.get(position).getPressName());
                intent.putExtra("howSubscribe",""+list.get(position).getSubscribeCount());
                intent.putExtra("coinNumber",""+list.get(position).getPrice());
                intent.putExtra("cover",""+list.get(position).getPicUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the row's views once per inflated row; both buttons exist in each row and are only
     * shown or hidden.
     */
    public static class VH extends RecyclerView.ViewHolder{
  private ImageView cover;
  private TextView name;
  private TextView version;
  private TextView coinNumber;
  private Button see;
  private TextView howSubscribe;
        private Button cancelsee;


        public VH(View view) {
            super(view);
            cover=view.findViewById(R.id.cover);
            name=view.findViewById(R.id.name);
            version=view.findViewById(R.id.version);
            coinNumber=view.findViewById(R.id.coinNum);
            see=view.findViewById(R.id.see);
            cancelsee=view.findViewById(R.id.cancelsee);
            howSubscribe=view.findViewById(R.id.howSubscribe);
        }
    }
    /**
     * Subscribes one subject. The buttons passed in swap visibility, and the list entry takes the
     * new status, only when the server reports success.
     */
    public void subscribeSubject(int subjectId, final Button see, final Button cancelSee){
        if (!TextUtils.isEmpty(token)){
            // Sends a POST whose body is the Gson JSON of an EnglishSubscribeBean, with the token
            // as a header; the reply arrives parsed as an EngLishEntity.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/subscribeSubject")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId,"1")))
                    .build()
                    .execute(new EnglishCallback(){
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // Code 0 is the only success case; any other code shows the server's
                            // message and leaves the buttons and the list alone.
                            if (response.getCode()==0){
                                see.setVisibility(View.GONE);
                                cancelSee.setVisibility(View.VISIBLE);
                                // Records status 1 in the list shared with binding, keeping the
                                // entry in line with the swapped buttons; the cancel path records
                                // 0.
                                EngLishEntity.ResultBean.ListBean.setStatus(list, subjectId, 1);
                                Toast.makeText(context,"订阅成功",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only the base callback handles a failure, so the user sees no
                            // message and nothing on the row changes.
                            super.onError(call, e, id);
                        }
                    });
        }else {
            // Without a token nothing is posted; once the user has logged in, the tap has to be
            // made again.
            Intent intent=new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }


    }
    /**
     * Mirror of subscribeSubject against the cancel path, sending the same body. On code 0 it
     * hides cancelSee, shows see and records status 0. Note that the cancel button is the first
     * button argument.
     */
    public void cancelSubscribeSubject(int subjectId, final Button cancelSee, final Button see){

        if (!TextUtils.isEmpty(token)){
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/subject/cancelSubscribe")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new EnglishSubscribeBean(subjectId,"1")))
                    .build()
                    .execute(new EnglishCallback(){
                        @Override
                        public void onResponse(EngLishEntity response, int id) {
                            super.onResponse(response, id);
                            // A non-zero code, as in subscribeSubject, only shows the server's
                            // message.
                            if (response.getCode()==0){
                                cancelSee.setVisibility(View.GONE);
                                see.setVisibility(View.VISIBLE);
                                EngLishEntity.ResultBean.ListBean.setStatus(list, subjectId, 0);
                                Toast.makeText(context,"取消订阅",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the buttons and the list keep their current state.
                            super.onError(call, e, id);
                        }
                    });
        }else {
            // Same login fallback as in subscribeSubject.
            Intent intent=new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }

}
