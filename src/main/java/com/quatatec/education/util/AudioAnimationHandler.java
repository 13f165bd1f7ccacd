package com.quatatec.education.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/** 喇叭动画: what 0-2 are the frames (the speaker fades in steps), 3 puts it back at rest. */
public class AudioAnimationHandler extends Handler {

    private static final float[] FRAMES = {0.3f, 0.6f, 1f};
    private final ImageView imageView;

    public AudioAnimationHandler(ImageView imageView) {
        super(Looper.getMainLooper());
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        imageView.setAlpha(msg.what < FRAMES.length ? FRAMES[msg.what] : 1f);
    }
}
