/*
 * Keeps the one Application object in a static field when the process starts, so any code can
 * reach it through getInstance or getApp. Both return null until onCreate has run, and getApp
 * hands out the same object typed as a Context.
 */
package com.quatatec.education;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class QuataTecApplication extends Application {

    private static QuataTecApplication instance;
    // Weak keys, so a screen kept here is still freed once it is destroyed.
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static QuataTecApplication getInstance() {
        return instance;
    }

    public static Context getApp() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
