// Stand-in for the com.shehuan.niv library, which no registry serves here: the app uses
// NiceImageView only as an ImageView that Glide loads into.
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
