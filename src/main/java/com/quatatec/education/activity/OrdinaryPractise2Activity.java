/*
 * Shows a deck of 101 swipeable cards, each holding a random number from 0 to 99, and ties each
 * number to a picture. onCreate reads the picture list list1 from the launching Intent. initView
 * then wires a switch listener and an adapter to a CardSlidePanel and, 500 ms later, fills
 * dataList and refreshes the adapter. The adapter binds each card's number through a ViewHolder
 * cached in the view's tag. A first tap on a card's mask shows its number and loads list1's entry
 * at that number with Glide; later taps switch between number and picture.
 */
package com.quatatec.education.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.stone.card.library.CardAdapter;
import com.stone.card.library.CardSlidePanel;
import com.quatatec.education.R;
import com.quatatec.education.bean.CardDataItem;
import com.quatatec.education.entity.CodeChartEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrdinaryPractise2Activity extends BaseActivity {

    /**
     * Kept as a field but used only once, when it is handed to the panel. Both of its callbacks
     * get an index into dataList, not a card number.
     */
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    /**
     * Shared by the switch listener, the adapter and the delayed task. It stays empty for the
     * first 500 ms, so until then getCount returns 0 and the panel has no cards. The delayed task
     * then adds 101 items, and every index the panel passes back points into this list.
     */
    private List<CardDataItem> dataList = new ArrayList<>();
    /**
     * Indexed by card number, not by card position. Card numbers run from 0 to 99, so list1 needs
     * an entry at every index up to 99; a card whose number has no entry fails at list1.get when
     * it is first tapped.
     */
    private List<CodeChartEntity.ResultBean> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup runs before the layout is set or any view is looked up.
        super.onCreate(savedInstanceState);
        // Must come before initView, because initView finds the panel by id in this layout and
        // would get null without it.
        setContentView(R.layout.ordinary_practise);
        // A missing "list1" extra leaves list1 null. Nothing reads it until a card is tapped, and
        // then only through list1.get, where entry 0 is the picture for the number 0.
        // The cast only checks that the extra is an ArrayList. The element type is not checked, so
        // a wrong element type fails later, inside the click handler, at getPicture.
        list1 = (ArrayList<CodeChartEntity.ResultBean>) getIntent().getSerializableExtra("list1");
        // Runs after list1 is assigned, though nothing reads list1 until a card is tapped, long
        // after this call returns.
        initView();
    }

    /**
     * Sets the listener first, then the adapter, then posts the delayed fill; the adapter answers
     * 0 cards until that fill runs.
     */
    private void initView() {
        // Declared final because the delayed Runnable below captures it to reach the adapter.
        final CardSlidePanel slidePanel = (CardSlidePanel) findViewById(R.id.image_slide_panel);
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                Log.d("Card", "正在显示-" + dataList.get(index).number);
            }

            @Override
            public void onCardVanish(int index, int type) {
                Log.d("Card", "正在消失-" + dataList.get(index).number + " 消失type=" + type);
            }
        };
        // Set before the adapter, so the listener is in place before any card can be shown.
        slidePanel.setCardSwitchListener(cardSwitchListener);
        slidePanel.setAdapter(new CardAdapter() {

            @Override
            public int getLayoutId() {
                // Every card inflates this layout. ViewHolder and obtainDraggableArea look up the
                // card_image_view, maskView, number, card_item_content, card_top_layout and
                // card_bottom_layout ids inside it.
                return R.layout.card_item;
            }

            @Override
            public int getCount() {
                // 0 before the delayed fill and 101 after it, since the list is filled once and
                // never shrinks.
                return dataList.size();
            }

            @Override
            public void bindView(View view, final int index) {
                Object tag = view.getTag();

                // The first bind of a view has no tag, so a new ViewHolder looks up the three
                // child views. Later binds of the same view cast the tag back and skip those
                // lookups.
                final ViewHolder viewHolder = null != tag ? (ViewHolder) tag : new ViewHolder(view);
                // Stores the holder only when it was just created, so each view keeps the one
                // holder made on its first bind.
                if (null == tag) {
                    view.setTag(viewHolder);
                }

                // Puts the card's plain number into the text view; a 0 card reads "0" here, not
                // "00".
                viewHolder.bindData(dataList.get(index));

                // Installs the first-tap handler again on every bind. The first tap then replaces
                // it with a plain toggle, so each bound card reloads its picture only on its first
                // mask tap.
                viewHolder.maskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the number visible and hides the picture before the text is set.
                        // The picture stays hidden while Glide loads it.
                        viewHolder.numberTv.setVisibility(View.VISIBLE);
                        //条目为0时显示为"00"
                        if (String.valueOf(dataList.get(index).number).equals("0")){
                            viewHolder.imageView.setVisibility(View.GONE);
                            // Example: number "0" becomes text "00". This is the only text that
                            // reaches the "00" branch below.
                            viewHolder.numberTv.setText("0" + dataList.get(index).number);
                        }
                        else {
                            viewHolder.imageView.setVisibility(View.GONE);
                            // Example: number "37" stays "37". Any number from 1 to 99 keeps its
                            // plain text here.
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                        }
                        // Parses whatever text was just set: "00" gives 0 and "37" gives 37. The
                        // numbers come from nextInt(100) as plain decimal strings, so every card's
                        // text parses.
                        int cardNumber = Integer.parseInt(viewHolder.numberTv.getText().toString());
                        String s = String.valueOf(dataList.get(index).number);
                        // Each branch resets the text to the card's plain number and starts a
                        // Glide load of that number's picture from list1. The branch's own mipmap
                        // shows as the placeholder until the load finishes, and dontAnimate shows
                        // the result without a crossfade. Only 0 through 44 have a branch of their
                        // own; the last branch loads the picture of 45 to 99, whose text is already
                        // plain, with no placeholder.
                        if ("00".equals(viewHolder.numberTv.getText().toString())){
                            // Turns "00" back into "0", so the text now matches the number bound
                            // by bindData.
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            // Uses the literal index 0, the same value cardNumber holds when the
                            // text is "00".
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(0).getPicture())
                                    .placeholder(R.mipmap.zero).dontAnimate().into(viewHolder.imageView);
                        }else if ("1".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            // Example: number "7" keeps text "7", cardNumber is 7, and
                            // list1.get(7) is loaded with the one placeholder. Each branch from
                            // "2" to "44" works the same way with its own number and mipmap.
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.one).dontAnimate().into(viewHolder.imageView);
                        }else if ("2".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.two).dontAnimate().into(viewHolder.imageView);
                        }else if ("3".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.three).dontAnimate().into(viewHolder.imageView);
                        }else if ("4".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.four).dontAnimate().into(viewHolder.imageView);
                        }else if ("5".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.five).dontAnimate().into(viewHolder.imageView);
                        }else if ("6".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.six).dontAnimate().into(viewHolder.imageView);
                        }else if ("7".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.seven).dontAnimate().into(viewHolder.imageView);
                        }else if ("8".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.eight).dontAnimate().into(viewHolder.imageView);
                        }else if ("9".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.nine).dontAnimate().into(viewHolder.imageView);
                        }else if ("10".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ten).dontAnimate().into(viewHolder.imageView);
                        }else if ("11".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shiyi).dontAnimate().into(viewHolder.imageView);
                        }else if ("12".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shier).dontAnimate().into(viewHolder.imageView);
                        }else if ("13".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shisan).dontAnimate().into(viewHolder.imageView);
                        }else if ("14".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shisi).dontAnimate().into(viewHolder.imageView);
                        }else if ("15".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shiwu).dontAnimate().into(viewHolder.imageView);
                        }else if ("16".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shiliu).dontAnimate().into(viewHolder.imageView);
                        }else if ("17".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shiqi).dontAnimate().into(viewHolder.imageView);
                        }else if ("18".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shiba).dontAnimate().into(viewHolder.imageView);
                        }else if ("19".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.shijiu).dontAnimate().into(viewHolder.imageView);
                        }else if ("20".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershi).dontAnimate().into(viewHolder.imageView);
                        }else if ("21".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershiyi).dontAnimate().into(viewHolder.imageView);
                        }else if ("22".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershier).dontAnimate().into(viewHolder.imageView);
                        }else if ("23".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershisan).dontAnimate().into(viewHolder.imageView);
                        }else if ("24".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershisi).dontAnimate().into(viewHolder.imageView);
                        }else if ("25".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershiwu).dontAnimate().into(viewHolder.imageView);
                        }else if ("26".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershiliu).dontAnimate().into(viewHolder.imageView);
                        }else if ("27".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershiqi).dontAnimate().into(viewHolder.imageView);
                        }else if ("28".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershiba).dontAnimate().into(viewHolder.imageView);
                        }else if ("29".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.ershijiu).dontAnimate().into(viewHolder.imageView);
                        }else if ("30".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshi).dontAnimate().into(viewHolder.imageView);
                        }else if ("31".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshiyi).dontAnimate().into(viewHolder.imageView);
                        }else if ("32".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshier).dontAnimate().into(viewHolder.imageView);
                        }else if ("33".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshisan).dontAnimate().into(viewHolder.imageView);
                        }else if ("34".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshisi).dontAnimate().into(viewHolder.imageView);
                        }else if ("35".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshiwu).dontAnimate().into(viewHolder.imageView);
                        }else if ("36".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshiliu).dontAnimate().into(viewHolder.imageView);
                        }else if ("37".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshiqi).dontAnimate().into(viewHolder.imageView);
                        }else if ("38".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshiba).dontAnimate().into(viewHolder.imageView);
                        }else if ("39".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sanshijiu).dontAnimate().into(viewHolder.imageView);
                        }else if ("40".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sishi).dontAnimate().into(viewHolder.imageView);
                        }else if ("41".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sishiyi).dontAnimate().into(viewHolder.imageView);
                        }else if ("42".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sishier).dontAnimate().into(viewHolder.imageView);
                        }else if ("43".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sishisan).dontAnimate().into(viewHolder.imageView);
                        }else if ("44".equals(viewHolder.numberTv.getText().toString())){
                            viewHolder.numberTv.setText(String.valueOf(dataList.get(index).number));
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .placeholder(R.mipmap.sishisi).dontAnimate().into(viewHolder.imageView);
                        }else {
                            // Example: number "63" matches no branch, so list1.get(63) loads
                            // straight into the hidden image view, and the text, already "63", is
                            // left as it is.
                            Glide.with(OrdinaryPractise2Activity.this).load(list1.get(cardNumber).getPicture())
                                    .dontAnimate().into(viewHolder.imageView);
                        }

                        // Replaces the first-tap handler with a plain switch, so later mask taps
                        // only bring the loaded picture forward and do not start a new Glide load.
                        viewHolder.maskView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows whatever Glide has put into the image view by now: the
                                // placeholder, the loaded picture, or nothing in the 45 to 99 case
                                // if the load has not finished.
                                viewHolder.imageView.setVisibility(View.VISIBLE);
                                viewHolder.numberTv.setVisibility(View.GONE);

                            }
                        });
                        // Set only after a first tap, so before that a tap on the image view runs
                        // no handler from here. Together with the mask handler it switches the
                        // card between number and picture.
                        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reverses the mask handler's two steps, so the number shows again
                                // and the next mask tap brings back the same picture.
                                viewHolder.imageView.setVisibility(View.GONE);
                                viewHolder.numberTv.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }

            @Override
            public Object getItem(int index) {
                // Returns the CardDataItem at that position, the same object that bindView and the
                // switch listener read.
                return dataList.get(index);
            }


            @Override
            public Rect obtainDraggableArea(View view) {
                // The three views come from the card_item layout. obtainDraggableArea reads their
                // paddings but not their sizes.
                View itemContentView = view.findViewById(R.id.card_item_content);
                View topView = view.findViewById(R.id.card_top_layout);
                View bottomView = view.findViewById(R.id.card_bottom_layout);
                // Insets the card's left edge by the left padding of both the content view and the
                // top view. Example: a card from 0 to 600 with paddings of 10 and 5 gives a left
                // of 15.
                int left = view.getLeft() + itemContentView.getPaddingLeft() + topView.getPaddingLeft();
                // Same inset on the right. With the example above, the right edge becomes 600 - 10
                // - 5 = 585.
                int right = view.getRight() - itemContentView.getPaddingRight() - topView.getPaddingRight();
                // The top edge is inset by the top paddings of the content view and the top view.
                int top = view.getTop() + itemContentView.getPaddingTop() + topView.getPaddingTop();
                // The bottom is inset by the bottom view's padding instead of the top view's, so
                // the area runs from the top section down to the bottom section.
                int bottom = view.getBottom() - itemContentView.getPaddingBottom() - bottomView.getPaddingBottom();
                return new Rect(left, top, right, bottom);
            }

        });


        // The Handler is made in onCreate on the main thread, so run executes on that thread 500
        // ms later. There both the list change and the adapter refresh happen where the panel's
        // views live.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fills the list before the refresh below, so the refresh already sees all 101
                // cards. In the other order the panel would still count 0 cards.
                prepareDataList();
                slidePanel.getAdapter().notifyDataSetChanged();
            }
        }, 500);

    }


    /**
     * Appends 101 new cards to dataList. It runs once per activity instance, from the delayed
     * task, so the list ends at 101 items.
     */
    private void prepareDataList() {
        Random random = new Random();
        // i runs from 0 to 100, which makes 101 cards.
        for (int i = 0; i < 101; i++) {
            CardDataItem cardDataItem = new CardDataItem();
            // nextInt(100) returns 0 through 99, so the largest index the click handler asks of
            // list1 is 99. Numbers can repeat, and each is stored as its decimal string, for
            // example "42".
            cardDataItem.number = String.valueOf(random.nextInt(100));
            dataList.add(cardDataItem);
        }
        // Logs the list size, which is 101 after the one call.
        Log.i("dataList", "..." + dataList.size());
    }

    /**
     * One holder exists for each card view and lives in that view's tag. bindView and the click
     * handlers reach the card's three child views through it.
     */
    class ViewHolder {

        ImageView imageView;
        TextView numberTv;
        View maskView;

        public ViewHolder(View view) {
            // All three lookups use ids from the card_item layout and run once for each view, on
            // its first bind.
            imageView = (ImageView) view.findViewById(R.id.card_image_view);
            maskView=view.findViewById(R.id.maskView);
            numberTv=view.findViewById(R.id.number);
        }

        /**
         * Sets only the text. Visibility is left as the layout or the last taps set it, and the
         * click handlers in bindView are the only code here that change it.
         */
        public void bindData(CardDataItem data) {
            numberTv.setText(data.number);
        }
    }


}
