/*
 * Runs a timed flash-card drill over letter pairs such as "Qq". initView builds a 1000-card deck
 * and attaches a StackLayout adapter. loadData then appends the whole deck to the adapter after a
 * one-second delay, and it runs again whenever a swipe leaves fewer than 5 pages. Each swiped card
 * is recorded in practiseList. Tapping a card flips it between its text and an image, and records
 * it in a de-duplicated tapped list. Tapping the countdown text sends both lists to
 * MemoryPractiseResultCharacterActivity and closes this screen. The timer stops in onPause and
 * starts again in onResume.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fashare.stack_layout.StackLayout;
import com.fashare.stack_layout.transformer.AngleTransformer;
import com.fashare.stack_layout.transformer.StackPageTransformer;
import com.quatatec.education.R;
import com.quatatec.education.entity.CodeChartEntity;
import com.quatatec.education.util.MyAlphaTransformer;
import com.quatatec.education.util.Timeutils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class NewOrdinaryCharactorPracticeActivity extends AppCompatActivity {
    StackLayout mStackLayout;
    private ImageView backArrow;
    private TextView countDownTv;
    private Timeutils timeutils;

    /**
     * Every swiped card, in swipe order, with repeats kept.
     */
    private List<String> practiseList;
    private List<String> practiseList1;
    /**
     * Rebuilt on each tap as the unique tapped cards in first-tap order, and passed to the result
     * screen.
     */
    private List<String> quChongPractiseList1;

    List<CodeChartEntity.ResultBean> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_ordinary_practise);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        loadData(0);
    }

    private void initView() {
        list1= (ArrayList<CodeChartEntity.ResultBean>) getIntent().getSerializableExtra("list1");
        practiseList = new ArrayList<>();
        practiseList1 = new ArrayList<>();
        quChongPractiseList1 = new ArrayList<>();

        countDownTv = findViewById(R.id.countDownTv);
        timeutils = new Timeutils(countDownTv);
        timeutils.startTimer();

        countDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both casts succeed because the fields hold ArrayList instances. finish()
                // afterwards means Back from the result screen skips this drill.
                Intent intent = new Intent(NewOrdinaryCharactorPracticeActivity.this, MemoryPractiseResultCharacterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("practiseList", (Serializable) practiseList);
                bundle.putSerializable("practiseList1", (Serializable) quChongPractiseList1);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

          Random mRandom = new Random();
        // 500 outer passes times 2 inner passes gives 1000 cards in deck.
        for (int j = 0; j <  500; j++) {
            for (int i = 0; i < 2; i++) {
                // nextInt(52) yields 0 to 51, which is always a valid index into this 52-character
                // string.
                char letter1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(mRandom.nextInt(52));
                char letter2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(mRandom.nextInt(52));
                char first=Character.toUpperCase(letter1);
                // Derived from first, not from letter2, so both halves of a card are always the
                // same letter.
                char last=Character.toLowerCase(first);
                // For example, if letter1 is 'q', then first is 'Q', last is 'q' and the card is
                // "Qq". Every card is therefore one of 26 possible strings.
                deck.add(String.valueOf(first)+String.valueOf(last));
            }
        }
        mStackLayout = (StackLayout) findViewById(R.id.stack_layout);
        // The field mData and the adapter's own mData point to the same ArrayList. That is why
        // onSwiped can read by position what loadData added through mAdapter.mData.
        mStackLayout.setAdapter(mAdapter = new Adapter(mData = new ArrayList<>()));
        mStackLayout.addPageTransformer(new StackPageTransformer(), new MyAlphaTransformer(), new AngleTransformer());
        mStackLayout.setOnSwipeListener(new StackLayout.OnSwipeListener() {
            @Override
            public void onSwiped(View v, int position, boolean left, int remainingPage) {
                // position indexes the shared data list, so this stores the text of the card that
                // was just swiped away.
                practiseList.add(String.valueOf(mData.get(position)));
                //当剩余页面少于5个时，自动触发“加载更多”。加载完成后，会自动填充到后面
                if (remainingPage < 5) {
                    // Each load appends another full copy of deck, so the card sequence repeats
                    // every 1000 cards.
                    loadData(++curPage);
                }
            }
        });
    }

    /**
     * Starts at 0 and is incremented before each swipe-triggered load, so the first extra load
     * gets page 1.
     */
    int curPage = 0;


    /**
     * 模拟加载更多
     *
     * @param page
     */
    private void loadData(int page) {
        // The Handler is created on the main thread in onCreate or onSwiped, so run executes on
        // the UI thread 1000 ms later, where changing adapter data is allowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Copies deck's strings into the adapter list. deck itself is left unchanged and
                // can be appended again.
                mAdapter.mData.addAll(deck);
                mAdapter. notifyDataSetChanged();
            }
        }, 1000);
    }
    List<String> deck =new ArrayList<>();
    List<String> mData ;
    Adapter mAdapter;

    /**
     * Feeds the StackLayout from a list of card strings. Each card shows its text first and holds
     * a matching image that it swaps in when tapped.
     */
    class Adapter extends StackLayout.Adapter<Adapter.ViewHolder> {
        public void setData(List<String> mData) {
            this.mData = mData;
        }

        public List<String> getData() {
            return mData;
        }

        List<String> mData;

        public Adapter(List<String> data) {
            this.mData = data;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.mTextView.setText(""+mData.get(position));

            // View holders are recycled, so both visibilities are reset on every bind. Without
            // this, a reused card could still show the image from an earlier flip.
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);

            // Every card is an uppercase letter followed by its lowercase, so exactly one of the
            // 26 checks below matches. It loads that letter's image into the hidden icon, ready
            // for a tap.
            if(holder.mTextView.getText().toString().equals("Aa")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.a).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Bb")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.b).dontAnimate().into(holder.icon);
            }

            if(holder.mTextView.getText().toString().equals("Cc")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.c).dontAnimate().into(holder.icon);
            }

            if(holder.mTextView.getText().toString().equals("Dd")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.d).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ee")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.e).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ff")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.f).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Gg")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.g).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Hh")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.h).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ii")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.i).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Jj")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.j).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Kk")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.k).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ll")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.l).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Mm")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.m).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Nn")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.n).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Oo")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.o).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Pp")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.p).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Qq")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.q).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Rr")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.r).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ss")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.s).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Tt")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.t).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Uu")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.u).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Vv")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.v).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Ww")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.w).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Xx")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.xx).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Yy")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.y).dontAnimate().into(holder.icon);
            }
            if(holder.mTextView.getText().toString().equals("Zz")) {
                Glide.with(NewOrdinaryCharactorPracticeActivity.this).load(R.mipmap.z).dontAnimate().into(holder.icon);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cleared first so that the addAll below replaces its contents rather than
                    // appending to them.
                    quChongPractiseList1.clear();
                    practiseList1.add(holder.mTextView.getText().toString());
                    // removeDuplicate de-duplicates practiseList1 in place, so after this line
                    // both lists hold the same content. Example: [Aa, Bb] plus a tap on Aa gives
                    // [Aa, Bb, Aa], which becomes [Aa, Bb].
                    quChongPractiseList1.addAll(removeDuplicate(getOuterActivity().practiseList1));
                    // Flips the card. Tapping the same card again restores the text, and each tap
                    // is still recorded.
                    if (holder.icon.getVisibility() == View.VISIBLE) {
                        holder.icon.setVisibility(View.GONE);
                        holder.mTextView.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.mTextView.setVisibility(View.GONE);
                    }
                }
            });

        }
        /**
         * LinkedHashSet drops repeats while keeping first-occurrence order. The argument list is
         * overwritten and the same instance is returned.
         */
        public  List<String> removeDuplicate(List<String> list)  {
            Set set  = new LinkedHashSet<String>();
            set.addAll(list);
            list.clear();
            list.addAll(set);
            return list;
        }


        @Override
        public int getItemCount() {
            // Grows by 1000 with each completed loadData.
            return mData.size();
        }
        public class ViewHolder extends StackLayout.ViewHolder {
            TextView mTextView;
            ImageView icon;

            public ViewHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView.findViewById(R.id.tv);
                icon=(ImageView)itemView.findViewById(R.id.icon);
            }
        }
         /**
          * Gives the inner adapter explicit access to the activity's fields.
          */
         final NewOrdinaryCharactorPracticeActivity getOuterActivity() {
            return NewOrdinaryCharactorPracticeActivity.this;
        }
    }

    void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the countdown while the screen is not in the foreground.
        timeutils.stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeutils.startTimer();
    }
}
