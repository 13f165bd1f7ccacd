/*
 * Plays one course video in a Jiaozi player and shows two swipeable tabs: the video's HTML
 * description, and a comment list with a box for adding a comment. onCreate reads the video URL,
 * texts, resourceId and flag from the launching Intent and the login token from the "getToken"
 * preferences, builds both pages and loads the comments. Then, depending on flag, it reports a
 * play to one of two endpoints and fetches the collection state, or hides the collect buttons.
 * Every server call posts JSON with a "token" header; with no stored token it is either skipped or
 * replaced by opening LoginActivity. onPause and onResume pair accelerometer registration with
 * pausing and resuming the player.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.adapter.CommentRecyclerAdapter;
import com.quatatec.education.bean.AddCollectionBean;
import com.quatatec.education.bean.CourseInfoBean;
import com.quatatec.education.bean.IndexPlayTimesBean;
import com.quatatec.education.bean.PlayTimesBean;
import com.quatatec.education.bean.VideoCommentBean;
import com.quatatec.education.bean.VideoPlayCommentBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.callback.CouresInfoCallback;
import com.quatatec.education.callback.VideoPlayCommentCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.entity.CoureseInfoEntity;
import com.quatatec.education.entity.VideoPlayCommentEntity;
import com.quatatec.education.util.MyJzvdStd;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PlayVideoCourseActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager pager;
    /**
     * views and title are parallel lists read by ViewPageAdapter: index 0 is the description page
     * and index 1 the comment page, so a page added to one list needs its label added to the other
     * at the same index.
     */
    List<View> views;
    List<String> title;
    private RecyclerView mRecyclerView1 = null;
    private RecyclerView mRecyclerView2 = null;
    private RelativeLayout play_video_layout;
    private NiceImageView niceImage;
    private TextView contentTv;
    private TextView titleTv;
    private TextView date;
    private ImageView backArrow;
    private EditText editComment;//编辑评论
    private String videoUrl = "";
    private String content = "";
    private String intentTitle = "";
    private String createTime = "";
    private String playTimes = "";
    private String resourceId = "";
    /**
     * flag picks the mode at the end of onCreate: "1" hides both collect buttons and reports an
     * experience-course play; "2" fetches the collection state and reports a course play; "0" only
     * hides the buttons. Any other value leaves the buttons as the layout has them and sends
     * neither play report.
     */
    private String flag = "";
    private ImageView play_video;
    SharedPreferences myPreference;
    /**
     * Read once in onCreate; every request method below tests it with TextUtils.isEmpty, so both
     * null and "" count as logged out.
     */
    String token;
    private CommentRecyclerAdapter commentRecyclerAdapter;
    /**
     * The same list object is handed to CommentRecyclerAdapter, so getCommetList clears and
     * refills it in place and then notifies the adapter, rather than assigning a new list.
     */
    private List<VideoPlayCommentEntity.ResultBean> list_h;
    /**
     * myCollect adds the course to the collection and myCollect1 removes it. After a successful
     * add or cancel, or an answer from getCourseInfo, exactly one of the two is visible.
     */
    private ImageView myCollect;
    private ImageView myCollect1;
    private String pic = "";
    private TextView playCount;
    /**
     * Created in initData, registered with the accelerometer in onResume and unregistered in
     * onPause, so the Jzvd auto-fullscreen listener only gets readings while this screen is in
     * front.
     */
    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_course);
        list_h = new ArrayList<>();
        // The same "getToken" preferences also hold the "photo" URL, loaded below into the avatar
        // on the comment page.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("course");
        content = intent.getStringExtra("content");
        intentTitle = intent.getStringExtra("title");
        // Video URL, title and, below, pic are also copied into static CommonValue fields, which
        // keep the values after this activity finishes.
        CommonValue.videoUrl = videoUrl;
        CommonValue.videoTitle = intentTitle;
        resourceId = intent.getStringExtra("resourceId");
        pic = intent.getStringExtra("pic");
        flag = intent.getStringExtra("flag");
        CommonValue.pic = pic;
        createTime = intent.getStringExtra("createTime");
        playTimes = intent.getStringExtra("playTimes");
        pager = (ViewPager) findViewById(R.id.vp_1);
        tabLayout = (TabLayout) findViewById(R.id.ftl_1);
        titleTv = (TextView) findViewById(R.id.titleTv);
        date = (TextView) findViewById(R.id.date);
        myCollect = (ImageView) findViewById(R.id.myCollect);
        myCollect1 = (ImageView) findViewById(R.id.myCollect1);
        playCount = (TextView) findViewById(R.id.play_count);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with "" means a missing extra is shown as the text "null" instead of null
        // being passed to setText.
        date.setText("" + createTime);
        titleTv.setText("" + intentTitle);
        views = new ArrayList<>();
        //创建View的集合，用于放置page页的数据；
        title = new ArrayList<>();
        //创建数据来源集合
        LayoutInflater inflater = LayoutInflater.from(this);
        //自定义的视图页，引入布局
        View view1 = inflater.inflate(R.layout.view6, null);
        //引入自定义视图页布局2
        View view2 = inflater.inflate(R.layout.view7, null);

        // The order of the adds fixes the tab order: the description page is first and the comment
        // page second, matching the two labels added to title.
        views.add(view1);
        //将自定义视图页的加入View数据来源集合
        views.add(view2);
        //将自定义视图页的加入View数据来源集合
        title.add("视频详情");
        title.add("评论");
        //数据来源
        contentTv = (TextView) view1.findViewById(R.id.content);
        // content is the Intent's HTML; RichText renders it into the description page instead of
        // showing the raw markup.
        RichText.fromHtml(content).into(contentTv);
        editComment = (EditText) view2.findViewById(R.id.editComment);
        niceImage = (NiceImageView) view2.findViewById(R.id.niceImage);
        mRecyclerView2 = (RecyclerView) view2.findViewById(R.id.comment_recyclerview);
        play_video_layout = (RelativeLayout) findViewById(R.id.play_video_layout);
        commentRecyclerAdapter = new CommentRecyclerAdapter(this, list_h);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView2.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setAdapter(commentRecyclerAdapter);
        String myUrl = myPreference.getString("photo", null);
        Glide.with(this).load(myUrl).into(niceImage);
        tabLayout.setTabTextColors(Color.parseColor("#777777"), Color.parseColor("#ffd0021b"));
        //设置tab的字体颜色，一般灰色，选中红色
        ViewPageAdapter adapter = new ViewPageAdapter();
        // setupWithViewPager below takes its tab labels from ViewPageAdapter.getPageTitle, that is
        // from title.
        pager.setAdapter(adapter);
        // 将view加入到内容展示集合中
        tabLayout.setupWithViewPager(pager);
        // 实现关联操作
        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts the comment and consumes the event. For
                // any other action, returning false leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    editComment.setFocusable(true);
                    //发送,回车
                    InputMethodManager inputMethodManager = ((InputMethodManager) editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    // The keyboard is hidden through the window token of whichever view has focus
                    // at that moment, before the request is sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //发表视频评论
                    playVideoComment(resourceId);
                    return true;
                }
                return false;
            }
        });
        myCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加收藏
                addCollection(resourceId);
            }
        });
        myCollect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消收藏
                cancelCollection(resourceId);
            }
        });
        //展示列表评论
        getCommetList(resourceId);
        // Comments were already requested for every flag; the branches differ only in which
        // collect buttons are shown and which play counter is called. flag.equals is called on the
        // extra directly, so the launching Intent has to supply "flag".
        if (flag.equals("1")) {
            myCollect.setVisibility(View.GONE);
            myCollect1.setVisibility(View.GONE);
            // The number shown is the playTimes extra. The play report sent below does not update
            // this text.
            playCount.setText(playTimes + "次播放");
            //磨课实验视频
            getIndexCoursePlayTimes(resourceId);
        } else if (flag.equals("2")) {
            // The collect buttons keep their layout visibility until getCourseInfo answers and
            // shows exactly one of them.
            playCount.setText(playTimes + "次播放");
            //课程信息
            getCourseInfo(resourceId);
            //课程播放次数
            getCoursePlayTimes(resourceId);
        } else if (flag.equals("0")) {
            myCollect.setVisibility(View.GONE);
            myCollect1.setVisibility(View.GONE);
        }
        // initData runs last and creates mSensorManager. onResume relies on that field, and
        // onCreate finishes before onResume, so it is set by then.
        initData();
    }


    private void initData() {
        // Sets up the player with the Intent's URL and title in normal-screen mode, with the pic
        // image as its thumbnail stretched to fill the view.
        MyJzvdStd jzvdStd = (MyJzvdStd) findViewById(R.id.jiaozi_videoplayer);
        jzvdStd.setUp(videoUrl
                , intentTitle, Jzvd.SCREEN_NORMAL);
        jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(pic).into(jzvdStd.thumbImageView);
        jzvdStd.seekToInAdvance = 0;
        MyJzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates stop while the screen is hidden and are registered again in onResume, so
        // these two calls must stay paired.
        mSensorManager.unregisterListener(mSensorEventListener);
        MyJzvdStd.clearSavedProgress(this, null);
        MyJzvdStd.goOnPlayOnPause();
        // Portrait is requested on both pause and resume, so coming back to this screen never
        // starts in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default accelerometer is looked up on every resume and registered at normal delay
        // with the listener built in initData.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        MyJzvdStd.goOnPlayOnResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
    }


    //ViewPage里面的内容展示
    class ViewPageAdapter extends PagerAdapter {
        @Override
        //设置数据的集合长度
        public int getCount() {
            // The page count follows views, and getPageTitle indexes title by the same position,
            // so both lists must have the same length.
            return views.size();
        }

        @Override
        //一个view对象是否与给定的对象关联
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so comparing by
            // identity is enough to match a page to its view.
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The two page views are created once in onCreate and only attached and detached here.
            // destroyItem removes the same instance, and the next instantiateItem adds it back
            // with its state kept.
            container.addView(views.get(position));
            //将视图页加入到容器里
            Log.d("tag", String.valueOf(position));
            return views.get(position);
        }

        @Override
        //销毁方法，从容器中移除单个item
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
            //设置子项的标题，位置根据视图页出现情况从0开始
        }
    }

    /**
     * Posts the comment box's text, resourceId as an int and the type code "03". resourceId must
     * be a decimal integer string because Integer.parseInt is applied to it. Code 0 reloads the
     * list from the server, code 10 shows the prohibited-content message, and any other code shows
     * the server's msg. Without a token, LoginActivity is opened instead.
     */
    public void playVideoComment(final String resourceId) {
        //发表评论
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/college/addComment")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new VideoCommentBean(editComment.getText().toString(), Integer.parseInt(resourceId), "03")))
                    .build()
                    .execute(new AuthCodeCallback() {
                        @Override
                        public void onResponse(AuthenMessageEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                //获取普通评论列表
                                getCommetList(resourceId);
                                Toast.makeText(PlayVideoCourseActivity.this, "发表成功", Toast.LENGTH_LONG).show();
                            } else if (response.getCode() == 10) {
                                Toast.makeText(PlayVideoCourseActivity.this, "存在违禁内容,请确认后发表", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void getCommetList(final String resourceId) {
        // The list is emptied before the request, and the adapter told so, so a reload after posting
        // replaces the old comments instead of appending to them. Without a token nothing is
        // fetched and, unlike posting, no login screen is opened.
        list_h.clear();
        commentRecyclerAdapter.notifyDataSetChanged();
        //基于某一个课程的所有评论信息
        if (!TextUtils.isEmpty(token)) {
            // Uses the same resourceId and "03" code that playVideoComment posts with.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/getCommonList")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new VideoPlayCommentBean(Integer.parseInt(resourceId), "03")))
                    .build()
                    .execute(new VideoPlayCommentCallback() {
                        @Override
                        public void onResponse(VideoPlayCommentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                // The results are appended to list_h, which was emptied before the
                                // request, so after one reload the list holds exactly what the
                                // server returned.
                                list_h.addAll(response.getResult());
                                commentRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        }
    }

    /**
     * Reports one play of a course, used for flag "2". The response is parsed with
     * VideoPlayCommentCallback, but only code and msg are read. A nonzero code shows msg; success
     * changes nothing on screen.
     */
    public void getCoursePlayTimes(final String resourceId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/college/addCoursePayTime")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new PlayTimesBean(Integer.parseInt(resourceId))))
                    .build()
                    .execute(new VideoPlayCommentCallback() {
                        @Override
                        public void onResponse(VideoPlayCommentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() != 0) {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        }
    }

    /**
     * Same as getCoursePlayTimes but for flag "1", sending IndexPlayTimesBean to the
     * experience-course endpoint. Only a failure code has a visible effect.
     */
    public void getIndexCoursePlayTimes(final String resourceId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/addExperienceCourse")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new IndexPlayTimesBean(Integer.parseInt(resourceId))))
                    .build()
                    .execute(new VideoPlayCommentCallback() {
                        @Override
                        public void onResponse(VideoPlayCommentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() != 0) {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        }
    }

    /**
     * Fetches the course's information only to read isCollect. A value of 1 shows the remove
     * button myCollect1; any other value shows the add button myCollect. With no token, both
     * buttons keep their layout visibility.
     */
    public void getCourseInfo(final String resourceId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/college/getCourseInfo")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new CourseInfoBean(Integer.parseInt(resourceId))))
                    .build()
                    .execute(new CouresInfoCallback() {
                        @Override
                        public void onResponse(CoureseInfoEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                if (response.getResult().getIsCollect() == 1) {
                                    myCollect1.setVisibility(View.VISIBLE);
                                    myCollect.setVisibility(View.GONE);
                                } else {
                                    myCollect1.setVisibility(View.GONE);
                                    myCollect.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        }
    }

    /**
     * On success, switches to myCollect1 so the next tap cancels. On failure, shows msg and leaves
     * the buttons as they were. Without a token, opens LoginActivity.
     */
    public void addCollection(final String resourceId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/college/addCollection")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AddCollectionBean(Integer.parseInt(resourceId))))
                    .build()
                    .execute(new VideoPlayCommentCallback() {
                        @Override
                        public void onResponse(VideoPlayCommentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                Toast.makeText(PlayVideoCourseActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
                                myCollect1.setVisibility(View.VISIBLE);
                                myCollect.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sends the same AddCollectionBean body as addCollection, but to the cancel endpoint. Success
     * shows myCollect again so the course can be re-added.
     */
    public void cancelCollection(final String resourceId) {
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/college/cancelCollection")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new AddCollectionBean(Integer.parseInt(resourceId))))
                    .build()
                    .execute(new VideoPlayCommentCallback() {
                        @Override
                        public void onResponse(VideoPlayCommentEntity response, int id) {
                            super.onResponse(response, id);
                            setCode(response.getCode());
                            if (response.getCode() == 0) {
                                Toast.makeText(PlayVideoCourseActivity.this, "取消收藏", Toast.LENGTH_LONG).show();
                                myCollect1.setVisibility(View.GONE);
                                myCollect.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(PlayVideoCourseActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call request, Exception e, int id) {
                            super.onError(request, e, id);
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
