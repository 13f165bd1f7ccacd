/*
 * Plays one video full screen. The player view gets the URL and title from the Intent and a
 * thumbnail from CommonValue.pic, then startFullscreenDirectly opens the full-screen player.
 * Pausing or a handled back press releases all Jzvd videos, and any orientation other than
 * landscape closes the activity.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.quatatec.education.R;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.MyJzvdStd;

public class FullScreenPlayVideoAcitvity extends BaseActivity {
    private String videoUrl;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_screen_video);
        Intent intent=getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        title = intent.getStringExtra("title");
        MyJzvdStd jzvdStd = (MyJzvdStd) findViewById(R.id.jiaozi_videoplayer);
        //设置播放链接、标题和播放模式
        jzvdStd.setUp(videoUrl, title, Jzvd.SCREEN_NORMAL);

        jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(CommonValue.pic).into(jzvdStd.thumbImageView);
        //设置开始预览视频的起始进度
        jzvdStd.seekToInAdvance = 0;

        //直接全屏播放
        MyJzvdStd.startFullscreenDirectly(this, MyJzvdStd.class, videoUrl, title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause keeps playback from continuing while the screen is hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the back press, videos are released and the activity stays; otherwise
        // the normal back handling closes it.
        if (Jzvd.backPress()) {
            Jzvd.releaseAllVideos();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to portrait, or any non-landscape orientation, ends this screen rather than
        // showing the player in that orientation.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            finish();
        }
    }
}
