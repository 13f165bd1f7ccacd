/*
 * Robolectric tests drive the app's college tab, article, study area and study info screens
 * against a BackendStub server that is started before each test and stopped after it. Most tests
 * sign in, open MainActivity or a detail screen, click views, and wait for texts or adapter
 * counts. They then check texts, toasts and the intents of the screens the app asked to start.
 * Some tests instead run their own HttpServer on a free loopback port and point
 * CommonValue.baseUrl at it. Its replies are counted in a shared AtomicInteger, so those tests can
 * wait for delayed, empty or error answers.
 */
package com.quatatec.education;

import static com.quatatec.education.AppStart.row;
import static com.quatatec.education.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatatec.education.activity.ArticalDetailActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MainActivity;
import com.quatatec.education.activity.MoreAticleActitvity;
import com.quatatec.education.activity.MoreColleageVideosActivity;
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.activity.StudyAreaDetailActivity;
import com.quatatec.education.activity.StudyInfoDetailActivity;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.stub.BackendStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** J20, J22 to J25 and the study area/info lists of J2, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {
    /**
     * Set afresh before each test. aReloadThatFailsAfterALikeShowsNoStaleComments stops it and
     * replaces it for each later screen, so stop() stops only the instance set last.
     */
    private BackendStub backend;
    /** A server of the test's own for replies the stand-in never gives, and how many it gave. */
    private HttpServer own;
    /**
     * Incremented by every handler of the own server once a reply is fully written. JUnit makes a
     * new test instance per method, so it starts at zero in each test.
     */
    private final AtomicInteger replies = new AtomicInteger();

    @Before
    public void start() throws Exception {
        // Kept so that stop() can end the server after the test.
        backend = AppStart.backend();
    }

    @After
    public void stop() {
        backend.stop();
        // own is null unless serve() ran; stop(0) closes the server without waiting for open
        // exchanges.
        if (own != null) own.stop(0);
    }

    /** Signed in, the app pointed at the own server, which answers each path so after the pause. */
    private void serve(long pause, String... pathAndReply) throws Exception {
        // Signs in before baseUrl is redirected, so the sign-in itself still uses the BackendStub.
        AppStart.signIn();
        // Port 0 lets the system choose a free port, read back below; a backlog of 0 means the
        // system default.
        own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The varargs are read in pairs: path at even index, reply at the next. For example
        // serve(0, "/a", r1, "/b", r2) makes two contexts, while an odd count throws at i + 1.
        for (int i = 0; i < pathAndReply.length; i += 2) {
            // Encoded once up front; the length sent is the UTF-8 byte count, which differs from
            // the character count for Chinese text.
            byte[] body = pathAndReply[i + 1].getBytes("UTF-8");
            own.createContext(pathAndReply[i], x -> {
                try {
                    // The pause delays every reply of this server, which lets a test switch
                    // screens before the answer arrives, as the 500 ms case does.
                    Thread.sleep(pause);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
                // Counted only after close(), so replied(n) does not release the test before the
                // body has been sent.
                replies.incrementAndGet();
            });
        }
        own.start();
        // CommonValue.baseUrl is static, so every later request of the app in this test goes to
        // the own server.
        CommonValue.baseUrl = "http://127.0.0.1:" + own.getAddress().getPort();
    }

    private static String ok(String result) {
        // Wraps a result into the success envelope; for example ok("[]") gives
        // {"code":0,"msg":"","result":[]}.
        return "{\"code\":0,\"msg\":\"\",\"result\":" + result + "}";
    }

    /** Waits for n replies of the own server and lets the app take them. */
    private void replied(int n) throws Exception {
        // The counter only says the server wrote its reply. The sleep lets the app's client read
        // it, and settle() lets the queued UI work run before the test asserts.
        AppStart.waitUntil(5000, () -> replies.get() >= n);
        Thread.sleep(300);
        AppStart.settle();
    }

    /** The list laid out 150 px high and scrolled by dy in 20 steps. */
    private static void scroll(RecyclerView rv, int dy) {
        // A fixed 720 by 150 px size makes only a few rows fit, so scrolling recycles views and
        // rebinds them at new positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 150);
        // Integer division splits dy into 20 equal steps; 600 gives 20 scrolls of 30 px, and 0
        // only lays the list out.
        for (int i = 0; i < 20; i++) rv.scrollBy(0, dy / 20);
    }

    /** The texts of the rows shown, each in brackets; with a colour, of those on that colour only. */
    private static String shown(RecyclerView rv, int id, int colour) {
        // Only attached children are read, so the result reflects what is on screen, not the whole
        // adapter.
        String texts = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView view = (TextView) rv.getChildAt(i).findViewById(id);
            // Colour 0 means no filter. Otherwise each row's background is cast to ColorDrawable,
            // so a row with another kind of background throws. Rows whose colour differs are
            // skipped, so "[第1章]" means exactly one shown row carries that colour.
            if (colour == 0 || ((ColorDrawable) view.getBackground()).getColor() == colour) texts += "[" + view.getText() + "]";
        }
        return texts;
    }

    private static View find(Object root, int id) {
        // Lets the helpers take either a whole screen or a single row view as the root.
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static RecyclerView list(Object root, int id) {
        return (RecyclerView) find(root, id);
    }

    private static void waitFor(final Object root, final int id, final String value) throws Exception {
        // value.equals(...) keeps the check false, not failing, while the view's text is still
        // null.
        AppStart.waitUntil(5000, () -> value.equals(text(root, id)));
    }

    private static void waitRows(final RecyclerView rv, final int count) throws Exception {
        // The adapter can still be unset before the first reply, hence the null check before
        // counting.
        AppStart.waitUntil(5000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
    }

    private static Intent started(Activity from) {
        // Robolectric hands out each started intent once, so a second call returns the next one,
        // or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signed in, the main screen's college tab on the given page. */
    private static Activity college(int page) throws Exception {
        // The tab switch inflates the college page later, so the test waits for the tab strip
        // ftl_1 before selecting a page.
        AppStart.signIn();
        final Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        AppStart.waitUntil(5000, () -> main.findViewById(R.id.ftl_1) != null);
        ((TabLayout) main.findViewById(R.id.ftl_1)).getTabAt(page).select();
        // Page 2 is recognised by layout1, any other page by the ListView lv; tests use pages 0
        // and 2.
        AppStart.waitUntil(5000, () -> main.findViewById(page == 2 ? R.id.layout1 : R.id.lv) != null);
        return main;
    }

    /** Signed in, the main screen's own page with the study area or study info list. */
    private static Activity myPage(int list) throws Exception {
        // Clicks the "my" tab, then the entry whose id is given; no wait here, as callers wait for
        // the rows of study_recyclerview.
        AppStart.signIn();
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(list).performClick();
        return main;
    }

    @Test
    public void j20CourseStudyListsChaptersPagesAndPlaysACourse() throws Exception {
        // Page 0 holds the chapter strip, the course rows and the chapter pager.
        Activity main = college(0);
        RecyclerView courses = list(main, R.id.bigrbh_detail_recyclerview);
        waitRows(courses, 3);
        assertEquals("第一节 记忆的原理", text(row(courses, 0), R.id.chapterName));
        RecyclerView chapters = list(main, R.id.horizontal_recyclerview);
        assertEquals("第二章", text(row(chapters, 1), R.id.chapter));
        // Choosing the second chapter reloads the course rows, so the test waits until the first
        // row shows that chapter's first section.
        row(chapters, 1).performClick();
        AppStart.waitUntil(5000, () -> "第四节 字母编码".equals(text(row(courses, 0), R.id.chapterName)));

        ListView pager = (ListView) main.findViewById(R.id.lv);
        // getView with a null convertView builds a fresh row from the pager adapter's current
        // item, which shows what the pager holds now.
        assertEquals("第一章", text(pager.getAdapter().getView(0, null, pager), R.id.dijizhang));
        main.findViewById(R.id.nexPager).performClick();
        assertEquals("记忆的方法", text(pager.getAdapter().getView(0, null, pager), R.id.name));
        // The pager is on its last chapter here, so a further step is refused with a toast.
        main.findViewById(R.id.nexPager).performClick();
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());

        View course = row(courses, 1);
        // The row is clicked and its own view is checked afterwards, so the "studied" mark must be
        // set on the bound view in place.
        course.performClick();
        assertEquals("已学习", text(course, R.id.isStudy));
        Intent play = started(main);
        assertEquals(PlayVideoCourseActivity.class.getName(), play.getComponent().getClassName());
        // The extras carry the tapped course's resource id, flag "2" for this page and a URL
        // ending in the video file's path.
        assertEquals("9", play.getStringExtra("resourceId"));
        assertEquals("2", play.getStringExtra("flag"));
        assertTrue(play.getStringExtra("course").endsWith("/files/video.mp4"));
    }

    @Test
    public void j22MemoryCollegeShowsThreeOfEachAndTheMoreLists() throws Exception {
        Activity main = college(2);
        // name3 is the last text to fill here, so waiting on it means the page's data has arrived.
        waitFor(main, R.id.name3, "记忆力可以训练吗");
        assertEquals("超级记忆力入门", text(main.findViewById(R.id.layout1), R.id.name));
        assertEquals("快速记单词", text(main, R.id.name2));
        assertEquals("图像联想", text(main, R.id.name5));
        main.findViewById(R.id.layout3).performClick();
        Intent play = started(main);
        assertEquals(PlayVideoCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("13", play.getStringExtra("resourceId"));
        // A video opened from the memory page is sent with flag "0", unlike the "2" from the
        // course page.
        assertEquals("0", play.getStringExtra("flag"));

        main.findViewById(R.id.more_colleage_video).performClick();
        // AppStart.next returns the screen MainActivity asked to start, allowing 1000 ms for it.
        Activity videos = AppStart.next(main, 1000);
        assertEquals(MoreColleageVideosActivity.class, videos.getClass());
        RecyclerView grid = list(videos, R.id.recyclerview);
        waitRows(grid, 4);
        assertEquals("古诗词记忆", text(row(grid, 3), R.id.course_text));
        row(grid, 3).performClick();
        assertEquals("14", started(videos).getStringExtra("resourceId"));

        main.findViewById(R.id.article_layout).performClick();
        Activity articles = AppStart.next(main, 1000);
        assertEquals(MoreAticleActitvity.class, articles.getClass());
        RecyclerView rows = list(articles, R.id.colleage_article);
        waitRows(rows, 4);
        assertEquals("睡眠与记忆", text(row(rows, 3), R.id.name3));
        // The article row reacts to its inner layout4, not to the row itself, so that view is
        // clicked.
        row(rows, 3).findViewById(R.id.layout4).performClick();
        Intent detail = started(articles);
        assertEquals(ArticalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("睡眠与记忆", detail.getStringExtra("contentTitle"));
    }

    @Test
    public void j23ArticleReadLikedAndCommented() throws Exception {
        Activity main = college(2);
        waitFor(main, R.id.name3, "记忆力可以训练吗");
        main.findViewById(R.id.layout4).performClick();
        Activity article = AppStart.next(main, 1000);
        assertEquals("学院资讯", text(article, R.id.titleTv));
        assertEquals("记忆力可以训练吗", text(article, R.id.study_detail_title));
        // The comment count is the last thing loaded on the article screen, so the checks below
        // wait on it.
        waitFor(article, R.id.commentNumber, "1");
        assertEquals("很有用", text(row(list(article, R.id.studyinfo_recyclerview), 0), R.id.comment));

        // The like raises the shown count from 2 to 3 only after the server accepts it, hence the
        // wait on the text.
        article.findViewById(R.id.dianzan).performClick();
        waitFor(article, R.id.dianzanshu, "3");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        ((TextView) article.findViewById(R.id.commentET)).setText("方法很实用");
        article.findViewById(R.id.send).performClick();
        waitFor(article, R.id.commentNumber, "2");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A sent comment empties the box and appears as row 0, under the signed-in user's name.
        assertEquals("", text(article, R.id.commentET));
        View mine = row(list(article, R.id.studyinfo_recyclerview), 0);
        assertEquals("小张", text(mine, R.id.name));
        assertEquals("方法很实用", text(mine, R.id.comment));
    }

    @Test
    public void j24StudyAreaQuestionFromMainScreenReadLikedAndCommented() throws Exception {
        Activity main = myPage(R.id.study_area);
        RecyclerView questions = list(main, R.id.study_recyclerview);
        // Two questions in the stub data; row 0 is checked for author and like count before it is
        // opened.
        waitRows(questions, 2);
        assertEquals("李明", text(row(questions, 0), R.id.name));
        assertEquals("2", text(row(questions, 0), R.id.dianzannumber));
        row(questions, 0).performClick();
        Activity question = AppStart.next(main, 1000);
        assertEquals(StudyAreaDetailActivity.class, question.getClass());
        waitFor(question, R.id.content, "怎样才能记住圆周率后五十位？");
        // The question's two pictures are counted from the picture list's adapter, without laying
        // it out.
        assertEquals(2, list(question, R.id.recyclerview_pic).getAdapter().getItemCount());
        assertEquals("1", text(question, R.id.commentNumber));

        // On this screen the like count view is itself the like button.
        question.findViewById(R.id.dianzannumber).performClick();
        waitFor(question, R.id.dianzannumber, "3");
        ((TextView) question.findViewById(R.id.commentET)).setText("用谐音编码");
        question.findViewById(R.id.send).performClick();
        waitFor(question, R.id.commentNumber, "2");
        assertEquals("用谐音编码", text(row(list(question, R.id.recyclerview), 0), R.id.comment));
    }

    @Test
    public void j25StudyInfoArticleFromMainScreenReadLikedAndCommented() throws Exception {
        Activity main = myPage(R.id.study_info);
        RecyclerView infos = list(main, R.id.study_recyclerview);
        waitRows(infos, 2);
        assertEquals("期中考试复习计划", text(row(infos, 0), R.id.name));
        assertEquals("1条评论", text(row(infos, 0), R.id.comment));
        row(infos, 0).performClick();
        Activity info = AppStart.next(main, 1000);
        assertEquals(StudyInfoDetailActivity.class, info.getClass());
        waitFor(info, R.id.study_detail_title, "期中考试复习计划");
        // The detail text and the like count of 1 come from the stub data for the first study info
        // item.
        assertEquals("提前三周制定复习计划。", text(info, R.id.studydetailInfo));
        assertEquals("1", text(info, R.id.dianzanshu));

        info.findViewById(R.id.dianzan).performClick();
        waitFor(info, R.id.dianzanshu, "2");
        ((TextView) info.findViewById(R.id.commentET)).setText("收藏了");
        info.findViewById(R.id.send).performClick();
        waitFor(info, R.id.commentNumber, "2");
    }

    @Test
    public void aUserLikesOnceAndForbiddenOrEmptyCommentsAreRefused() throws Exception {
        Activity main = myPage(R.id.study_info);
        RecyclerView infos = list(main, R.id.study_recyclerview);
        waitRows(infos, 2);
        // The second item starts with no likes and no comments, so the counts below start from 0.
        row(infos, 1).performClick();
        Activity info = AppStart.next(main, 1000);
        waitFor(info, R.id.study_detail_title, "如何高效背单词");
        info.findViewById(R.id.dianzan).performClick();
        waitFor(info, R.id.dianzanshu, "1");
        // A second like by the same user is refused with a toast, and the count stays at 1.
        info.findViewById(R.id.dianzan).performClick();
        AppStart.waitUntil(5000, () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(info, R.id.dianzanshu));

        TextView box = (TextView) info.findViewById(R.id.commentET);
        box.setText("一起作弊吧");
        info.findViewById(R.id.send).performClick();
        AppStart.waitUntil(5000, () -> "存在违禁内容,请确认后发表".equals(ShadowToast.getTextOfLatestToast()));
        // A comment with banned content is refused, and the box keeps the text so the user can
        // edit it.
        assertEquals("一起作弊吧", box.getText().toString());
        // A blank made of one space counts as empty, so it is refused and the comment count stays
        // "0".
        box.setText(" ");
        info.findViewById(R.id.send).performClick();
        AppStart.waitUntil(5000, () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(info, R.id.commentNumber));
    }

    @Test
    public void withoutATokenAnArticleLikeOrCommentLeadsToLogin() throws Exception {
        // No signIn here, so the screen has no token; all data comes from the intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailActivity.class)
                .putExtra("id", "1").putExtra("contentTitle", "记忆力可以训练吗")
                .putExtra("content", "<p>记忆力可以通过科学的方法训练。</p>").putExtra("pressNum", "2");
        Activity article = AppStart.launch(ArticalDetailActivity.class, intent);
        // The HTML content is shown as plain text, without its tags.
        assertEquals("记忆力可以通过科学的方法训练。", text(article, R.id.studydetailInfo));
        article.findViewById(R.id.dianzan).performClick();
        assertEquals(LoginActivity.class.getName(), started(article).getComponent().getClassName());
        article.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(article).getComponent().getClassName());
        // Both actions only start LoginActivity, so the like count from the pressNum extra stays
        // "2".
        assertEquals("2", text(article, R.id.dianzanshu));
    }

    @Test
    public void emptyListsFromTheServerLeaveTheCollegeTabEmpty() throws Exception {
        // Both college requests answer successfully with empty lists.
        serve(0, "/api/college/getCourseChapter", ok("[]"), "/api/college/getCollegeList", ok("{\"videos\":[],\"articles\":[]}"));
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        // Waits for both replies before checking that the chapter strip's adapter holds no rows.
        replied(2);
        assertEquals(0, list(main, R.id.horizontal_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void failedRepliesAfterTheUserLeftTheCollegeTabAreDropped() throws Exception {
        // Each reply comes 500 ms late with a nonzero code, one of them 88, so the test can leave
        // the tab before either arrives.
        serve(500, "/api/college/getCourseChapter", "{\"code\":88,\"msg\":\"请登录\"}",
                "/api/exercise/getExerciseList", "{\"code\":1,\"msg\":\"出错了\"}");
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        AppStart.settle();
        // Switching to the index tab before the replies arrive; the error answers must then start
        // no screen, which assertNull checks.
        main.findViewById(R.id.tab_index).performClick();
        AppStart.settle();
        replied(2);
        assertNull(started(main));
    }

    @Test
    public void reusedRowsShowTheirOwnChapterHighlightAndArticleIntro() throws Exception {
        String chapters = "", articles = "";
        // Builds 60 chapters and 12 articles, of which only the first 6 have an introduce field.
        // For i = 1 this appends [{"id":1,"name":"第1章"} and
        // [{"id":1,"title":"文章1","introduce":"简介"}.
        for (int i = 1; i <= 60; i++) {
            chapters += (i == 1 ? "[" : ",") + "{\"id\":" + i + ",\"name\":\"第" + i + "章\"}";
            if (i <= 12) articles += (i == 1 ? "[" : ",") + "{\"id\":" + i + ",\"title\":\"文章" + i + (i <= 6 ? "\",\"introduce\":\"简介\"}" : "\"}");
        }
        serve(0, "/api/college/getCourseChapter", ok(chapters + "]"), "/api/college/getCollegeList", ok("{\"videos\":[],\"articles\":" + articles + "]}"));
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        AppStart.waitUntil(5000, () -> main.findViewById(R.id.horizontal_recyclerview) != null);
        RecyclerView strip = list(main, R.id.horizontal_recyclerview);
        waitRows(strip, 60);
        // A scroll of 0 only lays the strip out, so position 0 has a view holder to click.
        scroll(strip, 0);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("[第1章]", shown(strip, R.id.chapter, 0xFFE77817));
        // 600 px moves the first chapter off screen. The views reused for later chapters must not
        // keep its highlight colour, and scrolling back must restore it on 第1章 only.
        scroll(strip, 600);
        assertEquals("", shown(strip, R.id.chapter, 0xFFE77817));
        scroll(strip, -600);
        assertEquals("[第1章]", shown(strip, R.id.chapter, 0xFFE77817));

        Activity more = AppStart.launch(MoreAticleActitvity.class);
        RecyclerView rows = list(more, R.id.colleage_article);
        waitRows(rows, 12);
        // Scrolls to the end of the 12 articles, where only rows without an introduce field are
        // shown. The regex requires one or more "[]", so every shown title3 is empty rather than
        // holding a reused "简介".
        scroll(rows, 2000);
        assertTrue(shown(rows, R.id.title3, 0).matches("(\\[])+"));
    }

    @Test
    public void aReloadThatFailsAfterALikeShowsNoStaleComments() throws Exception {
        // Each entry holds the screen, the id extra's key and value, the like view's id and the
        // comment list's id.
        Object[][] screens = {{StudyAreaDetailActivity.class, "questionId", "1", R.id.dianzannumber, R.id.recyclerview},
                {StudyInfoDetailActivity.class, "id", "5", R.id.dianzan, R.id.studyinfo_recyclerview},
                {ArticalDetailActivity.class, "id", "1", R.id.dianzan, R.id.studyinfo_recyclerview}};
        for (Object[] s : screens) {
            // The first screen uses the server from start(); the previous one was stopped at the
            // end of the last pass, so each later pass starts a new one.
            if (s != screens[0]) backend = AppStart.backend();
            AppStart.signIn();
            Class<? extends Activity> type = ((Class<?>) s[0]).asSubclass(Activity.class);
            Activity screen = AppStart.launch(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra((String) s[1], (String) s[2]).putExtra("contentTitle", "").putExtra("content", ""));
            RecyclerView comments = list(screen, (int) s[4]);
            // Waits for one comment row and at least one second, so the first load has finished
            // before the like.
            long loaded = System.currentTimeMillis() + 1000;
            AppStart.waitUntil(5000, () -> comments.getChildCount() == 1 && System.currentTimeMillis() > loaded);
            // The like is answered; the reload that follows finds no server.
            screen.findViewById((int) s[3]).performClick();
            // The sleep lets the like's answer arrive before the server stops. The reload then
            // fails, and the comment list must end up empty, not keep the old rows.
            Thread.sleep(1000);
            backend.stop();
            AppStart.waitUntil(5000, () -> comments.getChildCount() == 0);
        }
    }
}
