/*
 * Robolectric tests that drive the home page, video player, messages, collection and learning
 * record screens against a backend that setUp obtains from AppStart and tearDown stops. Each test
 * signs in (or deliberately does not) and launches a screen through AppStart. It then taps views
 * and waits with AppStart.waitUntil for answers that arrive off the main thread. Finally it
 * asserts on texts, visibilities, toasts and the activity the screen starts next. Private helpers
 * build the shared steps: home waits for the courses, play opens the player as the course lists
 * do, listed and row lay out lists before touching their rows, and comment sends from the
 * keyboard.
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.quatatec.education.activity.AttentionActivity;
import com.quatatec.education.activity.ChineseCourseActivity;
import com.quatatec.education.activity.CommonWebViewActivity;
import com.quatatec.education.activity.DiLiCourseActivity;
import com.quatatec.education.activity.EnglishCourseActivity;
import com.quatatec.education.activity.FullScreenPlayVideoAcitvity;
import com.quatatec.education.activity.HuaXueCourseActivity;
import com.quatatec.education.activity.LiShiCourseActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MainActivity;
import com.quatatec.education.activity.MathsCourseActivity;
import com.quatatec.education.activity.MessageActivity;
import com.quatatec.education.activity.MessageDetailActivity;
import com.quatatec.education.activity.MoreVideoActivity;
import com.quatatec.education.activity.MyCollectionActivity;
import com.quatatec.education.activity.MyCourseActivity;
import com.quatatec.education.activity.MyPractiseActivity;
import com.quatatec.education.activity.MyRecordActivity;
import com.quatatec.education.activity.NewSearchCourseActivity;
import com.quatatec.education.activity.NumberBePicActivity;
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.activity.ShengWuCourseActivity;
import com.quatatec.education.activity.WuLiCourseActivity;
import com.quatatec.education.activity.ZhengZhiCourseActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.util.MyJzvdStd;
import com.quatatec.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;

/** J10 home page, J11 video courses, J12 messages, J26 my collection and learning record. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The backend for the current test; two tests also lock on it to hold back its answers while
     * they act on the screen.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeShowsBannersAndCoursesAndEveryTileOpensItsScreen() throws Exception {
        // home() signs in and returns only once courseTv1 has text, so the course titles below are
        // already loaded.
        Activity main = home();
        assertEquals("英语单词记忆体验课", text(main, R.id.courseTv1));
        assertEquals("语文阅读体验课", text(main, R.id.courseTv3));
        // The banner view wraps a ViewPager as its first child; its adapter count of 3 is the
        // number of banner entries the backend returns.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        // Banner 0 starts nothing, banner 1 loads a page by URL, and banner 2 loads HTML data into
        // CommonWebViewActivity; the next started activity is checked right after each tap.
        tapBanner(main, banner, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        tapBanner(main, banner, 1);
        Activity page = AppStart.next(main, 1000);
        assertEquals("暑期记忆训练营", text(page, R.id.titleTv));
        assertEquals(CommonValue.baseUrl + "/files/camp.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        tapBanner(main, banner, 2);
        page = AppStart.next(main, 1000);
        assertEquals(CommonWebViewActivity.class, page.getClass());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("四种模式"));

        // tiles and screens are parallel arrays: tile i must start screens[i], so a new tile needs
        // its screen at the same index.
        int[] tiles = {R.id.english, R.id.chinese, R.id.math, R.id.geography, R.id.chemistry, R.id.zhengzhi,
                R.id.history, R.id.shengwu, R.id.dili, R.id.mycourse, R.id.mypractise, R.id.numbertopic,
                R.id.zhuanzhulixunlian, R.id.pushMessage, R.id.search, R.id.more};
        Class<?>[] screens = {EnglishCourseActivity.class, ChineseCourseActivity.class, MathsCourseActivity.class,
                WuLiCourseActivity.class, HuaXueCourseActivity.class, ZhengZhiCourseActivity.class,
                LiShiCourseActivity.class, ShengWuCourseActivity.class, DiLiCourseActivity.class,
                MyCourseActivity.class, MyPractiseActivity.class, NumberBePicActivity.class, AttentionActivity.class,
                MessageActivity.class, NewSearchCourseActivity.class, MoreVideoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop step
            // sees only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void experienceCoursesPlayAndCountFromHomeAndMore() throws Exception {
        Activity main = home();
        main.findViewById(R.id.course1).performClick();
        Activity player = AppStart.next(main, 1000);
        assertEquals("英语单词记忆体验课", text(player, R.id.titleTv));
        // The count comes back one higher on the second opening of the same course (10, then 11),
        // so opening the player raises the backend's count.
        assertEquals("10次播放", text(player, R.id.play_count));
        // Experience courses show neither collect button.
        assertEquals(View.GONE, player.findViewById(R.id.myCollect).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.myCollect1).getVisibility());
        Activity again = home();
        again.findViewById(R.id.course1).performClick();
        assertEquals("11次播放", text(AppStart.next(again, 1000), R.id.play_count));

        main.findViewById(R.id.more).performClick();
        Activity more = AppStart.next(main, 1000);
        RecyclerView grid = (RecyclerView) more.findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 1 of the three-item grid opens the math course with flag "1" on its intent.
        player = AppStart.next(row(more, grid, 1), 1000);
        assertEquals("数学思维体验课", text(player, R.id.titleTv));
        assertEquals("1", player.getIntent().getStringExtra("flag"));
    }

    @Test
    public void courseCollectsUncollectsAndGoesFullScreen() throws Exception {
        AppStart.signIn();
        // play sets playTimes to id * 10, so resource 5 arrives with "50" and the player shows
        // "50次播放".
        Activity player = play(5, "第一节 记忆的原理", "2");
        assertEquals("50次播放", text(player, R.id.play_count));
        // myCollect is the not-collected button and myCollect1 the collected one; waiting for
        // myCollect1 to be gone means the collect state has loaded.
        AppStart.waitUntil(3000, () -> player.findViewById(R.id.myCollect1).getVisibility() == View.GONE);
        player.findViewById(R.id.myCollect).performClick();
        AppStart.waitUntil(3000, () -> player.findViewById(R.id.myCollect1).getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.myCollect).getVisibility());
        // The new collection screen must list exactly the one course just collected.
        listed(AppStart.launch(MyCollectionActivity.class), 1);
        player.findViewById(R.id.myCollect1).performClick();
        AppStart.waitUntil(3000, () -> player.findViewById(R.id.myCollect).getVisibility() == View.VISIBLE);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // A fresh player for the same resource has to read the uncollected state back from the
        // backend, not from the first player.
        Activity again = play(5, "第一节 记忆的原理", "2");
        AppStart.waitUntil(3000, () -> again.findViewById(R.id.myCollect1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.myCollect).getVisibility());

        ((MyJzvdStd) player.findViewById(R.id.jiaozi_videoplayer)).fullscreenButton.performClick();
        // The full-screen button opens FullScreenPlayVideoAcitvity, and Jzvd.CURRENT_JZVD, a
        // static, holds the player in full-screen mode with the same video URL.
        Activity full = AppStart.next(player, 1000);
        assertEquals(FullScreenPlayVideoAcitvity.class, full.getClass());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, Jzvd.CURRENT_JZVD.screen);
        assertEquals(CommonValue.baseUrl + "/files/video.mp4", Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
    }

    @Test
    public void commentsArePostedAndForbiddenWordsRefused() throws Exception {
        AppStart.signIn();
        Activity player = play(5, "第一节 记忆的原理", "2");
        RecyclerView comments = (RecyclerView) player.findViewById(R.id.comment_recyclerview);
        comment(player, "联想记忆很好用");
        // The list shows the new comment only after the backend answers, hence the wait on the
        // item count.
        AppStart.waitUntil(3000, () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // Laying out is needed before findViewHolderForAdapterPosition can return a holder for row
        // 0.
        AppStart.layout(player);
        View row = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小张", text(row, R.id.name));
        assertEquals("联想记忆很好用", text(row, R.id.comment));
        // A refused comment gets a toast and leaves the list at one item.
        comment(player, "考试作弊");
        AppStart.waitUntil(3000, () -> "存在违禁内容,请确认后发表".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    @Test
    public void collegeVideoNeitherCollectsNorCounts() throws Exception {
        AppStart.signIn();
        // Flag "0" opens the player as for a college video: no collect buttons and an empty play
        // count, although playTimes is "110".
        Activity player = play(11, "超级记忆力入门", "0");
        assertEquals(View.GONE, player.findViewById(R.id.myCollect).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.myCollect1).getVisibility());
        assertEquals("", text(player, R.id.play_count));
        play(5, "第一节 记忆的原理", "2");
        // Only the flag "2" chapter enters the learning record, so the record holds one row.
        AppStart.waitUntil(3000, () -> "第一节 记忆的原理".equals(firstRecorded()));
        listed(AppStart.launch(MyRecordActivity.class), 1);
    }

    @Test
    public void messagesListLeadsToDetail() throws Exception {
        Activity main = home();
        main.findViewById(R.id.pushMessage).performClick();
        Activity messages = AppStart.next(main, 1000);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        // The message list fills asynchronously; row 1 of its two messages opens the detail.
        AppStart.waitUntil(3000, () -> list.getAdapter().getItemCount() == 2);
        Activity detail = AppStart.next(row(messages, list, 1), 1000);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals("完善资料奖励的20积分已到账。", text(detail, R.id.message_detail));
    }

    @Test
    public void collectionAndLearningRecordLeadBackToThePlayer() throws Exception {
        AppStart.signIn();
        // Two chapters are played, so the record gets two rows while the collection gets only the
        // second chapter.
        play(5, "第一节 记忆的原理", "2");
        Activity player = play(6, "第二节 联想记忆法", "2");
        AppStart.waitUntil(3000, () -> player.findViewById(R.id.myCollect).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.myCollect).performClick();
        AppStart.waitUntil(3000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(R.id.my_collection).performClick();
        Activity collection = AppStart.next(main, 1000);
        // The collection is reached through the My tab, which holds the my_collection and
        // my_record entries.
        RecyclerView rows = listed(collection, 1);
        Activity replay = AppStart.next(row(collection, rows, 0), 1000);
        assertEquals("第二节 联想记忆法", text(replay, R.id.titleTv));
        // Replaying from the collection must show the collected state again.
        AppStart.waitUntil(3000, () -> replay.findViewById(R.id.myCollect1).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.my_record).performClick();
        Activity record = AppStart.next(main, 1000);
        // The record lists the latest chapter first: row 0 is the second chapter, row 1 the first.
        rows = listed(record, 2);
        assertEquals("第二节 联想记忆法", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.chapterName));
        Activity again = AppStart.next(row(record, rows, 1), 1000);
        assertEquals("第一节 记忆的原理", text(again, R.id.titleTv));
        // Resource 5 was opened once at 50, so the record reopens it with the raised count 51.
        assertEquals("51次播放", text(again, R.id.play_count));
        // Reopening the first chapter moves it back to the top of the record.
        AppStart.waitUntil(3000, () -> "第一节 记忆的原理".equals(firstRecorded()));
    }

    @Test
    public void withoutLoginTheUsersScreensOpenLogin() throws Exception {
        // No signIn runs in this test, so each user screen starts LoginActivity at once.
        for (Class<? extends Activity> screen : new Class[]{MessageActivity.class, MyCollectionActivity.class, MyRecordActivity.class}) {
            assertEquals(LoginActivity.class.getName(), shadowOf(AppStart.launch(screen)).getNextStartedActivity().getComponent().getClassName());
        }
        Activity player = play(5, "第一节 记忆的原理", "2");
        // Tapping collect without login also starts LoginActivity instead of collecting.
        player.findViewById(R.id.myCollect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginLeavesThePlayerForLogin() throws Exception {
        // A token the backend rejects makes the player finish itself and start LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit()
                .putString("token", "expired").commit();
        Activity player = play(5, "第一节 记忆的原理", "2");
        AppStart.waitUntil(3000, player::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user scrolls the comments after posting, before their reload arrives; the window is AppStart.layout's size. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentsScrolledWhileTheyReloadAfterPosting() throws Exception {
        // The qualifiers give a 360x640 dp window at xhdpi, that is 720x1280 px, so the 2000 px
        // scroll goes past the end of the list.
        AppStart.signIn();
        for (int i = 1; i <= 6; i++) {
            // Six comments are stored through the API first so that the list is long enough to
            // scroll.
            AppStart.post("/api/college/addComment", "{\"content\":\"第" + i + "条\",\"resourceId\":5,\"type\":\"03\"}");
        }
        Activity player = play(5, "第一节 记忆的原理", "2");
        RecyclerView comments = (RecyclerView) player.findViewById(R.id.comment_recyclerview);
        AppStart.waitUntil(3000, () -> comments.getAdapter().getItemCount() == 6);
        // The seventh comment goes through the screen; the loop polls the stored list every 10 ms,
        // at most 300 times (about 3 s), until the backend holds it.
        comment(player, "第7条");
        for (int i = 0; i < 300 && !AppStart.post("/api/getCommonList", "{\"resourceId\":5,\"type\":\"03\"}").contains("第7条"); i++) {
            Thread.sleep(10); // the screen does not run meanwhile: the answer to the post waits for it
        }
        synchronized (backend) { // the stand-in answers no call while its lock is held: the reload waits
            AppStart.toast("发表成功");
            comments.scrollBy(0, 2000);
        }
        // After the lock is released the reload must still bring the list to seven rows despite
        // the scroll.
        AppStart.waitUntil(3000, () -> comments.getAdapter().getItemCount() == 7);
    }

    @Test
    public void homeAsksToLogInAgainOnCode88AndNotOnceLeft() throws Exception {
        // The stand-in's message list answers code 88 to a call without login; the banner call is sent there.
        CommonValue.baseUrl += "/api/getPushList?";
        AppStart.launch(MainActivity.class);
        AppStart.toast("请重新登录");
        // The answer with code 88 shows a dialog with the message "登录过期".
        assertEquals("登录过期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        synchronized (backend) { // the answer comes after the user has left the home page
            // A second home page is built and destroyed while the backend is held, so its code 88
            // answer arrives after the screen is gone.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            main.pause().stop().destroy();
        }
        // The wait condition depends only on time: it lets the late answer arrive for about a
        // second, so anything it does to the destroyed screen happens inside the test.
        long end = System.currentTimeMillis() + 1000;
        AppStart.waitUntil(2000, () -> System.currentTimeMillis() > end);
    }

    /** The main screen, signed in, once the home page has its courses. */
    private static Activity home() throws Exception {
        AppStart.signIn();
        Activity main = AppStart.launch(MainActivity.class);
        // A non-empty courseTv1 shows the home page's course request has been answered; later taps
        // rely on that.
        AppStart.waitUntil(5000, () -> text(main, R.id.courseTv1).length() > 0);
        return main;
    }

    /** The latest course of the learning record, read off a new record screen. */
    private static String firstRecorded() throws Exception {
        // A new record screen is launched on each call, so a waitUntil around firstRecorded keeps
        // reading fresh data.
        Activity record = AppStart.launch(MyRecordActivity.class);
        RecyclerView rows = (RecyclerView) record.findViewById(R.id.bigrbh_detail_recyclerview);
        AppStart.waitUntil(3000, () -> rows.getAdapter().getItemCount() > 0);
        // Layout makes the holder for row 0 exist before it is read.
        AppStart.layout(record);
        return text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.chapterName);
    }

    /** The player as the college's course and video lists open it. */
    private static Activity play(int id, String title, String flag) {
        // The extras copy what the course lists pass: playTimes is id * 10 (id 6 gives "60") and
        // resourceId is the id, both as strings; flag picks the kind of player shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoCourseActivity.class)
                .putExtra("course", CommonValue.baseUrl + "/files/video.mp4").putExtra("title", title)
                .putExtra("content", "<p>" + title + "</p>").putExtra("pic", CommonValue.baseUrl + "/files/video2.png")
                .putExtra("playTimes", "" + (id * 10)).putExtra("resourceId", "" + id)
                .putExtra("createTime", "2026-01-10").putExtra("flag", flag);
        return AppStart.launch(PlayVideoCourseActivity.class, intent);
    }

    /** A course list screen once it shows n rows, laid out. */
    private static RecyclerView listed(Activity screen, int n) throws Exception {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.bigrbh_detail_recyclerview);
        // The wait needs the exact count n, so extra rows fail the wait instead of passing it.
        AppStart.waitUntil(3000, () -> rows.getAdapter().getItemCount() == n);
        AppStart.layout(screen);
        return rows;
    }

    /** Types a comment and sends it from the keyboard. */
    private static void comment(Activity player, String text) {
        ((TabLayout) player.findViewById(R.id.ftl_1)).getTabAt(1).select();
        EditText edit = (EditText) player.findViewById(R.id.editComment);
        AppStart.layout(player);
        // Focus is set on the box, and IME_ACTION_SEND runs the same editor action the keyboard's
        // send key would.
        shadowOf(player).setCurrentFocus(edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static void tapBanner(Activity main, ViewPager banner, int position) {
        // The page is set without smooth scrolling, so after layout it already sits at its final
        // offset.
        banner.setCurrentItem(position, false);
        AppStart.layout(main);
        // Pages are laid out side by side, so the shown page has left = position * width; with a
        // 720 px pager, position 2 is the child at 1440, and only that child is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == position * banner.getWidth()) banner.getChildAt(i).performClick();
        }
    }

    /** Taps row i of a list, laid out as on a phone, and returns the screen it is on. */
    private static Activity row(Activity screen, RecyclerView list, int i) {
        // Layout first, since a row's holder exists only after the list is laid out.
        AppStart.layout(screen);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        return screen;
    }
}
