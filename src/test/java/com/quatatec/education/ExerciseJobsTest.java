/*
 * Drives the exercise screens under Robolectric against the BackendStub that AppStart.backend()
 * returns, with a signed-in session set up before every test. Helpers find the college paper list,
 * open a paper's cover page and then its answering screen, click option boxes or cloze blanks on
 * the laid-out question, step to the last question and confirm the submit, and read the marked
 * answers off the result screen. Tests check screen text and visibility, and cross-check the
 * backend through AppStart.post, for example the subscribed list or the stored exam result. The
 * assertions depend on the data the stub serves, such as three papers and seven questions in paper
 * "1".
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.post;
import static com.quatatec.education.AppStart.text;
import static com.quatatec.education.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MainActivity;
import com.quatatec.education.activity.MyPractiseActivity;
import com.quatatec.education.activity.OnLinePractiseActivity;
import com.quatatec.education.activity.PaperIndexActivity;
import com.quatatec.education.activity.PractiseChapterActivity;
import com.quatatec.education.activity.ShowResult2Activity;
import com.quatatec.education.adapter.AllStudyAdapter;
import com.quatatec.education.entity.PractiseListEntity;
import com.quatatec.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21, J27 to J29 and the grading of a paper with every kind of question, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {
    /**
     * Maps 1-based option numbers to check box ids, so box(online, 3) reads BOXES[2], which is
     * check3; a number outside 1 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] BOXES = {R.id.check1, R.id.check2, R.id.check3, R.id.check4};
    /**
     * Kept per test so that stop() can shut down the same stub that start() obtained.
     */
    private BackendStub backend;

    /**
     * Runs before each test, so every test begins signed in; tests that need no token clear it
     * themselves.
     */
    @Before
    public void start() throws Exception {
        backend = AppStart.backend();
        AppStart.signIn();
    }

    @After
    public void stop() {
        // @After runs even when a test fails, so the stub is stopped after every test.
        backend.stop();
    }

    /** The row, scrolled to first, so that a row past the list's first screen is laid out too. */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        return AppStart.row(rv, i);
    }

    /**
     * Polls through AppStart.waitUntil with a 5000 limit until the adapter reports exactly count
     * items, so a list that loads more rows than expected never meets the condition.
     */
    private static RecyclerView rows(Activity a, int id, final int count) throws Exception {
        final RecyclerView rv = (RecyclerView) a.findViewById(id);
        AppStart.waitUntil(5000, () -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The paper list of the college tab: the RecyclerView that shows AllStudyAdapter. */
    private static RecyclerView papers(View v) {
        // Depth-first search of the view tree that returns the first RecyclerView backed by
        // AllStudyAdapter in child order, or null when there is none.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof AllStudyAdapter) return (RecyclerView) v;
        // The instanceof test in the loop condition gives zero iterations for views that are not
        // ViewGroups, so leaves end the search without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = papers(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens MainActivity, switches to the college tab, and selects the second page (index 1) of
     * its TabLayout once ftl_1 exists, because that layout only appears after the tab click.
     */
    private static Activity collegePapers() throws Exception {
        final Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        AppStart.waitUntil(5000, () -> main.findViewById(R.id.ftl_1) != null);
        ((TabLayout) main.findViewById(R.id.ftl_1)).getTabAt(1).select();
        // Calls getAdapter on the search result inside the wait, so the paper list must already be
        // in the tree when the condition is first checked.
        AppStart.waitUntil(5000, () -> papers(main.getWindow().getDecorView()).getAdapter().getItemCount() == 3);
        return main;
    }

    /**
     * Reads the subscribed papers straight from the backend (subscribe "1", up to 100 rows from
     * offset 1) rather than from the screen, and joins their names with spaces; trim drops the
     * trailing space, so one paper gives just its name and none gives "".
     */
    private static String myPapers() throws Exception {
        String names = "";
        for (PractiseListEntity.ResultBean.ListBean paper : new Gson().fromJson(post("/api/exercise/getExerciseList",
                "{\"limit\":100,\"offset\":1,\"subscribe\":\"1\"}"), PractiseListEntity.class).getResult().getList()) {
            names += paper.getName() + " ";
        }
        return names.trim();
    }

    /** A paper's cover page, with the English paper's labels, as its paper home opens it, then the start button. */
    private static Activity online(String id) throws Exception {
        // Supplies the extras the cover page reads: paper id, name, question count and total score
        // as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperIndexActivity.class).putExtra("practiseId", id)
                .putExtra("name", "八年级英语上册期中练习").putExtra("size", "7").putExtra("totalScore", "100.0");
        Activity index = AppStart.launch(PaperIndexActivity.class, intent);
        index.findViewById(R.id.time_answer).performClick();
        final Activity online = AppStart.next(index, 5000);
        // The answering screen's ListView holds one row, the current question, so a count of 1
        // means the first question has loaded.
        AppStart.waitUntil(5000, () -> ((ListView) online.findViewById(R.id.lv)).getAdapter().getCount() == 1);
        return online;
    }

    /** The question on screen, laid out. */
    private static View question(Activity online) {
        // Without a measure and layout pass the ListView would have no child views, so
        // getChildAt(0) is only usable after the fixed 720 by 2000 layout below.
        AppStart.settle();
        ListView lv = (ListView) online.findViewById(R.id.lv);
        lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 720, 2000);
        return lv.getChildAt(0);
    }

    /**
     * Re-lays out the question on every call, so after a move to another question the box comes
     * from the question now on screen.
     */
    private static CheckBox box(Activity online, int box) {
        return (CheckBox) question(online).findViewById(BOXES[box - 1]);
    }

    /**
     * Clicks the boxes in the given order; a repeated number clicks that box again, so
     * answer(online, 2, 4, 2) ends with box 2 clicked twice.
     */
    private static void answer(Activity online, int... boxes) {
        for (int box : boxes) box(online, box).performClick();
    }

    /**
     * blank is a 0-based adapter position in the cloze question's inner list and box is 1-based;
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this relies
     * on question() having laid the list out.
     */
    private static void blank(Activity online, int blank, int box) {
        RecyclerView rv = (RecyclerView) question(online).findViewById(R.id.wanxing_recycler);
        rv.findViewHolderForAdapterPosition(blank).itemView.findViewById(BOXES[box - 1]).performClick();
    }

    private static void next(Activity online) {
        online.findViewById(R.id.btnnext).performClick();
    }

    /**
     * On the last question the first next only shows the toast and stays put, which proves the
     * screen is on the expected last number; the second next opens the confirm dialog, whose
     * positive button submits and opens the result screen.
     */
    private static Activity submit(Activity online, String last) throws Exception {
        next(online);
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertEquals(last, text(online, R.id.tihao));
        next(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return AppStart.next(online, 1000);
    }

    /** Answers (row text) of a result section, "x" after a row marked wrong. */
    private static String marks(Activity result, int id) {
        // Reads every row through row(), which scrolls to it first, so rows below the first screen
        // are bound before their text and mark are read.
        RecyclerView rv = (RecyclerView) result.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            // A background on number1 marks a wrong row; rows "B" and "A" with the second marked
            // give "B Ax", and an unanswered wrong row gives a bare "x".
            out.append(text(row, R.id.answer1)).append(row.findViewById(R.id.number1).getBackground() != null ? "x " : " ");
        }
        return out.toString().trim();
    }

    @Test
    public void j21CollegeTabListsAllPapersSubscribesCancelsAndOpensOne() throws Exception {
        Activity main = collegePapers();
        RecyclerView papers = papers(main.getWindow().getDecorView());
        // Row 0 is the English paper, already subscribed, so its cancel button shows; the maths
        // paper in row 1 starts unsubscribed.
        View maths = row(papers, 1);
        assertEquals("八年级数学单元测试", text(maths, R.id.name));
        assertEquals("北师大版", text(maths, R.id.version));
        assertEquals("0人做过该试卷", text(maths, R.id.study_num));
        assertEquals(View.VISIBLE, row(papers, 0).findViewById(R.id.cancelsee).getVisibility());
        assertEquals(View.GONE, maths.findViewById(R.id.cancelsee).getVisibility());

        maths.findViewById(R.id.see).performClick();
        toast("订阅成功");
        assertEquals(View.VISIBLE, maths.findViewById(R.id.cancelsee).getVisibility());
        // After the subscribe click the backend lists both papers, in the order it returns them.
        assertEquals("八年级英语上册期中练习 八年级数学单元测试", myPapers());
        maths.findViewById(R.id.cancelsee).performClick();
        toast("取消订阅");
        assertEquals(View.VISIBLE, maths.findViewById(R.id.see).getVisibility());
        assertEquals("八年级英语上册期中练习", myPapers());

        // Clicking the row body rather than a button opens the paper's home with its two groups.
        maths.performClick();
        Activity home = AppStart.next(main, 1000);
        assertEquals(PractiseChapterActivity.class, home.getClass());
        assertEquals("八年级数学单元测试", text(home, R.id.name));
        assertEquals(2, rows(home, R.id.choose_recyclerview, 2).getAdapter().getItemCount());
    }

    @Test
    public void j27MyPapersCancelAndAddFromAllPapers() throws Exception {
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.mypractise).performClick();
        // Built from the intent MainActivity started, through a controller, so the test can later
        // pause and resume it to trigger a reload of the list.
        ActivityController<MyPractiseActivity> mine =
                Robolectric.buildActivity(MyPractiseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = rows(mine.get(), R.id.practise_recyclerview, 1);
        assertEquals("八年级英语上册期中练习", text(row(list, 0), R.id.name));
        assertEquals("1人做过该试卷", text(row(list, 0), R.id.study_num));

        mine.get().findViewById(R.id.add_circle).performClick();
        Activity all = AppStart.next(mine.get(), 1000);
        // The all-papers screen lists three papers; the one at index 2 is not yet subscribed and
        // becomes the second entry of the user's list.
        View physics = row(rows(all, R.id.practise_recyclerview, 3), 2);
        physics.findViewById(R.id.see).performClick();
        toast("订阅成功");
        all.findViewById(R.id.backArrow).performClick();
        assertTrue(all.isFinishing());
        // The return from the all-papers screen is modelled as a pause and resume, after which the
        // list reloads with two papers.
        mine.pause().resume();
        list = rows(mine.get(), R.id.practise_recyclerview, 2);
        assertEquals("八年级物理基础练习", text(row(list, 1), R.id.name));
        assertEquals("1人做过该试卷", text(row(list, 1), R.id.study_num));
        // With one paper on screen, the user comes back and scrolls before the reload answers.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 100);
        mine.pause().resume();
        list.scrollBy(0, 300);
        list = rows(mine.get(), R.id.practise_recyclerview, 2);

        // Cancelling row 0 turns its button back to subscribe at once, and the next reload shows
        // only the physics paper.
        row(list, 0).findViewById(R.id.cancelsee).performClick();
        toast("取消订阅");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.see).getVisibility());
        mine.pause().resume();
        list = rows(mine.get(), R.id.practise_recyclerview, 1);
        assertEquals("八年级物理基础练习", text(row(list, 0), R.id.name));
    }

    @Test
    public void j28PaperHomeListsGroupsAndItsIndexStartsOrShowsTheEarlierResult() throws Exception {
        Activity mine = AppStart.launch(MyPractiseActivity.class);
        row(rows(mine, R.id.practise_recyclerview, 1), 0).performClick();
        Activity home = AppStart.next(mine, 1000);
        assertEquals("人教版", text(home, R.id.versionTv));
        assertEquals("1人做过该试卷", text(home, R.id.study_num));
        // Starts collapsed with one row per question kind: four group headers.
        RecyclerView groups = rows(home, R.id.choose_recyclerview, 4);
        String names = "";
        for (int i = 0; i < 4; i++) names += text(row(groups, i), R.id.text_group_name) + " ";
        assertEquals("单选题 多选题 判断题 完形填空 ", names);
        // Expanding the third group inserts its two questions after it, 4 + 2 = 6 rows, with the
        // questions at positions 3 and 4.
        row(groups, 2).performClick();
        assertEquals(6, groups.getAdapter().getItemCount());
        assertEquals("6. 判断正误", text(row(groups, 4), R.id.text_name));
        row(groups, 3).findViewById(R.id.text_name).performClick();

        final Activity index = AppStart.next(home, 1000);
        assertEquals("八年级英语上册期中练习", text(index, R.id.paper_title));
        AppStart.waitUntil(5000, () -> "总分100分".equals(text(index, R.id.total)));
        assertEquals("试卷共7题", text(index, R.id.how));
        index.findViewById(R.id.time_answer).performClick();
        // With no stored result for the paper yet, the start button opens the answering screen.
        assertEquals(OnLinePractiseActivity.class, AppStart.next(index, 5000).getClass());

        // Once a result of 80 out of 100 exists for unit 1, the same button opens the earlier
        // result instead, graded from that score.
        post("/api/exercise/submitExerciseResult", "{\"getScore\":80,\"totalScore\":100,\"unitId\":1}");
        index.findViewById(R.id.time_answer).performClick();
        Activity earlier = AppStart.next(index, 5000);
        assertEquals(ShowResult2Activity.class, earlier.getClass());
        assertEquals("良好", text(earlier, R.id.grade_score));
        assertEquals("满分100分,您的得分80分", text(earlier, R.id.score));
        assertEquals("这是您的第1次提交", text(earlier, R.id.timesTv));
        earlier.findViewById(R.id.redo).performClick();
        Intent redo = shadowOf(earlier).getNextStartedActivity();
        assertEquals(OnLinePractiseActivity.class.getName(), redo.getComponent().getClassName());
        // The redo intent carries the total score as the string "100.0", the same form the cover
        // page was given.
        assertEquals("100.0", redo.getStringExtra("totalScore"));
    }

    @Test
    public void j29TakesAPaperOnlineMovingBackAndForthThenGetsFullMarksAndRedoes() throws Exception {
        Activity online = online("1");
        question(online);
        assertEquals("1.", text(online, R.id.tihao));
        assertEquals("单选题", text(online, R.id.type));
        // The next button stays hidden until the current question has an answer.
        assertEquals(View.GONE, online.findViewById(R.id.btnnext).getVisibility());
        online.findViewById(R.id.btnlast).performClick();
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        assertEquals("1.", text(online, R.id.tihao));
        answer(online, 2);
        assertEquals(View.VISIBLE, online.findViewById(R.id.btnnext).getVisibility());
        next(online);
        question(online);
        assertEquals("2.", text(online, R.id.tihao));
        assertEquals("多选题", text(online, R.id.type));
        answer(online, 1, 3);
        online.findViewById(R.id.btnlast).performClick();
        // Going back to question 1 shows its answer again, and returning to question 2 restores
        // both multi-choice boxes.
        assertTrue(box(online, 2).isChecked());
        assertEquals("1.", text(online, R.id.tihao));
        next(online);
        assertTrue(box(online, 1).isChecked() && box(online, 3).isChecked() && !box(online, 2).isChecked());
        next(online);
        answer(online, 1);
        next(online);
        question(online);
        assertEquals("完型填空", text(online, R.id.type));
        // The cloze question shows the next button before any blank is filled.
        assertEquals(View.VISIBLE, online.findViewById(R.id.btnnext).getVisibility());
        blank(online, 0, 1);
        blank(online, 1, 3);
        blank(online, 2, 4);
        next(online);
        answer(online, 4);
        next(online);
        answer(online, 2);
        next(online);
        // Question 7 opens with none of the boxes asserted here checked.
        assertFalse(box(online, 1).isChecked() || box(online, 3).isChecked());
        answer(online, 4, 2);

        final Activity result = submit(online, "7.");
        assertEquals("总分:100分,您的得分100分", text(result, R.id.score));
        AppStart.waitUntil(5000, () -> "优秀".equals(text(result, R.id.grade_score)));
        // Each section lists its questions' answers in order; no row carries an x because every
        // answer was right.
        assertEquals("B D", marks(result, R.id.recyclerview1));
        assertEquals("A,C B,D", marks(result, R.id.recyclerview2));
        assertEquals("A B", marks(result, R.id.recyclerview4));
        assertEquals("A C D", marks(result, R.id.recyclerview3));
        for (int id : new int[]{R.id.more_choose, R.id.judgeTv, R.id.wanxingTv}) assertEquals(View.VISIBLE, result.findViewById(id).getVisibility());
        // The stored result for unit 1 has level 1, the first submit and score 100.
        assertTrue(post("/api/exercise/getExamResultByUnitId", "{\"unitId\":1}").contains("\"level\":1,\"time\":1,\"score\":100"));

        result.findViewById(R.id.redo).performClick();
        Intent redo = shadowOf(result).getNextStartedActivity();
        assertEquals(OnLinePractiseActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("100.0", redo.getStringExtra("totalScore"));
    }

    @Test
    public void eachKindAnsweredWrongLosesItsOwnScoreAndIsMarked() throws Exception {
        Activity online = online("1");
        // Picking box 2 after box 1 on a single-choice question leaves box 1 unchecked, so only
        // the last pick counts.
        answer(online, 1, 2);
        assertFalse(box(online, 1).isChecked());
        next(online);
        answer(online, 1, 2, 3, 4, 2, 4);
        next(online);
        // The third question behaves the same way: a second pick unchecks the first.
        answer(online, 2, 1);
        assertFalse(box(online, 2).isChecked());
        next(online);
        // Only two of the three blanks get an answer; the unanswered third shows as a bare x on
        // the result.
        blank(online, 0, 1);
        blank(online, 1, 2);
        next(online);
        answer(online, 1);
        next(online);
        answer(online, 1);
        next(online);
        answer(online, 1, 2, 3, 1, 3);

        final Activity result = submit(online, "7.");
        // Each wrong question removes only its own points, giving 45 of 100 and level 3 in the
        // backend.
        assertEquals("总分:100分,您的得分45分", text(result, R.id.score));
        AppStart.waitUntil(5000, () -> "继续加油".equals(text(result, R.id.grade_score)));
        assertEquals("B Ax", marks(result, R.id.recyclerview1));
        assertEquals("A,C Bx", marks(result, R.id.recyclerview2));
        assertEquals("A Ax", marks(result, R.id.recyclerview4));
        assertEquals("A Bx x", marks(result, R.id.recyclerview3));
        assertTrue(post("/api/exercise/getExamResultByUnitId", "{\"unitId\":1}").contains("\"level\":3,\"time\":1,\"score\":45"));
    }

    @Test
    public void longResultRowsScrolledThroughKeepOnlyTheirOwnMark() throws Exception {
        // Paper "3" has twelve questions, enough that the result sections run past one screen.
        Activity online = online("3");
        answer(online, 1);
        // q counts next presses: the first two single-choice answers differ, the next picks
        // repeat, then one pick, then two picks on each remaining question.
        for (int q = 0; q < 10; q++) {
            next(online);
            if (q < 5) answer(online, q == 0 ? 1 : 2);
            else if (q == 5) answer(online, 1);
            else answer(online, 1, 3);
        }
        next(online);
        // Five blanks, where only the first gets option 2 and the rest get option 1.
        for (int blank = 0; blank < 5; blank++) blank(online, blank, blank == 0 ? 2 : 1);

        Activity result = submit(online, "12.");
        // Only the first row of each section is wrong, so a mark left on a reused row view would
        // show up as a stray x further down.
        assertEquals("Ax B B B B", marks(result, R.id.recyclerview4));
        assertEquals("Ax A,C A,C A,C A,C", marks(result, R.id.recyclerview2));
        assertEquals("Bx A A A A", marks(result, R.id.recyclerview3));
    }

    @Test
    public void aRedoneEarlierPaperHidesTheKindsItLacksAndCountsTheSubmit() throws Exception {
        // Stores an earlier result of 10 out of 50 for unit 2, so the cover page opens that result
        // instead of the questions.
        post("/api/exercise/submitExerciseResult", "{\"getScore\":10,\"totalScore\":50,\"unitId\":2}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperIndexActivity.class).putExtra("practiseId", "2")
                .putExtra("name", "八年级数学单元测试").putExtra("size", "3").putExtra("totalScore", "50.0");
        Activity index = AppStart.launch(PaperIndexActivity.class, intent);
        index.findViewById(R.id.time_answer).performClick();
        Activity earlier = AppStart.next(index, 5000);
        assertEquals("继续加油", text(earlier, R.id.grade_score));
        earlier.findViewById(R.id.redo).performClick();
        // Redo from the earlier result opens the three-question paper directly.
        final Activity online = AppStart.next(earlier, 1000);
        AppStart.waitUntil(5000, () -> ((ListView) online.findViewById(R.id.lv)).getAdapter().getCount() == 1);
        answer(online, 2);
        next(online);
        answer(online, 3);
        next(online);
        answer(online, 1);

        Activity result = submit(online, "3.");
        assertEquals("总分:50分,您的得分50分", text(result, R.id.score));
        assertEquals("B C", marks(result, R.id.recyclerview1));
        // This paper has only single-choice and true-or-false questions, so the multi-choice and
        // cloze headings stay hidden.
        assertEquals(View.VISIBLE, result.findViewById(R.id.judgeTv).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.more_choose).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.wanxingTv).getVisibility());
        // time 2 counts the earlier posted result and this submit.
        AppStart.waitUntil(5000, () -> post("/api/exercise/getExamResultByUnitId", "{\"unitId\":2}").contains("\"level\":1,\"time\":2,\"score\":50"));
    }

    @Test
    public void withoutAValidTokenPapersAreListedButSubscribingAndMyPapersNeedLogin() throws Exception {
        // Clearing the stored token means the session that start() created is gone for the rest of
        // this test.
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit().clear().commit();
        Activity main = collegePapers();
        RecyclerView papers = papers(main.getWindow().getDecorView());
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, row(papers, i).findViewById(R.id.see).getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) continue;
        row(papers, 0).findViewById(R.id.see).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity mine = AppStart.launch(MyPractiseActivity.class);
        // Without a token the user's list opens the login screen and finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.isFinishing());
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", Context.MODE_PRIVATE).edit().putString("token", "old").commit();
        // With a token the backend does not accept, the screen finishes only after its request
        // returns, hence the wait before checking the started login screen.
        final Activity expired = AppStart.launch(MyPractiseActivity.class);
        AppStart.waitUntil(5000, () -> expired.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }
}
