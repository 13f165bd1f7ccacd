/*
 * Robolectric tests cover the subject course lists, the filter drawer, subscribing and cancelling,
 * the chapter, unit and word screens, my courses and search, all against a BackendStub server.
 * Each test starts the server, signs in and reads stubs/server/data/course.json, so the expected
 * names and counts come from that file, chosen by where(). Lists are waited on by adapter count,
 * then laid out 5000 px tall so every row has a view. The drawer helpers draw the window to a
 * bitmap until the drawer's shown state matches. Subscriptions made or checked outside the UI go
 * through post(), as the same signed-in user.
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.row;
import static com.quatatec.education.AppStart.text;
import static com.quatatec.education.AppStart.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.education.activity.*;
import com.quatatec.education.bean.EnglishSubscribeBean;
import com.quatatec.education.bean.MyCourseBean;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.view.DrawerLayout;
import com.quatatec.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J13-J19: the subjects' course lists, filter, subscriptions, units, English words, my courses, search. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /** The subject screens in the order of their codes 1..9, as the home tiles open them, and their chapter screens. */
    static final Class<?>[] LISTS = {EnglishCourseActivity.class, ChineseCourseActivity.class, MathsCourseActivity.class,
            WuLiCourseActivity.class, HuaXueCourseActivity.class, ZhengZhiCourseActivity.class, LiShiCourseActivity.class,
            ShengWuCourseActivity.class, DiLiCourseActivity.class};
    /**
     * Same index order as LISTS, so CHAPTERS[i] is the screen a course row of LISTS[i] opens, as
     * j17 checks.
     */
    static final Class<?>[] CHAPTERS = {EnglishChapterActivity.class, ChineseChapterActivity.class, MathsChapterActivity.class,
            WuLiChapterActivity.class, HuaXueChapterActivity.class, ZhengZhiChapterActivity.class, LiShiChapterActivity.class,
            ShengWuChapterActivity.class, DiLiChapterActivity.class};
    private BackendStub backend;
    /**
     * Parsed anew for each test from a path relative to the working directory.
     */
    private JsonObject data;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
        AppStart.signIn();
        // Signed in before any screen opens, so the course screens find a token.
        data = JsonParser.parseReader(new FileReader("stubs/server/data/course.json")).getAsJsonObject();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Items of a list of the data file whose field has the value. */
    private List<JsonObject> where(String list, String field, String value) {
        // Keeps the file's order, which the tests compare row by row with the lists on screen. For
        // example where("courses", "courseCode", "3") gives the maths courses. An item without the
        // field throws.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static Activity open(Class<?> screen) {
        // asSubclass throws for a class that is not an Activity.
        return AppStart.launch(screen.asSubclass(Activity.class));
    }

    /** Waits until the list holds n rows and lays them out. */
    static RecyclerView rows(Activity a, int id, int n) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // Waits for an exact count; n = 0 is used to wait for an emptied list.
        AppStart.waitUntil(5000, () -> rv.getAdapter().getItemCount() == n);
        // Laid out 720 by 5000 px so that all rows of these short lists are bound at once and
        // row(rv, j) finds every one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        return rv;
    }

    static void waitText(Activity a, int id, String want) throws Exception {
        // Reads from the decor view, so views anywhere in the window are found.
        AppStart.waitUntil(5000, () -> text(a.getWindow().getDecorView(), id).equals(want));
    }

    /** Taps the filter icon and waits for the drawer, drawing frames as the display would so it can move. */
    static void drawer(Activity a, boolean open) throws Exception {
        // The filter icon toggles the drawer; open is the state the test expects once the tap has
        // taken effect.
        a.findViewById(R.id.shaixuan).performClick();
        settleDrawer(a, open);
    }

    static void settleDrawer(Activity a, boolean open) throws Exception {
        DrawerLayout drawer = a.findViewById(R.id.vdhtest);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window, then compares isShown() with the wanted state, so the
        // same loop waits for opening or closing within 3000 ms.
        AppStart.waitUntil(3000, () -> {
            a.getWindow().getDecorView().draw(canvas);
            return drawer.isShown() == open;
        });
    }

    /** Taps "确定" in the drawer and waits for the list to show n rows. */
    static RecyclerView find(Activity a, int list, int n) throws Exception {
        // startFind applies the chosen options; the drawer closes before the reloaded list is
        // counted.
        a.findViewById(R.id.startFind).performClick();
        settleDrawer(a, false);
        return rows(a, list, n);
    }

    /** A call to the stand-in as the signed-in user, from another device. */
    static JsonObject post(String path, Object body) throws Exception {
        // The body is serialized with Gson, and the stub's reply is parsed into a JsonObject for
        // the caller.
        return JsonParser.parseString(AppStart.post(path, new Gson().toJson(body))).getAsJsonObject();
    }

    /** The stand-in's list of the user's subscribed courses, as "name:subscriber count". */
    static List<String> mine() throws Exception {
        List<String> names = new ArrayList<>();
        // Reads result.list of the reply and formats each entry as, for example, "七年级语文上册:16".
        for (JsonElement c : post("/api/subject/getSubjectList", new MyCourseBean("", "", "", 100, 1, "", "", "1"))
                .getAsJsonObject("result").getAsJsonArray("list")) {
            names.add(c.getAsJsonObject().get("name").getAsString() + ":" + c.getAsJsonObject().get("subscribeCount").getAsInt());
        }
        return names;
    }

    @Test
    public void j14EachSubjectListsItsCourses() throws Exception {
        // Subject i lists the courses whose courseCode is i + 1; nothing is subscribed yet, so
        // every row shows its subscribe button.
        for (int i = 0; i < LISTS.length; i++) {
            List<JsonObject> want = where("courses", "courseCode", String.valueOf(i + 1));
            RecyclerView rv = rows(open(LISTS[i]), R.id.english_recyclerview, want.size());
            for (int j = 0; j < want.size(); j++) {
                View r = row(rv, j);
                assertEquals(want.get(j).get("name").getAsString(), text(r, R.id.name));
                // Price and count are shown as numbers followed by a fixed suffix, for example
                // "16人已订阅".
                assertEquals(want.get(j).get("price").getAsInt() + "积分", text(r, R.id.coinNum));
                assertEquals(want.get(j).get("subscribeCount").getAsInt() + "人已订阅", text(r, R.id.howSubscribe));
                assertEquals(View.VISIBLE, r.findViewById(R.id.see).getVisibility());
            }
        }
    }

    @Test
    public void j15FilterDrawerNarrowsTogglesAndResets() throws Exception {
        Activity maths = open(MathsCourseActivity.class);
        rows(maths, R.id.english_recyclerview, 3);
        // Open, close and open again checks that the icon toggles the drawer both ways.
        drawer(maths, true);
        drawer(maths, false);
        drawer(maths, true);
        // Picking the first option of two option lists leaves one maths course.
        row(rows(maths, R.id.lv, 3), 0).performClick();
        row(rows(maths, R.id.lv3, 3), 0).performClick();
        assertEquals("七年级数学上册", text(row(find(maths, R.id.english_recyclerview, 1), 0), R.id.name));
        drawer(maths, true);
        // Reset clears the options, so confirming shows all 3 courses again.
        maths.findViewById(R.id.reSet).performClick();
        assertEquals("七年级数学下册", text(row(find(maths, R.id.english_recyclerview, 3), 1), R.id.name));
    }

    @Test
    public void j16SubscribeAndCancelInListAndInMyCourseChapter() throws Exception {
        Activity chinese = open(ChineseCourseActivity.class);
        RecyclerView rv = rows(chinese, R.id.english_recyclerview, 2);
        row(rv, 0).findViewById(R.id.see).performClick();
        toast("订阅成功");
        // The server now counts one more subscriber, and the course is the only subscribed one.
        assertEquals("[七年级语文上册:16]", mine().toString());
        // Rebinding all rows shows that the subscribed state lives in the row data, not only in
        // the clicked views.
        rv.getAdapter().notifyDataSetChanged();
        rv = rows(chinese, R.id.english_recyclerview, 2);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.cancelsee).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.see).getVisibility());
        row(rv, 0).findViewById(R.id.cancelsee).performClick();
        toast("取消订阅");
        assertEquals("[]", mine().toString());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.see).getVisibility());

        row(rv, 1).findViewById(R.id.see).performClick();
        toast("订阅成功");
        // Built with a controller so the test can pause and resume the screen later.
        ActivityController<MyCourseActivity> my = Robolectric.buildActivity(MyCourseActivity.class).setup();
        row(rows(my.get(), R.id.course_recyclerview, 1), 0).performClick();
        Activity chapter = AppStart.next(my.get(), 1000);
        assertEquals("7人已订阅", text(chapter.getWindow().getDecorView(), R.id.subscribe));
        chapter.findViewById(R.id.cancel_subscribe).performClick();
        toast("取消订阅");
        // Cancelling from the chapter screen closes it; the resume below must reload my courses to
        // 0 rows.
        assertTrue(chapter.isFinishing());
        assertEquals("[]", mine().toString());
        my.pause().resume();
        rows(my.get(), R.id.course_recyclerview, 0);
    }

    @Test
    public void j17UnitsOfEachSubjectLeadToDetailKeywordsAndBack() throws Exception {
        Activity chapter = null;
        // Starts at index 1, leaving English out; its units open UnitActivity and are tested in
        // the j18 tests.
        for (int i = 1; i < LISTS.length; i++) {
            Activity list = open(LISTS[i]);
            List<JsonObject> courses = where("courses", "courseCode", String.valueOf(i + 1));
            row(rows(list, R.id.english_recyclerview, courses.size()), 0).performClick();
            chapter = AppStart.next(list, 1000);
            assertEquals(CHAPTERS[i], chapter.getClass());
            JsonObject course = courses.get(0);
            assertEquals(course.get("name").getAsString(), text(chapter.getWindow().getDecorView(), R.id.name));
            List<JsonObject> units = where("units", "subjectId", course.get("id").getAsString());
            RecyclerView rv = rows(chapter, R.id.chapter_recyclerview, units.size());
            assertEquals(units.get(1).get("name").getAsString(), text(row(rv, 1), R.id.title));
        }
        // After the loop, chapter is the last subject's screen; its second unit opens the generic
        // detail screen.
        row(rows(chapter, R.id.chapter_recyclerview, 2), 1).performClick();
        Activity detail = AppStart.next(chapter, 1000);
        assertEquals(OthrtCourseDetailActivity.class, detail.getClass());
        waitText(detail, R.id.title, "第三章 天气与气候");
        assertEquals("气温和降水的分布。", text(detail.getWindow().getDecorView(), R.id.chinese));
        RecyclerView infos = rows(detail, R.id.recyclerview, 2);
        assertEquals("天气是短时间的，气候是长时间的。", text(row(infos, 0), R.id.chaifen));
        // The second info row lists keywords separated by two spaces; tapping "气候" opens a screen
        // searched by that keyword.
        assertEquals("气候  天气", text(row(infos, 1), R.id.chaifen));
        tap(row(infos, 1).findViewById(R.id.chaifen), "气候");
        Activity keywords = AppStart.next(detail, 1000);
        assertEquals("气候", keywords.getIntent().getStringExtra("keyword"));
        RecyclerView found = rows(keywords, R.id.recyclerview, 2);
        assertEquals("第二章 中国的自然环境", text(row(found, 1), R.id.name));
        // A found row opens its detail through the inner content view, not through the row itself.
        row(found, 1).findViewById(R.id.content).performClick();
        Activity other = AppStart.next(keywords, 1000);
        waitText(other, R.id.title, "第二章 中国的自然环境");
    }

    /** Taps a word of a text as a finger would, in the middle of its first letter. */
    static void tap(TextView view, String word) {
        Layout layout = view.getLayout();
        // Finds the word's first character and its line in the laid-out text; the word must be in
        // the text, since indexOf returning -1 breaks the offsets.
        int at = view.getText().toString().indexOf(word), line = layout.getLineForOffset(at);
        // x is the middle of the first character, the mean of its start and end offsets; y is the
        // middle of its line. Both are shifted by the view's padding into view coordinates.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + 1)) / 2;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN then an UP at the same point, both with time 0, make one full tap for
            // whatever handles touches on that character.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    @Test
    public void j18EnglishWordsShowPhoneticsAndPlayBothSounds() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Records every source the media player is asked to load and answers with a 5000 ms sound
        // that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        Activity english = open(EnglishCourseActivity.class);
        row(rows(english, R.id.english_recyclerview, 2), 0).performClick();
        Activity chapter = AppStart.next(english, 1000);
        RecyclerView catalogs = rows(chapter, R.id.chapter_recyclerview, 2);
        assertEquals("Unit 2 School", text(row(catalogs, 1), R.id.title));
        row(catalogs, 0).performClick();
        Activity unit = AppStart.next(chapter, 1000);
        assertEquals(UnitActivity.class, unit.getClass());
        assertEquals("Unit 1 Fruits", text(unit.getWindow().getDecorView(), R.id.titleTv));
        RecyclerView words = rows(unit, R.id.unit_recyclerview, 2);
        assertEquals("banana", text(row(words, 1), R.id.unitContent));
        row(words, 0).performClick();
        // The word screen is rebuilt from the intent the unit screen asked to start, so the test
        // owns its controller and can destroy it.
        ActivityController<EnglishCourseDetailActivity> detail = Robolectric.buildActivity(EnglishCourseDetailActivity.class,
                nextIntent(unit)).setup();
        Activity word = detail.get();
        View screen = word.getWindow().getDecorView();
        rows(word, R.id.recyclerview, 2);
        assertEquals("apple", text(screen, R.id.title));
        assertEquals("/ˈæpl/", text(screen, R.id.ying));
        assertEquals("/ˈæpəl/", text(screen, R.id.mei));
        assertEquals("n. 苹果", text(screen, R.id.chinese));
        assertEquals("ap + ple", text(screen, R.id.chaifen));
        assertEquals("一个(a)苹果掉在头上", text(screen, R.id.lianxiangcontent));

        for (String accent : new String[]{"uk", "us"}) {
            word.findViewById(accent.equals("uk") ? R.id.yingLayout : R.id.meiLayout).performClick();
            String url = CommonValue.baseUrl + "/files/apple-" + accent + ".wav";
            // Each accent button must load its own file under baseUrl. The same URL is then
            // fetched over HTTP, and its length is compared with the file on disk.
            AppStart.waitUntil(5000, () -> played.contains(DataSource.toDataSource(url)));
            byte[] sound = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
            assertEquals(new File("stubs/server/files/apple-" + accent + ".wav").length(), sound.length);
        }
        View speaker = word.findViewById(R.id.meiImage);
        // An alpha below 1 on the speaker icon shows that its animation is running.
        AppStart.waitUntil(5000, () -> speaker.getAlpha() < 1f);
        detail.pause().stop().destroy();
    }

    @Test
    public void j18ASlowSoundLeavesTheScreenAnsweringAndLeavingEndsTheSpeakerAnimation() throws Exception {
        long[] loading = new long[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loading[0] = SystemClock.uptimeMillis();
            // The sound takes 5500 ms to become ready, longer than the 5000 ms bound checked
            // below.
            return new ShadowMediaPlayer.MediaInfo(60000, 5500);
        });
        // EMULATE makes calls in a wrong player state act as on a device instead of throwing in
        // the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<EnglishCourseDetailActivity> detail = Robolectric.buildActivity(EnglishCourseDetailActivity.class,
                new Intent().putExtra("name", "apple").putExtra("unitId", "1001")
                        .putExtra("content", "").putExtra("chaifen", "").putExtra("lianxiang", "")).setup();
        detail.get().findViewById(R.id.yingLayout).performClick();
        AppStart.waitUntil(5000, () -> loading[0] > 0);
        // Loading must begin within 5000 ms of the tap, before the slow preparation could have
        // finished.
        assertTrue(SystemClock.uptimeMillis() - loading[0] < 5000);
        View speaker = detail.get().findViewById(R.id.yingImage);
        AppStart.waitUntil(10000, () -> speaker.getAlpha() < 1f);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions during destruction and in the 800 ms after it are collected, then
        // the previous handler is restored before the assert.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        detail.pause().stop().destroy();
        Thread.sleep(800);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void j18EnglishUnitsOpenTheirWordsAfterAnotherSubjectsUnitsWereShown() throws Exception {
        Activity english = open(EnglishCourseActivity.class);
        row(rows(english, R.id.english_recyclerview, 2), 0).performClick();
        Activity chapter = AppStart.next(english, 1000);
        RecyclerView catalogs = rows(chapter, R.id.chapter_recyclerview, 2);
        // Opening another subject's chapters between the English ones and the tap must not change
        // where the English catalog rows lead.
        Activity maths = open(MathsCourseActivity.class);
        row(rows(maths, R.id.english_recyclerview, 3), 0).performClick();
        String course = where("courses", "courseCode", "3").get(0).get("id").getAsString();
        rows(AppStart.next(maths, 1000), R.id.chapter_recyclerview, where("units", "subjectId", course).size());
        row(catalogs, 0).performClick();
        assertEquals(UnitActivity.class, AppStart.next(chapter, 1000).getClass());
    }

    @Test
    public void j19MyCoursesListsSubscribedOnlyFiltersAndOpensChapters() throws Exception {
        // Subscribes courses 1, 5 and 7 as the same user, before the screen loads.
        for (int id : new int[]{1, 5, 7}) post("/api/subject/subscribeSubject", new EnglishSubscribeBean(id, "1"));
        ActivityController<MyCourseActivity> controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        Activity my = controller.get();
        RecyclerView rv = rows(my, R.id.course_recyclerview, 3);
        assertEquals("八年级数学上册", text(row(rv, 2), R.id.name));
        assertEquals("12人已订阅", text(row(rv, 2), R.id.study_num));
        drawer(my, true);
        // In my courses the drawer shows the subject options and hides the subscribe options.
        assertEquals(View.VISIBLE, my.findViewById(R.id.subjectLayout).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.subscribeLayout).getVisibility());
        // lv2 offers 9 subjects; the third leaves 2 of the subscribed courses.
        row(rows(my, R.id.lv2, 9), 2).performClick();
        find(my, R.id.course_recyclerview, 2);
        drawer(my, true);
        // A second option on top of the subject leaves 1 course, which opens
        // MyCourseChapterActivity.
        row(rows(my, R.id.lv, 3), 1).performClick();
        row(find(my, R.id.course_recyclerview, 1), 0).performClick();
        Activity maths = AppStart.next(my, 1000);
        assertEquals(MyCourseChapterActivity.class, maths.getClass());
        assertEquals("第十五章 分式方程", text(row(rows(maths, R.id.chapter_recyclerview, 2), 1), R.id.title));

        // After a resume the list holds all 3 courses again, so the earlier options no longer
        // apply.
        controller.pause().resume();
        row(rows(my, R.id.course_recyclerview, 3), 0).performClick();
        Activity english = AppStart.next(my, 1000);
        row(rows(english, R.id.chapter_recyclerview, 2), 1).performClick();
        Activity unit = AppStart.next(english, 1000);
        assertEquals(UnitActivity.class, unit.getClass());
        assertEquals("pencil", text(row(rows(unit, R.id.unit_recyclerview, 2), 1), R.id.unitContent));
    }

    @Test
    public void j13SearchFindsUnitsByTextOrShowsTheEmptyView() throws Exception {
        Activity search = open(NewSearchCourseActivity.class);
        EditText box = search.findViewById(R.id.search);
        box.setText("方程");
        box.requestFocus();
        // The search runs on the keyboard's search action, not on each change of the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(search, R.id.course_recyclerview, 3);
        assertEquals("第十五章 分式方程", text(row(rv, 1), R.id.name));
        assertEquals("数学人教版", text(row(rv, 1), R.id.version));
        row(rv, 1).findViewById(R.id.content).performClick();
        Activity detail = AppStart.next(search, 1000);
        assertEquals(OthrtCourseDetailActivity.class, detail.getClass());
        waitText(detail, R.id.title, "第十五章 分式方程");

        box.performClick();
        box.setText("火星");
        box.requestFocus();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows default_layout, and hides and empties the result list.
        AppStart.waitUntil(5000, () -> search.findViewById(R.id.default_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void j13ANewSearchTakesTheShownResultsAwayAtOnce() throws Exception {
        Activity search = open(NewSearchCourseActivity.class);
        EditText box = search.findViewById(R.id.search);
        box.setText("方程");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(search, R.id.course_recyclerview, 3);
        // With the server stopped the second search fails; the old results must still disappear.
        backend.stop();
        box.performClick();
        box.setText("分式");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitUntil(3000, () -> rv.getChildCount() == 0);
    }

    static Intent nextIntent(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it polls, within 1000 ms.
        AppStart.waitUntil(1000, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screens a test's app asked for, by class name. */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the application's queue of started intents; the short class name is relative to
        // the package, as in ".activity.LoginActivity".
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void withoutOrWithAnExpiredTokenACourseScreenSendsToLoginOnce() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", 0).edit().remove("token").commit();
        for (Class<?> screen : new Class<?>[]{WuLiCourseActivity.class, MyCourseActivity.class}) {
            // Empties the queue first, so only this screen's requests are counted.
            started();
            Activity a = open(screen);
            // Exactly one login screen per opened screen, and the screen closes itself.
            assertEquals("[.activity.LoginActivity]", started().toString());
            assertTrue(a.isFinishing());
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("getToken", 0).edit().putString("token", "expired").commit();
        started();
        Activity a = open(LiShiCourseActivity.class);
        // With a token the server rejects, the screen closes only after the answer, so these
        // checks wait.
        AppStart.waitUntil(5000, a::isFinishing);
        AppStart.waitUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("[.activity.LoginActivity]", started().toString());
        // The user leaves before the drawer's filter options are answered.
        ShadowToast.reset();
        // The screen is destroyed before the answers arrive; the re-login toast must still appear.
        Robolectric.buildActivity(ShengWuCourseActivity.class).create().start().stop().destroy();
        AppStart.waitUntil(5000, () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedFilteredReloadLeavesNoStaleRows() throws Exception {
        List<Activity> screens = new ArrayList<>();
        for (int i = 0; i < LISTS.length; i++) {
            screens.add(open(LISTS[i]));
            rows(screens.get(i), R.id.english_recyclerview, where("courses", "courseCode", String.valueOf(i + 1)).size());
            // Every subject screen is left with its drawer open, so the confirm below starts a
            // filtered reload.
            drawer(screens.get(i), true);
        }
        post("/api/subject/subscribeSubject", new EnglishSubscribeBean(1, "1"));
        ActivityController<MyCourseActivity> my = Robolectric.buildActivity(MyCourseActivity.class).setup();
        RecyclerView mine = rows(my.get(), R.id.course_recyclerview, 1);
        // Stopping the server makes every later reload fail.
        backend.stop();
        for (Activity a : screens) {
            RecyclerView rv = a.findViewById(R.id.english_recyclerview);
            a.findViewById(R.id.startFind).performClick();
            settleDrawer(a, false);
            // A failed reload must empty the list instead of showing the rows from before.
            AppStart.waitUntil(3000, () -> rv.getChildCount() == 0);
        }
        my.pause().resume();
        AppStart.waitUntil(3000, () -> mine.getChildCount() == 0);
    }

    @Test
    public void aSubscribedOrCancelledRowKeepsItsButtonAndCountWhenRedrawn() throws Exception {
        for (int i = 0; i < LISTS.length; i++) {
            // The first course's count in the data file, before this test's clicks.
            int count = where("courses", "courseCode", String.valueOf(i + 1)).get(0).get("subscribeCount").getAsInt();
            RecyclerView rv = rows(open(LISTS[i]), R.id.english_recyclerview, where("courses", "courseCode", String.valueOf(i + 1)).size());
            for (int button : new int[]{R.id.see, R.id.cancelsee}) {
                row(rv, 0).findViewById(button).performClick();
                toast(button == R.id.see ? "订阅成功" : "取消订阅");
                rv.getAdapter().notifyDataSetChanged();
                // After subscribing, the count is one above the file's value; after cancelling, it
                // is back to it. The clicked button stays hidden after every rebind.
                assertEquals(View.GONE, row(rv, 0).findViewById(button).getVisibility());
                assertEquals((button == R.id.see ? count + 1 : count) + "人已订阅", text(row(rv, 0), R.id.howSubscribe));
            }
        }
    }

    @Test
    public void aFilterChosenOnOneSubjectDoesNotFollowToTheNext() throws Exception {
        Activity maths = open(MathsCourseActivity.class);
        rows(maths, R.id.english_recyclerview, 3);
        drawer(maths, true);
        row(rows(maths, R.id.lv, 3), 1).performClick();
        // Picking the second maths option leaves one course.
        find(maths, R.id.english_recyclerview, 1);
        Activity english = open(EnglishCourseActivity.class);
        rows(english, R.id.english_recyclerview, 2);
        drawer(english, true);
        // Confirming the English drawer with no new choice must show both English courses, so the
        // maths option was not carried over.
        find(english, R.id.english_recyclerview, 2);
    }

    @Test
    public void subscribeRulesShowTheServersAnswerAndTheSubscribeFilterFollowsThem() throws Exception {
        Activity chinese = open(ChineseCourseActivity.class);
        RecyclerView rv = rows(chinese, R.id.english_recyclerview, 2);
        // Course 3 is subscribed through the server first, so the app's own subscribe is answered
        // with "已订阅" and the button stays.
        post("/api/subject/subscribeSubject", new EnglishSubscribeBean(3, "1"));
        row(rv, 0).findViewById(R.id.see).performClick();
        toast("已订阅");
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.see).getVisibility());
        drawer(chinese, true);
        // lv5 filters by subscription: option 0 keeps the subscribed course, option 1 the others.
        row(rows(chinese, R.id.lv5, 2), 0).performClick();
        View subscribed = row(find(chinese, R.id.english_recyclerview, 1), 0);
        assertEquals("16人已订阅", text(subscribed, R.id.howSubscribe));
        assertEquals(View.VISIBLE, subscribed.findViewById(R.id.cancelsee).getVisibility());
        drawer(chinese, true);
        row(rows(chinese, R.id.lv5, 2), 1).performClick();
        assertEquals("八年级语文上册", text(row(find(chinese, R.id.english_recyclerview, 1), 0), R.id.name));

        ActivityController<MyCourseActivity> my = Robolectric.buildActivity(MyCourseActivity.class).setup();
        row(rows(my.get(), R.id.course_recyclerview, 1), 0).performClick();
        Activity chapter = AppStart.next(my.get(), 1000);
        // Cancelled through the server first, so the chapter screen's cancel is refused with "未订阅"
        // and the screen stays open.
        post("/api/subject/cancelSubscribe", new EnglishSubscribeBean(3, "1"));
        chapter.findViewById(R.id.cancel_subscribe).performClick();
        toast("未订阅");
        assertFalse(chapter.isFinishing());
    }

    @Test
    public void aWordWithOnePhoneticHidesTheOther() throws Exception {
        Activity english = open(EnglishCourseActivity.class);
        row(rows(english, R.id.english_recyclerview, 2), 1).performClick();
        Activity chapter = AppStart.next(english, 1000);
        row(rows(chapter, R.id.chapter_recyclerview, 2), 1).performClick();
        Activity unit = AppStart.next(chapter, 1000);
        // Opens the second word of the second unit of the second English course.
        row(rows(unit, R.id.unit_recyclerview, 2), 1).performClick();
        Activity word = AppStart.next(unit, 1000);
        assertEquals("/ˈsʌni/", text(word.getWindow().getDecorView(), R.id.ying));
        // A word with only one phonetic shows it and hides the other line.
        assertEquals(View.GONE, word.findViewById(R.id.mei).getVisibility());
    }
}
