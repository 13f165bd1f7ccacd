/*
 * Binds course-detail entries into rows, each with a name and a body TextView. onBindViewHolder
 * chooses by the entry's type between rendering the content HTML through RichText and building a
 * run of tappable keywords. Because rows are recycled, each bind sets that TextView's background,
 * padding and movement method again. Tapping a keyword starts KeywordListActivity for that
 * keyword.
 */
package com.quatatec.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.R;
import com.quatatec.education.activity.KeywordListActivity;
import com.quatatec.education.bean.OtherCourseDetailEntity;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class ChaiFenAdapter extends RecyclerView.Adapter<ChaiFenAdapter.VH> {
    private List<OtherCourseDetailEntity.ResultBean.InfosBean> list_h;
    private Context context;

    public ChaiFenAdapter(Context context, List<OtherCourseDetailEntity.ResultBean.InfosBean> list) {
        this.context = context;
        this.list_h = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chaifen_lianxiang_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // A null name shows as the text "null".
        holder.name.setText(list_h.get(position).getName()+"");
        // Any type other than "2", null included, renders the content HTML on the plain background,
        // so a recycled keyword row loses its styling and taps. Only type "2" gets the keyword
        // styling and the tappable keywords.
        if (!"2".equals(list_h.get(position).getType())) {
            holder.chaifen.setBackgroundColor(Color.TRANSPARENT);
            holder.chaifen.setPadding(0, 0, 0, 0);
            holder.chaifen.setMovementMethod(null);
            RichText.fromHtml(list_h.get(position).getContent()).into(holder.chaifen);
        } else {
            // The keywords are rendered one after another into the same TextView, with a grey
            // background and padding applied. Each keyword opens the keyword list for itself.
            SpannableStringBuilder keywords = new SpannableStringBuilder();
            // Background and padding are set only inside the loop. An empty keyword list therefore
            // leaves them as an earlier bind of this recycled view set them, while the text
            // becomes empty.
            for (int i = 0; i < list_h.get(position).getKeywords().size(); i++) {
                holder.chaifen.setBackgroundColor(Color.parseColor("#f3f3f3"));
                holder.chaifen.setPadding(20, 10, 20, 10);
                final Spanned keyword = Html.fromHtml(list_h.get(position).getKeywords().get(i));
                // Two spaces go before every keyword but the first, so ["a", "b"] becomes "a  b".
                // The ClickableSpan covers only the keyword's own text, so the gaps are not
                // tappable.
                keywords.append(i > 0 ? "  " : "").append(keyword, new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, KeywordListActivity.class);
                        // Passes the keyword's rendered text, not its raw HTML, as the keyword
                        // extra.
                        intent.putExtra("keyword", keyword.toString());
                        context.startActivity(intent);
                    }

                    // Left empty so the keywords keep the TextView's normal colour and get no link
                    // underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, 0);
            }
            holder.chaifen.setText(keywords);
            // Without LinkMovementMethod the ClickableSpans receive no taps; the other branch sets
            // it back to null.
            holder.chaifen.setMovementMethod(LinkMovementMethod.getInstance());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list_h.size();
    }

    /**
     * Holds the name and body views, found once per inflated chaifen_lianxiang_item row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private TextView name, chaifen;

        public VH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            chaifen = (TextView) itemView.findViewById(R.id.chaifen);
        }
    }
}
