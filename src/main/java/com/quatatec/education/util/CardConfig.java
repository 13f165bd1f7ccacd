package com.quatatec.education.util;

import android.content.Context;
import android.util.TypedValue;

/** Layout of the card stack: how many cards show, and the step in height and size between them. */
public class CardConfig {

    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP = 0.05f;
    public static int TRANS_V_GAP;

    public static void initConfig(Context context) {
        TRANS_V_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
