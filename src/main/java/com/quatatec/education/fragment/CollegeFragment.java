/*
 * Builds a three-tab screen whose pages are inflated once and handed to a ViewPager, then fills
 * them from four POST endpoints under CommonValue.baseUrl using the token stored on the device.
 * The first tab pages through chapters one at a time with previous and next controls, shows the
 * same chapters in a five-column grid, and lists the courses of whichever chapter was requested
 * last. The second tab lists exercises. The third tab shows up to three videos and three articles,
 * each opening another activity with its fields as extras. Chapter, course and exercise data sit
 * in three lists that the adapters read directly, so each load clears its list, appends the
 * response and notifies the matching adapter. The index field is the only paging state, and paging
 * has nothing to show until the chapter response has arrived.
 */
package com.quatatec.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.activity.ArticalDetailActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MoreAticleActitvity;
import com.quatatec.education.activity.MoreColleageVideosActivity;
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.adapter.AllStudyAdapter;
import com.quatatec.education.adapter.CourseHorizontalStudyAdapter;
import com.quatatec.education.adapter.CourseStudyAdapter;
import com.quatatec.education.adapter.QuJiYiColleageAdapter;
import com.quatatec.education.bean.AccordChapterBean;
import com.quatatec.education.bean.AllExpereniceBean;
import com.quatatec.education.bean.NearlySearchBean;
import com.quatatec.education.callback.ChapterCallback;
import com.quatatec.education.callback.CourseListCallback;
import com.quatatec.education.callback.PractiseListCallback;
import com.quatatec.education.callback.QuJIYICallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.ChapterEntity;
import com.quatatec.education.entity.CourseListEntity;
import com.quatatec.education.entity.PractiseListEntity;
import com.quatatec.education.entity.QuJiYiEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fragment holding the three tab pages and all the views inside them. It also serves as the click
 * listener for the two image buttons, which onClick routes by view id. Every network call is
 * started from onCreateView, so data is fetched again whenever the fragment's view is rebuilt.
 */
