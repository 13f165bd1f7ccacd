package com.quatatec.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quatatec.education.activity.WelcomeActivity;
import com.quatatec.education.bean.LoginBean;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.LoginEntity;
import com.quatatec.stub.BackendStub;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts the app in its host, Robolectric, as a launcher would: `mvn -q test -Dtest=AppStart`.
 * It does the host's part only: it creates each screen the app asks for, lets the app's own timers
 * run, saves a PNG of each screen it reaches (target/screens/) and prints the texts on it.
 * The tests use the same host methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(BackendStub.DEFAULT_PORT);
        Activity splash = launch(WelcomeActivity.class);
        show(splash, "1-splash");
        Activity guide = next(splash, 5000);
        show(guide, "2-guide");
        leave(guide);
        Activity main = next(launch(WelcomeActivity.class), 5000);
        show(main, "3-main");
        backend.stop();
    }

    /** Starts the backend stand-in on a free port and points the app at it. */
    public static BackendStub backend() throws Exception {
        BackendStub backend = BackendStub.start(0);
        CommonValue.baseUrl = "http://127.0.0.1:" + backend.port();
        return backend;
    }

    /** Logs the given user in through /api/login and keeps what the login screen keeps. */
    public static void signIn(String phone, String psw) throws Exception {
        String body = new Gson().toJson(new LoginBean(psw, phone));
        LoginEntity login = new Gson().fromJson(post("/api/login", body), LoginEntity.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit()
                .putString("token", login.getResult().getToken())
                .putString("userId", String.valueOf(login.getResult().getUserId()))
                .putString("photo", login.getResult().getPhoto()).commit();
        CommonValue.UserId = String.valueOf(login.getResult().getUserId());
    }

    /** The user of the backend stand-in's data. */
    public static void signIn() throws Exception {
        signIn("13800000000", "123456");
    }

    /** Starts a screen as the launcher or another app would. */
    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Waits up to ms for the screen to ask for another one, and starts that one. */
    public static Activity next(Activity from, long ms) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(ms, () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
    }

    /** The user leaves a screen with the back key. */
    public static void leave(Activity activity) {
        activity.onBackPressed();
        settle();
    }

    /** Lets real time (network, background threads) and the main looper's clock run until done. */
    public static void waitUntil(long ms, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + ms + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a PNG of the screen and prints the texts on it. */
    public static void show(Activity activity, String name) throws Exception {
        layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts(activity.getWindow().getDecorView()));
    }

    /** Lays the whole screen out on a 720 x 1280 display. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row a user taps, once the list has been laid out. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of view id on a screen or in a row, without the blanks around it. */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString().trim();
    }

    /** Every visible text in the view, each in brackets. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits for a Toast with this text, then forgets it. */
    public static void toast(String text) throws Exception {
        waitUntil(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** What the backend stand-in answers the signed-in user on a path. */
    public static String post(String path, String json) throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).getString("token", "");
        return new OkHttpClient().newCall(new Request.Builder().url(CommonValue.baseUrl + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }
}
