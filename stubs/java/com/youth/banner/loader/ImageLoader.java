// Stand-in for the com.youth.banner library, which no registry serves here: fills one banner
// page's ImageView from an entry of Banner.setImages.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