public class CollegeFragment extends Fragment implements View.OnClickListener {
    /**
     * Tab captions, filled in the same order as views so that getPageTitle(position) labels the
     * page at that position.
     */
    List<String> title;
    /**
     * The three pre-inflated page views. ViewPageAdapter adds and removes these same instances
     * instead of inflating new ones, so views found on them stay valid while the pager moves
     * between tabs.
     */
    List<View> views;
    ViewPager pager;
    TabLayout tabLayout;
    private RelativeLayout prePagerLayout;
    private RelativeLayout nextPageLayout;
    /**
     * Backs the one-chapter ListView on the first page. prePager, nexPager and the chapter
     * callback notify it after index or list_h1 changes, and it then re-reads both in getCount and
     * getView.
     */
    private ListViewAdapter adapter;
    private NearlySearchBean nearlySearchBean;
    private List<NearlySearchBean> list = new ArrayList<>();
    private String[] name = {"gaga", "嘎嘎", "他们吗", "发密码", "摩尔玛", "陪我"};
    /**
     * Changed only by nexPager and prePager, each of which undoes its own step when the result
     * would leave the range 0 to list_h1.size() - 1.
     */
    int index = 0;//当前ViewPage第一个item的下标
    /**
     * With a value of 1, each ListView "page" holds exactly one chapter, so index doubles as the
     * chapter position in list_h1.
     */
    int pagerCount = 1;//ViewPage每一页要显示的条数
    private ImageButton prePager;//上一页
    private ImageButton nexPager;//下一页
    private RecyclerView mRecyclerView1 = null;
    private RecyclerView mRecyclerView2 = null;
    private RecyclerView mRecyclerView3 = null;
    private RecyclerView horizontalRecyclerView;
    /**
     * The four adapters are built once in onCreateView around the lists below. The loaders notify
     * them instead of replacing the lists, so the adapters must keep reading the same list
     * instances.
     */
    private CourseHorizontalStudyAdapter courseHorizontalStudyAdapter;
    private CourseStudyAdapter courseStudyAdapter;
    private AllStudyAdapter allStudyAdapter;
    private QuJiYiColleageAdapter quJiYiColleageAdapter;
    /**
     * Chapters from getChapterList. The same list feeds both the paged ListView and the
     * five-column grid, and the grid click reads a chapter id from it by position.
     */
    private List<ChapterEntity.ResultBean> list_h1;
    /**
     * Exercises from getAllList, shown on the second tab through allStudyAdapter.
     */
    private List<PractiseListEntity.ResultBean.ListBean> list_h;
    /**
     * Courses of one chapter from getCourseList. It is cleared on every call, so it holds at most
     * the results of the latest chapter request.
     */
    private List<CourseListEntity.ResultBean> list_h2;
    /**
     * Passed unchanged to CourseStudyAdapter when it is constructed; changing the field later does
     * not reach the adapter.
     */
    private String flag = "2";
    /**
     * cover, cover1 and cover2 receive article pictures, while course1, course2 and course3
     * receive video pictures, all in getQuJiYiList.
     */
    private NiceImageView cover, cover1, cover2, course1, course2, course3;
    SharedPreferences myPreference;
    /**
     * Read once in onCreateView from the "getToken" preferences. A login that stores a new token
     * is picked up only when the view is created again. A null or empty token is treated the same
     * by every TextUtils.isEmpty check.
     */
    String token, userId;
    private RelativeLayout article_layout;
    /**
     * name0 to name2 and title0 to title2 show video titles and introductions. name3 to name5 and
     * title3 to title5 show article titles and introductions.
     */
    private TextView name0, name1, name2, name3, name4, name5, title0, title1, title2, title3, title4, title5;
    /**
     * layout1 to layout3 are the video rows and layout4 to layout6 are the article rows.
     * getQuJiYiList hides the rows it has no item for and attaches click handlers to the rest.
     */
    private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6;
    private RelativeLayout more_colleage_video;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.colleage, container, false);

        // Private preferences file shared with whatever code saves the token and userId under
        // these keys. Both reads default to null when the key is missing.
        myPreference = getActivity().getSharedPreferences("getToken", Context.MODE_PRIVATE);

        token = myPreference.getString("token", null);
        userId = myPreference.getString("userId", null);

        // The lists must exist before the adapters below are constructed, because each adapter is
        // given one of these exact instances.
        list_h1 = new ArrayList<>();
        list_h = new ArrayList<>();
        list_h2 = new ArrayList<>();
        pager = view.findViewById(R.id.vp_1);

        tabLayout = view.findViewById(R.id.ftl_1);
        views = new ArrayList<>();
        title = new ArrayList<>();

        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // The pages are inflated without a parent because ViewPageAdapter.instantiateItem adds
        // them to the pager's container later. Layout parameters from their root elements are
        // therefore resolved only when they are added there.
        View view1 = inflater1.inflate(R.layout.view1, null);
        View view2 = inflater1.inflate(R.layout.view2, null);
        View view3 = inflater1.inflate(R.layout.view3, null);

        // The previous and next layouts live on the first page, view1, next to the paged chapter
        // ListView they control.
        prePagerLayout = view1.findViewById(R.id.prePagerLayout);
        nextPageLayout = view1.findViewById(R.id.nextPagerLayout);

        // Tapping the surrounding layout steps back the same way as the prePager button, so both
        // controls share prePager's bounds check and toast.
        prePagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePager();
            }
        });

        // Mirrors the layout above for forward paging through nexPager.
        nextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nexPager();
            }
        });
        // All views from here down to the layout rows come from the third page, view3, which
        // getQuJiYiList fills once its response arrives.
        course1 = view3.findViewById(R.id.course1);
        course2 = view3.findViewById(R.id.course2);
        course3 = view3.findViewById(R.id.course3);
        cover = view3.findViewById(R.id.cover);
        cover1 = view3.findViewById(R.id.cover1);
        cover2 = view3.findViewById(R.id.cover2);
        more_colleage_video = view3.findViewById(R.id.more_colleage_video);

        article_layout = view3.findViewById(R.id.article_layout);

        // Opens the article list screen with no extras, whatever getQuJiYiList has loaded.
        article_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreAticleActitvity.class);
                startActivity(intent);
            }
        });

        // Opens the video list screen with no extras, independent of the three videos shown on
        // this page.
        more_colleage_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreColleageVideosActivity.class);
                startActivity(intent);
            }
        });

        name0 = view3.findViewById(R.id.name);
        name1 = view3.findViewById(R.id.name1);
        name2 = view3.findViewById(R.id.name2);
        name3 = view3.findViewById(R.id.name3);
        name4 = view3.findViewById(R.id.name4);
        name5 = view3.findViewById(R.id.name5);
        title0 = view3.findViewById(R.id.title);
        title1 = view3.findViewById(R.id.title1);
        title2 = view3.findViewById(R.id.title2);
        title3 = view3.findViewById(R.id.title3);
        title4 = view3.findViewById(R.id.title4);
        title5 = view3.findViewById(R.id.title5);

        layout1 = view3.findViewById(R.id.layout1);
        layout2 = view3.findViewById(R.id.layout2);
        layout3 = view3.findViewById(R.id.layout3);
        layout4 = view3.findViewById(R.id.layout4);
        layout5 = view3.findViewById(R.id.layout5);
        layout6 = view3.findViewById(R.id.layout6);

        // The image buttons use the fragment itself as listener, so taps reach onClick below,
        // which dispatches on R.id.prePager and R.id.nexPager.
        prePager = view1.findViewById(R.id.prePager);
        nexPager = view1.findViewById(R.id.nexPager);
        ListView listView = view1.findViewById(R.id.lv);
        prePager.setOnClickListener(this);
        nexPager.setOnClickListener(this);
        // The ListView shows list_h1 through index, so it stays empty until getChapterList has
        // appended chapters and notified this adapter.
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        // Captions are added in the same order as views above: course study, all exercises, memory
        // college.
        title.add("课程学习");
        title.add("全部练习");
        title.add("记忆学院");
        //-------recycleview first
        mRecyclerView1 = view1.findViewById(R.id.bigrbh_detail_recyclerview);
        // The same id is looked up on each page view. Each page inflates its own layout, so each
        // lookup returns a separate view.
        mRecyclerView2 = view2.findViewById(R.id.bigrbh_detail_recyclerview);
        mRecyclerView3 = view3.findViewById(R.id.bigrbh_detail_recyclerview);
        horizontalRecyclerView = view1.findViewById(R.id.horizontal_recyclerview);

        courseHorizontalStudyAdapter = new CourseHorizontalStudyAdapter(getActivity(), list_h1);
        // Five columns per row, so for example twelve chapters fill three rows of five, five and
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);//每行5列

        horizontalRecyclerView.setLayoutManager(gridLayoutManager);
        horizontalRecyclerView.setAdapter(courseHorizontalStudyAdapter);
        // Reads list_h2, which stays empty until a getCourseList response arrives.
        courseStudyAdapter = new CourseStudyAdapter(getActivity(), list_h2, flag);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView1.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setAdapter(courseStudyAdapter);


        // The token is handed over when the adapter is built, so the adapter keeps whatever value
        // was stored at that moment, possibly null.
        allStudyAdapter = new AllStudyAdapter(getActivity(), list_h, token);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        mRecyclerView2.setLayoutManager(manager2);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setAdapter(allStudyAdapter);
        // Resets this shared static to an empty string every time the view is created, before any
        // data is loaded.
        CommonValue.SubmitQuestion = "";
        // Unselected tabs use grey #777777. The selected colour is given in ARGB form, with ff as
        // full opacity.
        tabLayout.setTabTextColors(Color.parseColor("#777777"), Color.parseColor("#ffd0021b"));
        // The pager has its own ViewPageAdapter. nexPager, prePager and the chapter callback
        // refresh the ListViewAdapter field, not this one.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter();
        pager.setAdapter(viewPageAdapter);
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the tab selection
        // and the pager page in step. The pager adapter must therefore be set first.
        tabLayout.setupWithViewPager(pager);

        // A tap on a grid chapter loads that chapter's courses into list_h2 but leaves index
        // unchanged, so the paged ListView keeps showing its current chapter.
        courseHorizontalStudyAdapter.setRecyclerItemClickListener(new CourseHorizontalStudyAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int Positions, List<ChapterEntity.ResultBean> resultBeanList) {
                getCourseList(list_h1.get(Positions).getId());
            }
        });
        // Only getChapterList opens LoginActivity when no token is stored. The other two loads
        // either skip the request or send it without the token.
        getChapterList();
        // The three requests run independently and their responses may arrive in any order. Each
        // callback touches only its own list or views, so the order does not matter.
        getQuJiYiList();
        getAllList();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the two image buttons register this fragment as listener, so other ids fall through
        // the switch without effect.
        switch (v.getId()) {
            case R.id.prePager:
                prePager();
                break;
            case R.id.nexPager:
                nexPager();
                break;
        }
    }

    /**
     * Moves one chapter forward by first incrementing index and then checking it against list_h1.
     * This way the bound check uses the value the adapter would see.
     */
    private void nexPager() {
        //当前ViewPage第一个item的下标
        index++;
        Log.i("nexPager", index + "..");
        // For example, with four chapters and index 3, the increment gives 4, which is greater
        // than 3, so the toast is shown and index returns to 3. With an empty list the limit is
        // -1, so any tap is undone.
        if (index > list_h1.size() - 1) {//如果大于该集合的最大值
            //最后一页
            Toast.makeText(getActivity(), "已经是最后一章了", Toast.LENGTH_LONG).show();
            index--;
            return;
        }
        // Rebuilding the ListView makes getCount and getView read the new index and show the next
        // chapter.
        adapter.notifyDataSetChanged();
    }

    private void checkButton() {//判断当前页面的上下页按钮可用不可用
        if (index <= 0) {//当前是第一页,设置上一页按钮不可用
            prePager.setVisibility(View.INVISIBLE);
            nexPager.setVisibility(View.VISIBLE);
        } else if (list.size() - index * pagerCount <= pagerCount) {//如果当前页的item数小于pagerCount个
            //最后一页
            nexPager.setVisibility(View.INVISIBLE);
            prePager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves one chapter back using the same pattern of step, check and undo as nexPager.
     */
    private void prePager() {
        index--;
        // From index 0 the decrement gives -1, so the toast is shown and index returns to 0. Index
        // therefore never stays negative.
        if (index < 0) {//不能允许比0小
            Toast.makeText(getActivity(), "已经是第一章了", Toast.LENGTH_LONG).show();
            index++;
            return;
        }
        Log.i("prePager", index + "..");
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests all chapters with the token header. On success it appends them to list_h1,
     * refreshes both chapter views and loads the courses of the first chapter, so the course list
     * has content without any tap.
     */
    public void getChapterList() {
        // The list is cleared before the request goes out and no adapter is notified here, so the
        // adapters next see list_h1 when the callback adds the new chapters.
        list_h1.clear();
        if (!TextUtils.isEmpty(token)) {
            // The body is an empty string sent with a JSON content type, and the server is
            // identified only by the token header.
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/college/getCourseChapter")
                    .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new ChapterCallback() {
                        @Override
                        public void onResponse(ChapterEntity response, int id) {
                            super.onResponse(response, id);
                            // A code of 0 means success. Any other code goes to the branch below
                            // and shows the server's message.
                            if (response.getCode() == 0) {
                                list_h1.addAll(response.getResult());
                                adapter.notifyDataSetChanged();

                                // Loading courses only when at least one chapter exists avoids
                                // calling get(0) on an empty result. The first chapter's id is
                                // used because the ListView also starts at index 0.
                                if (response.getResult().size() > 0)
                                getCourseList(response.getResult().get(0).getId()); // 取出下一级目录
                                courseHorizontalStudyAdapter.notifyDataSetChanged();
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                                // Code 88 additionally sends the user to LoginActivity after the
                                // message toast. Other non-zero codes only show the toast.
                                if (response.getCode() == 88) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures only reach the parent callback, so on a network error
                            // list_h1 stays empty and both chapter views show nothing.
                            super.onError(call, e, id);
                        }
                    });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Loads the courses of one chapter. It is called from the chapter callback with the first
     * chapter's id and from the grid with the tapped chapter's id.
     */
    public void getCourseList(int chapterid) {
        // Clearing happens even when there is no token. In that case no request follows and
        // courseStudyAdapter is not notified.
        list_h2.clear();
        if (!TextUtils.isEmpty(token)) {
            // The body is the JSON of an AccordChapterBean built from chapterid, sent with the
            // token header.
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/college/getCourse")
                    .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AccordChapterBean(chapterid)))
                    .build()
                    .execute(new CourseListCallback() {
                        @Override
                        public void onResponse(CourseListEntity response, int id) {
                            super.onResponse(response, id);
                            // On success the new courses are appended to the list cleared above,
                            // and courseStudyAdapter is told to redraw.
                            if (response.getCode() == 0) {
                                list_h2.addAll(response.getResult());
                                courseStudyAdapter.notifyDataSetChanged();
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    /**
     * Loads exercises and appends them to list_h. With both token and userId it sends the token
     * header and the bean that includes userId. Otherwise it sends no header and uses the
     * eight-argument bean. The same limit and offset values go out in both cases.
     */
    public void getAllList() {
        // Emptied before every load so that the callback's appended exercises replace the earlier
        // ones instead of being added to them.
        list_h.clear();
        String book = "";
        String courseCode = "";
        String exerciseName = "";
        String grade = "";
        // A limit of 100 with offset 1 asks for a single batch, and no further loads are made from
        // this fragment.
        int limit = 100;
        int offset = 1;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseList")
                    .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AllExpereniceBean(book, courseCode, exerciseName, grade, limit, offset, "", "", userId)))
                    .build()
                    .execute(new PractiseListCallback() {
                        @Override
                        public void onResponse(PractiseListEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                // The exercises sit one level deeper than in the other endpoints,
                                // under result.list, so getList() is read here.
                                list_h.addAll(response.getResult().getList());
                                allStudyAdapter.notifyDataSetChanged();
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        } else {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/exercise/getExerciseList")
                    .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new AllExpereniceBean(book, courseCode, exerciseName, grade, limit, offset, "", "")))
                    .build()
                    .execute(new PractiseListCallback() {
                        @Override
                        public void onResponse(PractiseListEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode() == 0) {
                                // This branch handles the response exactly like the token branch
                                // above, appending to list_h and notifying allStudyAdapter.
                                list_h.addAll(response.getResult().getList());
                                allStudyAdapter.notifyDataSetChanged();
                            } else if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    /*获取记忆学院列表数据*/
    public void getQuJiYiList() {
        // Sends no request and shows no login screen when the token is empty, so the third page
        // keeps the content from its layout file.
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils
                    .postString()
                    .url(CommonValue.baseUrl + "/api/college/getCollegeList")
                    .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new QuJIYICallback() {
                        @Override
                        public void onResponse(QuJiYiEntity response, int id) {
                            super.onResponse(response, id);
                            // The view-filling branch also needs an attached activity, because
                            // Glide.with and the intents below use getActivity(). A detached
                            // fragment with code 0 does nothing, and no toast is shown either.
                            if (response.getCode() == 0 && getActivity() != null) {
                                // Exactly one video fills only the first row and hides the other
                                // two. The branches for two, three and more than three videos each
                                // fill one more row. With zero videos no branch matches, so all
                                // three rows keep their layout defaults.
                                if (response.getResult().getVideos().size() == 1) {

                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(0).getPicture()).into(course1);
                                    // This method never sets rows back to VISIBLE, so a row hidden
                                    // here stays hidden for the life of view3.
                                    layout2.setVisibility(View.GONE);
                                    layout3.setVisibility(View.GONE);
                                    // Empty or null titles and introductions are skipped, so the
                                    // layout's own placeholder text stays in place instead of
                                    // being cleared.
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getTitle())) {
                                        name0.setText(response.getResult().getVideos().get(0).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getIntroduce())) {
                                        title0.setText(response.getResult().getVideos().get(0).getIntroduce());
                                    }
                                    // The listener keeps a reference to response and reads the
                                    // video's fields when tapped, not when attached, so the intent
                                    // extras come from this same response.
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(0).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(0).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(0).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(0).getTitle());
                                            // playTimes and the id are turned into strings with +
                                            // "", so the receiving activity reads them as String
                                            // extras.
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(0).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(0).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(0).getCreateTime());
                                            // Every video intent in this method sends the same
                                            // flag value "0".
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });

                                } else if (response.getResult().getVideos().size() == 2) {
                                    // Two videos fill the first two rows and only the third row is
                                    // hidden.
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(0).getPicture()).into(course1);
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(1).getPicture()).into(course2);
                                    layout3.setVisibility(View.GONE);
                                    // The title and introduction of each video are set only when
                                    // non-empty, the same as in the one-video branch.
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getTitle())) {
                                        name0.setText(response.getResult().getVideos().get(0).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getTitle())) {
                                        name1.setText(response.getResult().getVideos().get(1).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getIntroduce())) {
                                        title0.setText(response.getResult().getVideos().get(0).getIntroduce());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getIntroduce())) {
                                        title1.setText(response.getResult().getVideos().get(1).getIntroduce());
                                    }
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(0).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(0).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(0).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(0).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(0).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(0).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(0).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                    // The second row opens video 1, mirroring layout1's handler
                                    // for video 0.
                                    layout2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(1).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(1).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(1).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(1).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(1).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(1).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(1).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });

                                } else if (response.getResult().getVideos().size() == 3) {
                                    // Exactly three videos fill all three rows and hide none of
                                    // them.
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(0).getPicture()).into(course1);
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(1).getPicture()).into(course2);
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(2).getPicture()).into(course3);
                                    // The texts are set in a different order here than in the
                                    // smaller branches, but each view still gets the same video's
                                    // data, so the result is the same.
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getTitle())) {
                                        name1.setText(response.getResult().getVideos().get(1).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(2).getTitle())) {
                                        name2.setText(response.getResult().getVideos().get(2).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getIntroduce())) {
                                        title1.setText(response.getResult().getVideos().get(1).getIntroduce());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(2).getIntroduce())) {
                                        title2.setText(response.getResult().getVideos().get(2).getIntroduce());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getTitle())) {
                                        name0.setText(response.getResult().getVideos().get(0).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getIntroduce())) {
                                        title0.setText(response.getResult().getVideos().get(0).getIntroduce());
                                    }
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(0).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(0).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(0).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(0).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(0).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(0).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(0).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                    layout2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(1).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(1).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(1).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(1).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(1).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(1).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(1).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                    // The third row opens video 2. It is handled only in this
                                    // branch and the one below, so with fewer videos layout3 is
                                    // hidden and gets no handler.
                                    layout3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(2).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(2).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(2).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(2).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(2).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(2).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(2).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                } else if (response.getResult().getVideos().size() > 3) {
                                    // Counts above three land here. This branch matches the
                                    // three-video one, so any videos past the third are not shown.
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(0).getPicture()).into(course1);
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(1).getPicture()).into(course2);
                                    Glide.with(getActivity()).load(response.getResult().getVideos().get(2).getPicture()).into(course3);
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getTitle())) {
                                        name1.setText(response.getResult().getVideos().get(1).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(2).getTitle())) {
                                        name2.setText(response.getResult().getVideos().get(2).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(1).getIntroduce())) {
                                        title1.setText(response.getResult().getVideos().get(1).getIntroduce());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(2).getIntroduce())) {
                                        title2.setText(response.getResult().getVideos().get(2).getIntroduce());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getTitle())) {
                                        name0.setText(response.getResult().getVideos().get(0).getTitle());
                                    }
                                    if (!TextUtils.isEmpty(response.getResult().getVideos().get(0).getIntroduce())) {
                                        title0.setText(response.getResult().getVideos().get(0).getIntroduce());
                                    }
                                    // The handlers here are the same as in the three-video branch.
                                    // Each row opens the video at the same position, 0, 1 or 2.
                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(0).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(0).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(0).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(0).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(0).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(0).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(0).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                    layout2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(1).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(1).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(1).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(1).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(1).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(1).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(1).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                    layout3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), PlayVideoCourseActivity.class);
                                            intent.putExtra("course", response.getResult().getVideos().get(2).getVideo());
                                            intent.putExtra("content", response.getResult().getVideos().get(2).getContent());
                                            intent.putExtra("pic", response.getResult().getVideos().get(2).getPicture());
                                            intent.putExtra("title", response.getResult().getVideos().get(2).getTitle());
                                            intent.putExtra("playTimes", response.getResult().getVideos().get(2).getPlayTimes() + "");
                                            intent.putExtra("resourceId", response.getResult().getVideos().get(2).getId() + "");
                                            intent.putExtra("createTime", response.getResult().getVideos().get(2).getCreateTime());
                                            intent.putExtra("flag", "0");
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // Articles follow the same one-to-three pattern on cover, cover1,
                                // cover2 and layout4 to layout6. Zero articles leave the article
                                // rows as the layout defines them.
                                if (response.getResult().getArticles().size() == 1) {
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(0).getPicture()).into(cover);
                                    layout5.setVisibility(View.GONE);
                                    layout6.setVisibility(View.GONE);
                                    // Unlike the video rows, article titles and introductions are
                                    // set without an empty check, so a null or empty value clears
                                    // the placeholder text.
                                    name3.setText(response.getResult().getArticles().get(0).getTitle());
                                    title3.setText(response.getResult().getArticles().get(0).getIntroduce());
                                    layout4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            // The id goes out as a string, and the page title
                                            // extra is the fixed text used by every article intent
                                            // in this method.
                                            intent.putExtra("id", response.getResult().getArticles().get(0).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(0).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(0).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(0).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(0).getPressNum() + "");
                                            // Logs the press count of the article being opened
                                            // each time its row is tapped.
                                            Log.i("pressNumber", response.getResult().getArticles().get(0).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                } else if (response.getResult().getArticles().size() == 2) {
                                    // Two articles fill the first two rows and only layout6 is
                                    // hidden.
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(0).getPicture()).into(cover);
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(1).getPicture()).into(cover1);
                                    layout6.setVisibility(View.GONE);
                                    name3.setText(response.getResult().getArticles().get(0).getTitle());
                                    name4.setText(response.getResult().getArticles().get(1).getTitle());
                                    title3.setText(response.getResult().getArticles().get(0).getIntroduce());
                                    title4.setText(response.getResult().getArticles().get(1).getIntroduce());
                                    layout4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(0).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(0).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(0).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(0).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(0).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(0).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    // The second article row opens article 1 with the same set of
                                    // extras as article 0.
                                    layout5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(1).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(1).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(1).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(1).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(1).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(1).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                } else if (response.getResult().getArticles().size() == 3) {
                                    // Three articles fill all three rows and hide none.
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(0).getPicture()).into(cover);
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(1).getPicture()).into(cover1);
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(2).getPicture()).into(cover2);

                                    name3.setText(response.getResult().getArticles().get(0).getTitle());
                                    name4.setText(response.getResult().getArticles().get(1).getTitle());
                                    name5.setText(response.getResult().getArticles().get(2).getTitle());
                                    title3.setText(response.getResult().getArticles().get(0).getIntroduce());
                                    title4.setText(response.getResult().getArticles().get(1).getIntroduce());
                                    title5.setText(response.getResult().getArticles().get(2).getIntroduce());
                                    layout4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(0).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(0).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(0).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(0).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(0).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(0).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    layout5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(1).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(1).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(1).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(1).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(1).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(1).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    // layout6 gets a handler only here and in the branch for more
                                    // than three articles. With fewer articles it is hidden.
                                    layout6.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(2).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(2).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(2).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(2).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(2).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(2).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                } else if (response.getResult().getArticles().size() > 3) {
                                    // Counts above three land here and show only the first three
                                    // articles.
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(0).getPicture()).into(cover);
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(1).getPicture()).into(cover1);
                                    Glide.with(getActivity()).load(response.getResult().getArticles().get(2).getPicture()).into(cover2);
                                    name3.setText(response.getResult().getArticles().get(0).getTitle());
                                    name4.setText(response.getResult().getArticles().get(1).getTitle());
                                    name5.setText(response.getResult().getArticles().get(2).getTitle());
                                    title3.setText(response.getResult().getArticles().get(0).getIntroduce());
                                    title4.setText(response.getResult().getArticles().get(1).getIntroduce());
                                    title5.setText(response.getResult().getArticles().get(2).getIntroduce());
                                    // The handlers below are the same as in the three-article
                                    // branch and use positions 0, 1 and 2 only.
                                    layout4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(0).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(0).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(0).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(0).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(0).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(0).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    layout5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(1).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(1).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(1).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(1).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(1).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(1).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                    layout6.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), ArticalDetailActivity.class);
                                            intent.putExtra("id", response.getResult().getArticles().get(2).getId() + "");
                                            intent.putExtra("articleTitle", "学院资讯");
                                            intent.putExtra("contentTitle", response.getResult().getArticles().get(2).getTitle());
                                            intent.putExtra("content", response.getResult().getArticles().get(2).getContent());
                                            intent.putExtra("picture", response.getResult().getArticles().get(2).getPicture());
                                            intent.putExtra("pressNum", response.getResult().getArticles().get(2).getPressNum() + "");
                                            Log.i("pressNumber", response.getResult().getArticles().get(2).getPressNum() + "");
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                // A non-zero code shows the server's message only when an activity
                                // is attached, because Toast needs a context.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors are only passed to the parent callback, so the third page
                            // keeps whatever its layout shows.
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    //ViewPage页面的适配器
    class ViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always 3, the number of pages added in onCreateView.
            return views.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view from the container but keeps it in views, so instantiateItem
            // can add the same view back with its state intact.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the stored page and returns the view itself as the page key. isViewFromObject
            // relies on this when it compares by identity.
            container.addView(views.get(position));
            Log.d("tag", String.valueOf(position));
            return views.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab captions used by setupWithViewPager, in the order of views.
            return title.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }

    //上下切换页面的适配器
    class ListViewAdapter extends BaseAdapter {
        /**
         * Returns the number of chapters on the current page, which is pagerCount or fewer near
         * the end. With pagerCount 1 this is 1 whenever index points at a chapter and 0 while
         * list_h1 is empty.
         */
        @Override
        public int getCount() {
            //计算当前页之前的item条数
            int temp = index * pagerCount;
            // For example, with 4 chapters and index 3, temp is 3 and 4 - 3 = 1 is not less than
            // 1, so 1 is returned. With no chapters and index 0, 0 - 0 = 0 is less than 1, so 0 is
            // returned.
            if (list_h1.size() - temp < pagerCount) {
                return list_h1.size() - temp;
            }
            return pagerCount;
        }

        @Override
        public Object getItem(int position) {
            // getView reads chapters straight from list_h1, so this and getItemId return fixed
            // values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new pager_item row on every call, without reusing convertView. With one
            // row per page this runs once per refresh.
            View view = LayoutInflater.from(getActivity()).
                    inflate(R.layout.pager_item, parent, false);
            TextView textName = view.findViewById(R.id.name);
            TextView textdijizhang = view.findViewById(R.id.dijizhang);
            //当前item在整个集合中的下标
            int CurrentIndex = position + index * pagerCount;
            // CurrentIndex maps the row to a chapter. With position 0, index 2 and pagerCount 1 it
            // is 0 + 2 * 1 = 2, the third chapter, whose content and name are shown.
            textName.setText(list_h1.get(CurrentIndex).getContent());
            textdijizhang.setText(list_h1.get(CurrentIndex).getName());
            return view;
        }
    }
}
