package com.quatatec.education.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** The app's cache folder, on external storage when there is one (see xml/file_paths). */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }
}
