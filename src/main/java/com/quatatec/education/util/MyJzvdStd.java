package com.quatatec.education.util;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** The course video player. */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
