package com.quatatec.education;

import static com.quatatec.education.AppStart.row;
import static com.quatatec.education.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.quatatec.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20, J22 to J25 and the study area/info lists of J2, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {
    private BackendStub backend;

    @Before
    public void start() throws Exception {
        backend = AppStart.backend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static View find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static RecyclerView list(Object root, int id) {
        return (RecyclerView) find(root, id);
    }

    private static void waitFor(final Object root, final int id, final String value) throws Exception {
        AppStart.waitUntil(5000, () -> value.equals(text(root, id)));
    }

    private static void waitRows(final RecyclerView rv, final int count) throws Exception {
        AppStart.waitUntil(5000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
    }

    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signed in, the main screen's college tab on the given page. */
    private static Activity college(int page) throws Exception {
        AppStart.signIn();
        final Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_college).performClick();
        AppStart.waitUntil(5000, () -> main.findViewById(R.id.ftl_1) != null);
        ((TabLayout) main.findViewById(R.id.ftl_1)).getTabAt(page).select();
        AppStart.waitUntil(5000, () -> main.findViewById(page == 2 ? R.id.layout1 : R.id.lv) != null);
        return main;
    }

    /** Signed in, the main screen's own page with the study area or study info list. */
    private static Activity myPage(int list) throws Exception {
        AppStart.signIn();
        Activity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        main.findViewById(list).performClick();
        return main;
    }

    @Test
    public void j20CourseStudyListsChaptersPagesAndPlaysACourse() throws Exception {
        Activity main = college(0);
        RecyclerView courses = list(main, R.id.bigrbh_detail_recyclerview);
        waitRows(courses, 3);
        assertEquals("第一节 记忆的原理", text(row(courses, 0), R.id.chapterName));
        RecyclerView chapters = list(main, R.id.horizontal_recyclerview);
        assertEquals("第二章", text(row(chapters, 1), R.id.chapter));
        row(chapters, 1).performClick();
        AppStart.waitUntil(5000, () -> "第四节 字母编码".equals(text(row(courses, 0), R.id.chapterName)));

        ListView pager = (ListView) main.findViewById(R.id.lv);
        assertEquals("第一章", text(pager.getAdapter().getView(0, null, pager), R.id.dijizhang));
        main.findViewById(R.id.nexPager).performClick();
        assertEquals("记忆的方法", text(pager.getAdapter().getView(0, null, pager), R.id.name));
        main.findViewById(R.id.nexPager).performClick();
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());

        View course = row(courses, 1);
        course.performClick();
        assertEquals("已学习", text(course, R.id.isStudy));
        Intent play = started(main);
        assertEquals(PlayVideoCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("9", play.getStringExtra("resourceId"));
        assertEquals("2", play.getStringExtra("flag"));
        assertTrue(play.getStringExtra("course").endsWith("/files/video.mp4"));
    }

    @Test
    public void j22MemoryCollegeShowsThreeOfEachAndTheMoreLists() throws Exception {
        Activity main = college(2);
        waitFor(main, R.id.name3, "记忆力可以训练吗");
        assertEquals("超级记忆力入门", text(main.findViewById(R.id.layout1), R.id.name));
        assertEquals("快速记单词", text(main, R.id.name2));
        assertEquals("图像联想", text(main, R.id.name5));
        main.findViewById(R.id.layout3).performClick();
        Intent play = started(main);
        assertEquals(PlayVideoCourseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("13", play.getStringExtra("resourceId"));
        assertEquals("0", play.getStringExtra("flag"));

        main.findViewById(R.id.more_colleage_video).performClick();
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
        waitFor(article, R.id.commentNumber, "1");
        assertEquals("很有用", text(row(list(article, R.id.studyinfo_recyclerview), 0), R.id.comment));

        article.findViewById(R.id.dianzan).performClick();
        waitFor(article, R.id.dianzanshu, "3");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        ((TextView) article.findViewById(R.id.commentET)).setText("方法很实用");
        article.findViewById(R.id.send).performClick();
        waitFor(article, R.id.commentNumber, "2");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(article, R.id.commentET));
        View mine = row(list(article, R.id.studyinfo_recyclerview), 0);
        assertEquals("小张", text(mine, R.id.name));
        assertEquals("方法很实用", text(mine, R.id.comment));
    }

    @Test
    public void j24StudyAreaQuestionFromMainScreenReadLikedAndCommented() throws Exception {
        Activity main = myPage(R.id.study_area);
        RecyclerView questions = list(main, R.id.study_recyclerview);
        waitRows(questions, 2);
        assertEquals("李明", text(row(questions, 0), R.id.name));
        assertEquals("2", text(row(questions, 0), R.id.dianzannumber));
        row(questions, 0).performClick();
        Activity question = AppStart.next(main, 1000);
        assertEquals(StudyAreaDetailActivity.class, question.getClass());
        waitFor(question, R.id.content, "怎样才能记住圆周率后五十位？");
        assertEquals(2, list(question, R.id.recyclerview_pic).getAdapter().getItemCount());
        assertEquals("1", text(question, R.id.commentNumber));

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
        row(infos, 1).performClick();
        Activity info = AppStart.next(main, 1000);
        waitFor(info, R.id.study_detail_title, "如何高效背单词");
        info.findViewById(R.id.dianzan).performClick();
        waitFor(info, R.id.dianzanshu, "1");
        info.findViewById(R.id.dianzan).performClick();
        AppStart.waitUntil(5000, () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(info, R.id.dianzanshu));

        TextView box = (TextView) info.findViewById(R.id.commentET);
        box.setText("一起作弊吧");
        info.findViewById(R.id.send).performClick();
        AppStart.waitUntil(5000, () -> "存在违禁内容,请确认后发表".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("一起作弊吧", box.getText().toString());
        box.setText(" ");
        info.findViewById(R.id.send).performClick();
        AppStart.waitUntil(5000, () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(info, R.id.commentNumber));
    }

    @Test
    public void withoutATokenAnArticleLikeOrCommentLeadsToLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailActivity.class)
                .putExtra("id", "1").putExtra("contentTitle", "记忆力可以训练吗")
                .putExtra("content", "<p>记忆力可以通过科学的方法训练。</p>").putExtra("pressNum", "2");
        Activity article = AppStart.launch(ArticalDetailActivity.class, intent);
        assertEquals("记忆力可以通过科学的方法训练。", text(article, R.id.studydetailInfo));
        article.findViewById(R.id.dianzan).performClick();
        assertEquals(LoginActivity.class.getName(), started(article).getComponent().getClassName());
        article.findViewById(R.id.send).performClick();
        assertEquals(LoginActivity.class.getName(), started(article).getComponent().getClassName());
        assertEquals("2", text(article, R.id.dianzanshu));
    }
}
