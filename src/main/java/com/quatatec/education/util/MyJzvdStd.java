package com.quatatec.education.util;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.quatatec.education.activity.FullScreenPlayVideoAcitvity;
import com.quatatec.education.constant.CommonValue;

/** The course video player. Going full screen plays the current video on its own screen. */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoScreenFullscreen() {
        // Full screen opens its own activity with CommonValue.videoUrl and videoTitle, read when
        // tapped, so these must be set for the video shown before the user can tap.
        getContext().startActivity(new Intent(getContext(), FullScreenPlayVideoAcitvity.class)
                .putExtra("videoUrl", CommonValue.videoUrl).putExtra("title", CommonValue.videoTitle));
    }
}
