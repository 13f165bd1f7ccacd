/*
 * Robolectric tests that drive the attention-training screens against a local backend stub. They
 * cover the mode menu, the board-size lists with best times, game rounds with their countdown and
 * result dialog, and the ranking lists. setUp starts a fresh stub on a free port, signs in and
 * resets two static CommonValue flags; tearDown stops the stub. Small helpers sit on top of
 * AppStart: sizes opens a mode's size list, round plays one 2 X 2 board, and post taps a dialog
 * button and waits for the reply. A reply is detected by counting log entries under the
 * "qqresponse" tag. Times posted during a test change what later reads of the size rows show,
 * because the stub keeps them.
 */
package com.quatatec.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatec.education.activity.AttentionActivity;
import com.quatatec.education.activity.CloseEyesPlusStyleActivity;
import com.quatatec.education.activity.CloseEyesStyleActivity;
import com.quatatec.education.activity.GameDialogActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.RankActivity;
import com.quatatec.education.activity.SimpleStyleActivity;
import com.quatatec.education.constant.CommonValue;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J34–J36: attention training modes, rounds with the result dialog, rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttentionJobsTest {
    /**
     * Text the result dialog shows in is66 when the time beats the stored best (04.50 against
     * 06.20 in bestTimeOnlyImproves).
     */
    private static final String RECORD = "您创造了新的最佳记录哦~继续加油!";
    /**
     * Text shown otherwise, including a time equal to the best and an empty stored best.
     */
    private static final String NO_RECORD = "未能打破自己的最佳成绩~再接再励";
    /**
     * A new stub is started for each test; rankingsShowOneAnswerOfTwoAndDropAFailedOne stops it
     * early so that later requests fail.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Must come before signIn, because signIn posts to CommonValue.baseUrl and backend() sets
        // that URL to the stub's port.
        backend = AppStart.backend();
        AppStart.signIn();
        // Static flags the app reads, set to known values before each test; FINISHMORE starts as
        // "cancel_finish" so the tests can see the dialog change it to "finish_more".
        CommonValue.CLOSEEYE = "1";
        CommonValue.FINISHMORE = "cancel_finish";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Size rows are indexed from 2 X 2 at row 0 to 9 X 9 at row 7; a size with no stored time
     * shows nothing after the colon.
     */
    @Test
    public void j34_modesListBoardSizesWithMyBestAndWorldBest() throws Exception {
        Activity modes = AppStart.launch(AttentionActivity.class);
        Activity simple = sizes(modes, R.id.easy_layout);
        assertEquals("简单模式", ((TextView) simple.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(" [2 X 2] [我的最佳: ] [世界最佳: 00:01.62]", AppStart.texts(row(simple, R.id.styleList, 0)));
        assertEquals(" [3 X 3] [我的最佳: 00:06.20] [世界最佳: 00:04.97]", AppStart.texts(row(simple, R.id.styleList, 1)));
        assertEquals(" [9 X 9] [我的最佳: ] [世界最佳: ]", AppStart.texts(row(simple, R.id.styleList, 7)));
        Activity plus = sizes(modes, R.id.bi_layout);
        assertEquals("闭眼Plus模式", ((TextView) plus.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(" [3 X 3] [我的最佳: ] [世界最佳: 01:02.30]", AppStart.texts(row(plus, R.id.styleList, 1)));
    }

    @Test
    public void j35_roundOfEachModeThenPlayAgainAndLeave() throws Exception {
        Activity modes = AppStart.launch(AttentionActivity.class);
        // modeIds, boards and myBest are parallel by index m; modes 2 and 3 use the closed-eye
        // boards, so round is told to press closeEyeBtn when m >= 2.
        int[] modeIds = {R.id.easy_layout, R.id.putong_layout, R.id.difficult_layout, R.id.bi_layout};
        int[] boards = {R.id.simple_recyclerview, R.id.ordinary_recyclerview, R.id.close_eyes_recyclerview,
                R.id.close_eyes_plus_recyclerview};
        // The stub's 2 X 2 best per mode for the signed-in user; only the second mode has one.
        String[] myBest = {"", "00:03.05", "", ""};
        for (int m = 0; m < 4; m++) {
            Activity list = sizes(modes, modeIds[m]);
            row(list, R.id.styleList, 0).performClick();
            ActivityController<Activity> game = open(list);
            Activity screen = game.get();
            assertEquals("我的最佳: " + myBest[m], ((TextView) screen.findViewById(R.id.myBest)).getText().toString());
            RecyclerView board = screen.findViewById(boards[m]);
            RecyclerView.Adapter<?> first = board.getAdapter();
            // The first round taps every 400 ms and ends with reStart, which must install a new
            // adapter and bring the ready overlay back for another countdown.
            String slow = round(game, board, m >= 2, 400, R.id.reStart, myBest[m]);
            assertNotSame(first, board.getAdapter());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ready).getVisibility());
            RecyclerView.Adapter<?> second = board.getAdapter();
            // The second round taps every 100 ms and ends with exit, which finishes the screen and
            // keeps the adapter.
            String fast = round(game, board, m >= 2, 100, R.id.exit, myBest[m]);
            assertTrue(screen.isFinishing());
            assertSame(second, board.getAdapter());
            assertEquals(View.GONE, screen.findViewById(R.id.ready).getVisibility());
            // Both times share the "00:0d.dd" format, so comparing the strings orders them by
            // duration.
            assertTrue(fast.compareTo(slow) < 0);
            // After the fast round, the 2 X 2 row must show that time as both the user's best and
            // the world best.
            assertEquals(" [2 X 2] [我的最佳: " + fast + "] [世界最佳: " + fast + "]",
                    AppStart.texts(row(sizes(modes, modeIds[m]), R.id.styleList, 0)));
        }
    }

    /**
     * The first detail list starts on the 2 X 2 board with three entries, and tapping size 1
     * switches it to 3 X 3; the tab at index 3 has its own pair of lists with the suffix 3.
     */
    @Test
    public void j36_rankingsPerModeAndBoardSize() throws Exception {
        Activity list = sizes(AppStart.launch(AttentionActivity.class), R.id.easy_layout);
        list.findViewById(R.id.rank_logo).performClick();
        Activity rank = AppStart.next(list, 1000);
        assertEquals(" [1] [赵强] [00:01.62]", AppStart.texts(ranked(rank, R.id.bigrbh_detail_recyclerview, 3, 0)));
        assertEquals(" [3] [王芳] [00:02.40]", AppStart.texts(row(rank, R.id.bigrbh_detail_recyclerview, 2)));
        row(rank, R.id.horizontal_recyclerview, 1).performClick();
        assertEquals(" [1] [王芳] [00:04.97]", AppStart.texts(ranked(rank, R.id.bigrbh_detail_recyclerview, 3, 0)));
        assertEquals(" [3] [小张] [00:06.20]", AppStart.texts(row(rank, R.id.bigrbh_detail_recyclerview, 2)));
        ((TabLayout) rank.findViewById(R.id.ftl_1)).getTabAt(3).select();
        assertEquals(" [1] [赵强] [00:04.58]", AppStart.texts(ranked(rank, R.id.bigrbh_detail_recyclerview3, 1, 0)));
        row(rank, R.id.horizontal_recyclerview3, 1).performClick();
        assertEquals(" [1] [李明] [01:02.30]", AppStart.texts(ranked(rank, R.id.bigrbh_detail_recyclerview3, 1, 0)));
    }

    @Test
    public void rankingsShowOneAnswerOfTwoAndDropAFailedOne() throws Exception {
        // Tapping the same size twice sends two requests; the test waits for both log entries and
        // then checks that the list holds three rows, not a doubled list.
        Activity rank = AppStart.launch(RankActivity.class);
        int before = logs();
        row(rank, R.id.horizontal_recyclerview, 1).performClick();
        row(rank, R.id.horizontal_recyclerview, 1).performClick();
        // Choosing a size only reloads the list and never starts another screen.
        assertNull(shadowOf(rank).getNextStartedActivity());
        AppStart.waitUntil(5000, () -> logs() >= before + 2);
        // Gives the work that follows the second log entry time to finish before the rows are
        // read.
        Thread.sleep(200);
        assertEquals(" [1] [王芳] [00:04.97]", AppStart.texts(ranked(rank, R.id.bigrbh_detail_recyclerview, 3, 0)));
        // With the stub stopped, the request for size 0 fails, and the detail list must end up
        // with no visible text.
        backend.stop();
        row(rank, R.id.horizontal_recyclerview, 0).performClick();
        AppStart.layout(rank);
        assertEquals("", AppStart.texts(rank.findViewById(R.id.bigrbh_detail_recyclerview)));
    }

    @Test
    public void wrongTapFlashesForASecondAndIsNotCounted() throws Exception {
        // On a fresh 2 X 2 board the next expected number is 1, so tapping 3 is a wrong tap.
        Activity game = play(SimpleStyleActivity.class);
        RecyclerView board = game.findViewById(R.id.simple_recyclerview);
        View three = cell(board, "3");
        three.performClick();
        assertNotNull(three.getAnimation());
        // The wrong-tap animation is removed after 1000 ms of main-looper time.
        idle(1000);
        assertNull(three.getAnimation());
        cell(board, "1").performClick();
        // A correct tap tints the cell's background; a later out-of-order tap on 3 leaves it
        // white.
        assertEquals(0xFFFFE4E1, background(cell(board, "1")));
        three.performClick();
        assertEquals(Color.WHITE, background(three));
        for (String n : new String[]{"2", "3", "4"}) cell(board, n).performClick();
        // Tapping 2, 3 and 4 completes the board and asks for the result dialog; taps after that
        // start nothing more.
        assertEquals(GameDialogActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        three.performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void closedEyesHideTheNumbersUntilTappedRight() throws Exception {
        for (Class<? extends Activity> type : new Class[]{CloseEyesStyleActivity.class, CloseEyesPlusStyleActivity.class}) {
            boolean plus = type == CloseEyesPlusStyleActivity.class;
            Activity game = play(type);
            RecyclerView board = game.findViewById(plus ? R.id.close_eyes_plus_recyclerview : R.id.close_eyes_recyclerview);
            // The rank layout stays hidden and taps are refused with a toast until closeEyeBtn is
            // pressed.
            assertEquals(View.GONE, game.findViewById(R.id.rank_layout).getVisibility());
            cell(board, "1").performClick();
            assertEquals("闭眼模式,请先点击闭眼按钮", ShadowToast.getTextOfLatestToast());
            game.findViewById(R.id.closeEyeBtn).performClick();
            assertEquals(View.VISIBLE, game.findViewById(R.id.rank_layout).getVisibility());
            // Once the eyes are closed, every number is drawn in white.
            for (String n : new String[]{"1", "2", "3", "4"}) assertEquals(Color.WHITE, color(cell(board, n)));
            cell(board, "3").performClick();
            // A wrong tap shows the number in black for 1000 ms, then hides it again.
            assertEquals(Color.BLACK, color(cell(board, "3")));
            idle(1000);
            assertEquals(Color.WHITE, color(cell(board, "3")));
            cell(board, "1").performClick();
            cell(board, "2").performClick();
            assertEquals(Color.BLACK, color(cell(board, "2")));
            // After 1 then 2, the plain mode keeps 1 shown, while the plus mode hides 1 again once
            // 2 is tapped.
            assertEquals(plus ? Color.WHITE : Color.BLACK, color(cell(board, "1")));
        }
    }

    @Test
    public void bestTimeOnlyImproves() throws Exception {
        assertEquals(NO_RECORD, result(dialog("00:05.50", "00:05.50")));
        assertEquals(NO_RECORD, result(dialog("00:05.50", "")));
        Activity slower = dialog("00:07.00", "00:06.20");
        assertEquals(NO_RECORD, result(slower));
        // A slower time is posted on exit but must leave the stored 3 X 3 best at 00:06.20.
        post(slower, R.id.exit);
        assertEquals("finish_more", CommonValue.FINISHMORE);
        Activity modes = AppStart.launch(AttentionActivity.class);
        assertEquals(" [3 X 3] [我的最佳: 00:06.20] [世界最佳: 00:04.97]", AppStart.texts(row(sizes(modes, R.id.easy_layout), R.id.styleList, 1)));
        // A faster time is a record, and after posting it becomes both the user's and the world
        // best for that row.
        Activity faster = dialog("00:04.50", "00:06.20");
        assertEquals(RECORD, result(faster));
        post(faster, R.id.reStart);
        assertEquals(" [3 X 3] [我的最佳: 00:04.50] [世界最佳: 00:04.50]", AppStart.texts(row(sizes(modes, R.id.easy_layout), R.id.styleList, 1)));
    }

    @Test
    public void signedOutUserIsSentToLoginAndTheDialogLeavesWithoutPosting() throws Exception {
        // Clearing the stored prefs removes the token, so the user counts as signed out.
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit().clear().commit();
        Activity modes = AppStart.launch(AttentionActivity.class);
        modes.findViewById(R.id.easy_layout).performClick();
        Activity list = AppStart.next(modes, 1000);
        // The size list sends a signed-out user to LoginActivity and finishes itself.
        assertTrue(list.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Activity dialog = dialog("00:04.50", "");
        // Unlike post(), this tap waits for no reply, yet the dialog still finishes and sets
        // FINISHMORE.
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals("finish_more", CommonValue.FINISHMORE);
    }

    /** Plays a 2 X 2 round (a wrong tap first), reads the dialog, leaves it by the button. */
    private String round(ActivityController<Activity> game, RecyclerView board, boolean closed, int step,
                         int button, String myBest) throws Exception {
        // The countdown starts at "3"; waitUntil lets real time and the looper run until it reads
        // "GO" and the ready overlay is gone.
        Activity screen = game.get();
        TextView count = screen.findViewById(R.id.countTv);
        assertEquals("3", count.getText().toString());
        AppStart.waitUntil(10000, () -> "GO".equals(count.getText().toString()));
        AppStart.waitUntil(5000, () -> screen.findViewById(R.id.ready).getVisibility() == View.GONE);
        TextView clock = screen.findViewById(R.id.chronometer);
        if (closed) screen.findViewById(R.id.closeEyeBtn).performClick();
        // A wrong first tap on 2, then 1 to 4 in order, each after step ms of looper time, so the
        // clock reflects the chosen step.
        cell(board, "2").performClick();
        for (int n = 1; n <= 4; n++) {
            idle(step);
            cell(board, n + "").performClick();
        }
        String time = clock.getText().toString();
        // The time must be non-zero and under ten seconds.
        assertTrue(time, time.matches("00:0\\d\\.\\d\\d") && !time.equals("00:00.00"));
        // Pausing before the dialog opens and resuming after it is left mirror the game screen
        // being covered by the dialog and coming back.
        game.pause();
        Activity dialog = AppStart.next(screen, 1000);
        assertEquals(time, ((TextView) dialog.findViewById(R.id.useTime)).getText().toString());
        // The dialog's label has no space after the colon, unlike the game screen's myBest label.
        assertEquals("我的最佳:" + myBest, ((TextView) dialog.findViewById(R.id.myselfRank)).getText().toString());
        post(dialog, button);
        game.resume();
        AppStart.settle();
        return time;
    }

    /** Taps a dialog button and waits for the reply to the time it posts. */
    private static void post(Activity dialog, int button) throws Exception {
        // The count is taken before the click, so exactly one new "qqresponse" entry marks the
        // reply to this post; the dialog finishes at once, before that reply arrives.
        int before = logs();
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        AppStart.waitUntil(5000, () -> logs() > before);
    }

    private static int logs() {
        return ShadowLog.getLogsForTag("qqresponse").size();
    }

    /** Opens a mode from the menu and waits for its eight board sizes. */
    private static Activity sizes(Activity modes, int mode) throws Exception {
        // The size list is filled from the network, so the wait holds until all eight sizes are
        // present.
        modes.findViewById(mode).performClick();
        Activity list = AppStart.next(modes, 1000);
        RecyclerView rows = list.findViewById(R.id.styleList);
        AppStart.waitUntil(5000, () -> rows.getAdapter().getItemCount() == 8);
        return list;
    }

    /** Starts the screen asked for, keeping its lifecycle in hand. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ActivityController<Activity> open(Activity from) throws Exception {
        // Unlike AppStart.next, this keeps the controller so that round can pause and resume the
        // game; it expects a start request to be pending.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    private static Activity play(Class<? extends Activity> type) throws Exception {
        // Supplies the extras a size row passes to a game; position "0" gives the four-cell 2 X 2
        // board the tests tap through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("position", "0").putExtra("myRank", "").putExtra("worldRank", "00:01.62");
        // Returns only after the countdown overlay is gone, so taps count from the start.
        Activity game = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.waitUntil(10000, () -> game.findViewById(R.id.ready).getVisibility() == View.GONE);
        return game;
    }

    private static Activity dialog(String time, String myRank) {
        // Opens the result dialog directly with a finished time and the stored best to compare it
        // against.
        return AppStart.launch(GameDialogActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameDialogActivity.class)
                .putExtra("time", time).putExtra("myRank", myRank).putExtra("grade", "33").putExtra("type", "1"));
    }

    private static String result(Activity dialog) {
        return ((TextView) dialog.findViewById(R.id.is66)).getText().toString();
    }

    /** Waits until a ranking list has that many rows, then gives row i. */
    private static View ranked(Activity a, int id, int size, int i) throws Exception {
        RecyclerView list = a.findViewById(id);
        // The list fills after a network reply, so the wait holds until it has exactly size rows.
        AppStart.waitUntil(5000, () -> list.getAdapter().getItemCount() == size);
        return row(a, id, i);
    }

    private static View row(Activity a, int id, int i) {
        // Lays the whole screen out first; a row that has not been laid out has no view holder,
        // and reading it would fail.
        AppStart.layout(a);
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Finds a cell by its number rather than by its position, so the test does not depend on where
     * the board puts each number; it throws if no cell carries that number.
     */
    private static View cell(RecyclerView board, String n) {
        Activity a = (Activity) board.getContext();
        for (int i = 0; i < board.getAdapter().getItemCount(); i++) {
            View cell = row(a, board.getId(), i);
            if (label(cell).getText().toString().equals(n)) return cell;
        }
        throw new AssertionError("no cell " + n);
    }

    private static TextView label(View cell) {
        // The number is the cell's first child.
        return (TextView) ((ViewGroup) cell).getChildAt(0);
    }

    private static int color(View cell) {
        // The closed-eye tests read white as a hidden number and black as a shown one.
        return label(cell).getCurrentTextColor();
    }

    private static int background(View cell) {
        // Assumes the label's background is a plain colour drawable.
        return ((ColorDrawable) label(cell).getBackground()).getColor();
    }

    /**
     * Advances only the main looper's clock, with no real time passing, so timers and animations
     * due within ms run at once.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
