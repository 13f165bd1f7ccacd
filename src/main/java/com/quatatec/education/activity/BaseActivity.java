/*
 * Parent of the app's screens: onCreate makes the status bar translucent with dark icons, or with
 * a semi-transparent dark tint where dark icons are not supported. Subclasses also use
 * getAndroidId and setCode, the shared redirect to login.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.quatatec.education.util.StatusBarUtil;

public class BaseActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(BaseActivity.this,0x55000000);
        }
    }


    /**
     * Reads Settings.Secure.ANDROID_ID from the content resolver and logs it under the tag
     * "androidId" before returning it.
     */
    public String getAndroidId(){
       String ANDROID_ID=  Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId",ANDROID_ID);
        return ANDROID_ID;
    }

    /**
     * Only code 88 acts: it opens LoginActivity and finishes the current screen; every other code
     * is ignored, so callers can pass each response code unchecked.
     */
    public void setCode(int code){
        if (code == 88){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
