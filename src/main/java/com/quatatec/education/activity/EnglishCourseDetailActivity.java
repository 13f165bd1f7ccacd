/*
 * Shows one word lesson. The title, phonetic texts, rich-text sections and picture are filled
 * first from the launching Intent. getUnitInfo then fetches the unit by id, overwrites the title,
 * content and picture, and fills the RecyclerView list. Tapping either pronunciation row posts the
 * current title word to the pronunciation endpoint and plays the returned audio URL through one
 * shared MediaPlayer. At the same time a Timer polls isPlaying and sends icon frames to an
 * AudioAnimationHandler. Both requests need a stored token; without one the login screen opens
 * instead.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.ChaiFenAdapter;
import com.quatatec.education.bean.OtherCourseDetailEntity;
import com.quatatec.education.bean.UnitBean;
import com.quatatec.education.bean.YouDaoVoiceBean;
import com.quatatec.education.callback.OtherDetailCourseCallback;
import com.quatatec.education.callback.YouDaoVoiceCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.YouDaoVoiceEntity;
import com.quatatec.education.util.AudioAnimationHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

public class EnglishCourseDetailActivity extends BaseActivity {
    private TextView chinese;
    private TextView title;
    private TextView ying;
    private TextView mei;
    private TextView chaifen;
    private TextView lianxiangcontent;
    private TextView keywordContent;
    String chaifencontent;
    String lianxiang;
    String yinbiaoYing;
    String yinbiaoMei;
    String fayinYingUrl;
    String fayinMeiUrl;
    private String unitId;
    private MediaPlayer mediaPlayer;
    SharedPreferences myPreference;
    private LinearLayout yingLayout;
    private ImageView yingImage;
    private LinearLayout meiLayout;
    private ImageView meiImage;
    private RecyclerView recyclerView;
    private ChaiFenAdapter chaiFenAdapter;
    private List<OtherCourseDetailEntity.ResultBean.InfosBean> list;
    private NiceImageView niceImageView;
    String picUrl;
    String content;
    String name;
    String token;
    /**
     * Both are null whenever no animation is running, because stopTimer cancels and nulls them
     * together.
     */
    Timer mTimer = null;
    TimerTask mTimerTask = null;
    /**
     * Kept as a field, so the frame sequence continues across taps instead of restarting. Starting
     * at 1, the first playing tick sends 2.
     */
    int index = 1;
    /**
     * Handler for the icon being animated; each tap replaces it with a new one bound to the tapped
     * icon.
     */
    AudioAnimationHandler audioAnimationHandler = null;
    private ImageView backArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.english_cours_detail);


        title = (TextView) findViewById(R.id.title);
        ying = (TextView) findViewById(R.id.ying);
        mei = (TextView) findViewById(R.id.mei);
        chinese = (TextView) findViewById(R.id.chinese);
        chaifen = (TextView) findViewById(R.id.chaifen);
        lianxiangcontent = (TextView) findViewById(R.id.lianxiangcontent);
        niceImageView = (NiceImageView) findViewById(R.id.niceImage);
        keywordContent = (TextView) findViewById(R.id.keywordContent);

        yingLayout = (LinearLayout) findViewById(R.id.yingLayout);
        yingImage = (ImageView) findViewById(R.id.yingImage);

        meiLayout = (LinearLayout) findViewById(R.id.meiLayout);
        meiImage = (ImageView) findViewById(R.id.meiImage);

        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Null when no token was ever stored, which makes every request below open LoginActivity
        // instead of calling the server.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);

        // The adapter holds this same list object, so getUnitInfo only needs to append to it and
        // call notifyDataSetChanged.
        list = new ArrayList<>();
        chaiFenAdapter = new ChaiFenAdapter(this, list);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(chaiFenAdapter);


        Intent intent = getIntent();
        yinbiaoYing = intent.getStringExtra("yinbiaoYing");
        yinbiaoMei = intent.getStringExtra("yinbiaoMei");
        name = intent.getStringExtra("name");
        picUrl = intent.getStringExtra("picUrl");
        content = intent.getStringExtra("content");
        chaifencontent = intent.getStringExtra("chaifen");

        lianxiang = intent.getStringExtra("lianxiang");

        fayinYingUrl = intent.getStringExtra("fayinYingUrl");
        fayinMeiUrl = intent.getStringExtra("fayinMeiUrl");

        unitId = intent.getStringExtra("unitId");


        // A single player serves both rows; each tap resets and reuses it rather than creating
        // another.
        mediaPlayer = new MediaPlayer();
        // prepareAsync in the tap callbacks finishes here, so playback starts as soon as the clip
        // is ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });


        // Only for the "english" mode. If exactly one phonetic is empty, its view is hidden and
        // the other is shown; e.g. yinbiaoYing empty and yinbiaoMei "x" hides ying and shows "x"
        // in mei. If both are empty, both views are shown again with the same placeholder; if both
        // are present, both are shown.
        if (CommonValue.WHICH.equals("english")) {
            if (TextUtils.isEmpty(yinbiaoYing)) {
                ying.setVisibility(View.GONE);
                mei.setText(yinbiaoMei);
            }
            if (TextUtils.isEmpty(yinbiaoMei)) {
                mei.setVisibility(View.GONE);
                ying.setText(yinbiaoYing);
            }
            if (TextUtils.isEmpty(yinbiaoMei) && TextUtils.isEmpty(yinbiaoYing)) {
                mei.setVisibility(View.VISIBLE);
                ying.setVisibility(View.VISIBLE);
                mei.setText("暂无音标");
                ying.setText("暂无音标");
            }
            if (!TextUtils.isEmpty(yinbiaoYing) && !TextUtils.isEmpty(yinbiaoMei)) {
                mei.setText(yinbiaoMei);
                ying.setText(yinbiaoYing);
                mei.setVisibility(View.VISIBLE);
                ying.setVisibility(View.VISIBLE);
            }
        }

        // These run in every mode and set any non-empty phonetic text without touching visibility.
        if (!TextUtils.isEmpty(yinbiaoYing)) {
            ying.setText(yinbiaoYing);
        }
        if (!TextUtils.isEmpty(yinbiaoMei)) {
            mei.setText(yinbiaoMei);
        }
        title.setText(name);
        // The Intent values appear at once; getUnitInfo may replace the title, content and picture
        // when its response arrives.
        RichText.fromHtml(content).into(chinese);
        RichText.fromHtml(chaifencontent).into(chaifen);
        RichText.fromHtml(lianxiang).into(lianxiangcontent);
        Glide.with(this).load(picUrl).into(niceImageView);

        yingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows differ only in which icon animates and in the type string sent, "2"
                // here and "0" for the other row.
                getYouDaoInfo("2");
            }
        });

        meiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getYouDaoInfo2("0");
            }
        });

        // unitId must parse as an int; Integer.parseInt throws on null or non-numeric text.
        getUnitInfo(unitId);
    }

    private void initMediaPlayer() {
        try {
            mediaPlayer.setDataSource("http://www.ytmp3.cn/down/57799.mp3");
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the player is released, so no later tick calls isPlaying on
        // a released player.
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


    //获取单元内容
    public void getUnitInfo(String unitId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/subject/getUnitInfo")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new UnitBean(Integer.parseInt(unitId))))
                    .build().execute(new OtherDetailCourseCallback() {
                @Override
                public void onResponse(OtherCourseDetailEntity response, int id) {
                    super.onResponse(response, id);
                    // Any code other than 0 is ignored, leaving the Intent values on screen.
                    if (response.getCode() == 0) {
                        title.setText(response.getResult().getName());
                        RichText.fromHtml(response.getResult().getContent()).into(chinese);
                        // A null picture URL hides the image view, replacing whatever the Intent
                        // picture showed.
                        if (response.getResult().getPicUrl() != null) {
                            Glide.with(EnglishCourseDetailActivity.this).load(response.getResult().getPicUrl()).into(niceImageView);
                            niceImageView.setVisibility(View.VISIBLE);
                        } else {
                            niceImageView.setVisibility(View.GONE);
                        }
                        // Appends rather than replaces, so a second call would list every entry
                        // twice.
                        list.addAll(response.getResult().getInfos());
                        chaiFenAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        } else {
            startActivity(new Intent(EnglishCourseDetailActivity.this, LoginActivity.class));
        }
    }

    // 获取标题单词的发音并播放
    public void getYouDaoInfo(String stype) {
        // The animation starts before the request. Its task keeps sending 3 until playback
        // actually begins, so network delay does not stop it early.
        playAudioAnimation(yingImage);
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/exercise/youdao")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new YouDaoVoiceBean(title.getText().toString(), stype)))
                    .build().execute(new YouDaoVoiceCallback() {
                @Override
                public void onResponse(YouDaoVoiceEntity response, int id) {
                    super.onResponse(response, id);
                    if (response.getCode() == 0) {
                        try {
                            // With an empty URL nothing is played, and the timer keeps sending 3
                            // until the next tap or onDestroy.
                            if (!TextUtils.isEmpty(response.getResult().getWavUrl())) {
                                // reset returns the player to its idle state so setDataSource is
                                // accepted even while an earlier clip is playing or has finished.
                                // Without it, MediaPlayer throws IllegalStateException.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(response.getResult().getWavUrl());
                                mediaPlayer.prepareAsync();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        } else {
            startActivity(new Intent(EnglishCourseDetailActivity.this, LoginActivity.class));
        }
    }

    // 获取标题单词的发音并播放
    public void getYouDaoInfo2(String stype) {
        // Same flow as getYouDaoInfo, but it animates meiImage.
        playAudioAnimation(meiImage);
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/exercise/youdao")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new YouDaoVoiceBean(title.getText().toString(), stype)))
                    .build().execute(new YouDaoVoiceCallback() {
                @Override
                public void onResponse(YouDaoVoiceEntity response, int id) {
                    super.onResponse(response, id);
                    if (response.getCode() == 0) {
                        try {
                            if (!TextUtils.isEmpty(response.getResult().getWavUrl())) {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(response.getResult().getWavUrl());
                                mediaPlayer.prepareAsync();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        } else {
            startActivity(new Intent(EnglishCourseDetailActivity.this, LoginActivity.class));
        }
    }


    /**
     * 播放音频时的喇叭图标动画
     */
    private void playAudioAnimation(ImageView iv_audio) {
        // Cancels the previous tap's task so only one timer drives the icons.
        stopTimer();
        mTimer = new Timer();
        // The old handler gets 3, the value sent when nothing plays, before it is replaced, so the
        // previous icon is not left mid-frame.
        if (audioAnimationHandler != null) {
            Message msg = new Message();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new AudioAnimationHandler(iv_audio);
        mTimerTask = new TimerTask() {
            // Per task, so each tap waits afresh for playback to start before it may stop itself.
            public boolean hasPlayed = false;

            @Override
            public void run() {
                // Runs on the Timer's background thread; the icon is updated only through messages
                // to the handler.
                if (mediaPlayer.isPlaying()) {
                    hasPlayed = true;
                    // Cycles 0–2; e.g. from index 1 the ticks send 2, 0, 1, 2, … while audio
                    // plays.
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                    // The timer stops only after playback was seen and then ended, not while the
                    // clip is still being fetched or prepared.
                    if (hasPlayed) {
                        stopTimer();
                    }
                }
            }
        };
        // First tick after 100 ms, then every 500 ms.
        mTimer.schedule(mTimerTask, 100, 500);
    }

    /**
     * The null checks let this run from onDestroy, from a new tap, or from inside the task itself
     * without a second cancel.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
