/*
 * Builds the app's home screen as a support-library fragment. onCreateView inflates the layout,
 * caches its views, reads a saved token and wires the tiles to their activities, then calls
 * getBannerList. getBannerList posts to the server and, on success, fills the shared course list
 * and the parallel image and title lists. Those lists drive up to three course cards and an
 * auto-playing banner. The course cards and the more button read that same list, so they only
 * carry data once the response has arrived. searchList is a separate request that needs the stored
 * token and hands matching results to a search screen.
 */
package com.quatatec.education.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.activity.AttentionActivity;
import com.quatatec.education.activity.ChineseCourseActivity;
import com.quatatec.education.activity.CommonWebViewActivity;
import com.quatatec.education.activity.DiLiCourseActivity;
import com.quatatec.education.activity.EnglishCourseActivity;
import com.quatatec.education.activity.HuaXueCourseActivity;
import com.quatatec.education.activity.LiShiCourseActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MathsCourseActivity;
import com.quatatec.education.activity.MessageActivity;
import com.quatatec.education.activity.MoreVideoActivity;
import com.quatatec.education.activity.MyCourseActivity;
import com.quatatec.education.activity.MyPractiseActivity;
import com.quatatec.education.activity.NewSearchCourseActivity;
import com.quatatec.education.activity.NumberBePicActivity;
import com.quatatec.education.activity.PlayVideoCourseActivity;
import com.quatatec.education.activity.SearchCourseActivity;
import com.quatatec.education.activity.ShengWuCourseActivity;
import com.quatatec.education.activity.WuLiCourseActivity;
import com.quatatec.education.activity.ZhengZhiCourseActivity;
import com.quatatec.education.bean.SearchContentBean;
import com.quatatec.education.callback.IndexBannerCallback;
import com.quatatec.education.callback.SeachListCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.IndexBannerEntity;
import com.quatatec.education.entity.SeachContentEntity;
import com.quatatec.education.util.GlideImageLoader;
import com.quatatec.education.view.SearchEditText;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 首页
 */

public class IndexFragment extends Fragment {

    private TextView mycourse;
    private TextView mypractise;
    private FrameLayout course1;
    private FrameLayout course2;
    private FrameLayout course3;
    private TextView english;
    private TextView chinese;
    private TextView maths;
    private TextView courseTv1;
    private TextView courseTv2;
    private TextView courseTv3;
    private ImageView videoBg1;
    private ImageView videoBg2;
    private ImageView videoBg3;
    private ImageView message;
    /**
     * Sent unchanged as the "flag" extra with each course card's video intent; nothing in this
     * class reassigns it.
     */
    private String flag="1";
    /**
     * Courses from the last banner response, in server order; card n reads index n-1, and the more
     * button passes the whole list. It is created empty in onCreateView, so a click before the
     * response finds no data.
     */
    private List<IndexBannerEntity.ResultBean.ExperienceCoursesBean> list;
    private Banner banner;
    private TextView geography;
    private TextView chemistry;
    private TextView zhengzhi;
    private TextView history;
    private TextView shengwu;
    private TextView dili;
    private TextView numbertopic;
    private TextView zhuanzhulixunlian;
    /**
     * Opened on the "getToken" preferences file in onCreateView, where the token is read once; a
     * token saved later is not seen until the view is created again.
     */
    SharedPreferences myPreference;
    String token;
    private SearchEditText search;
    /**
     * Results of searchList, cleared before each request and passed whole to SearchCourseActivity.
     */
    private ArrayList<SeachContentEntity.ResultBean> searchList;
    /**
     * Parallel to titles: index i of both comes from banner i of the response, so a banner click
     * position also indexes the response's banner list.
     */
    private List<String> images;
    private List<String> titles;
    private TextView more;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view is looked up once per view creation. The click handlers and the network
        // callback use these references, so they must be set before getBannerList runs at the end.
        View view=inflater.inflate(R.layout.index_layout,container,false);
        mycourse = (TextView) view.findViewById(R.id.mycourse);
        mypractise = (TextView) view.findViewById(R.id.mypractise);
        course1 = (FrameLayout) view.findViewById(R.id.course1);
        course2 = (FrameLayout) view.findViewById(R.id.course2);
        course3 = (FrameLayout) view.findViewById(R.id.course3);
        english = (TextView) view.findViewById(R.id.english);
        chinese = (TextView) view.findViewById(R.id.chinese);
        maths = (TextView) view.findViewById(R.id.math);
        courseTv1 = (TextView) view.findViewById(R.id.courseTv1);
        courseTv2 = (TextView) view.findViewById(R.id.courseTv2);
        courseTv3 = (TextView) view.findViewById(R.id.courseTv3);
        videoBg1= (ImageView) view.findViewById(R.id.videoBg1);
        videoBg2= (ImageView) view.findViewById(R.id.videoBg2);
        videoBg3= (ImageView) view.findViewById(R.id.videoBg3);
        message= (ImageView) view.findViewById(R.id.pushMessage);
        // Fresh lists are made each time the view is created, so data from an earlier view is
        // dropped. They must be non-null before getBannerList clears them.
        list=new ArrayList<>();
        searchList=new ArrayList<>();
        images=new ArrayList<>();
        titles=new ArrayList<>();
        // A missing "token" key yields null, and searchList then skips its request.
        myPreference=getActivity().getSharedPreferences("getToken",Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);
        geography= (TextView) view.findViewById(R.id.geography);
        chemistry= (TextView) view.findViewById(R.id.chemistry);
        zhengzhi= (TextView) view.findViewById(R.id.zhengzhi);
        history= (TextView) view.findViewById(R.id.history);
        shengwu= (TextView) view.findViewById(R.id.shengwu);
        dili= (TextView) view.findViewById(R.id.dili);
        numbertopic= (TextView) view.findViewById(R.id.numbertopic);
        zhuanzhulixunlian= (TextView) view.findViewById(R.id.zhuanzhulixunlian);
        search= (SearchEditText) view.findViewById(R.id.search);
        banner= (Banner) view.findViewById(R.id.banner);
        more = (TextView) view.findViewById(R.id.more);
        // Shared static value, reset to an empty string whenever the home view is built.
        CommonValue.SubmitQuestion="";
        mycourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MyCourseActivity.class);
                startActivity(intent);
            }
        });

        mypractise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MyPractiseActivity.class);
                startActivity(intent);
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });

    course1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click before the response sees an empty list and does nothing. Numbers are turned
            // into strings with +"", so a playTimes of 42 becomes "42" and an id of 7 becomes "7".
            if(list!=null&&list.size()!=0)
            {
                Intent intent=new Intent(getActivity(), PlayVideoCourseActivity.class);
                intent.putExtra("course",list.get(0).getVideo());
                intent.putExtra("content",list.get(0).getContent());
                intent.putExtra("pic",list.get(0).getPicture());
                intent.putExtra("title",list.get(0).getTitle());
                intent.putExtra("playTimes",list.get(0).getPlayTimes()+"");
                intent.putExtra("createTime",list.get(0).getCreateTime());
                intent.putExtra("resourceId",list.get(0).getId()+"");
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        }
    });
    course2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The guard only checks that the list is non-empty; this card reads index 1, the
            // second course.
            if(list!=null&&list.size()!=0)
            {
                Intent intent=new Intent(getActivity(), PlayVideoCourseActivity.class);
                intent.putExtra("course",list.get(1).getVideo());
                intent.putExtra("content",list.get(1).getContent());
                intent.putExtra("pic",list.get(1).getPicture());
                intent.putExtra("title",list.get(1).getTitle());
                intent.putExtra("playTimes",list.get(1).getPlayTimes()+"");
                intent.putExtra("createTime",list.get(1).getCreateTime());
                intent.putExtra("resourceId",list.get(1).getId()+"");
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        }
    });
    course3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads index 2, the third course, with the same non-empty guard.
            if(list!=null&&list.size()!=0)
            {
                Intent intent=new Intent(getActivity(), PlayVideoCourseActivity.class);
                intent.putExtra("course",list.get(2).getVideo());
                intent.putExtra("content",list.get(2).getContent());
                intent.putExtra("pic",list.get(2).getPicture());
                intent.putExtra("title",list.get(2).getTitle());
                intent.putExtra("playTimes",list.get(2).getPlayTimes()+"");
                intent.putExtra("createTime",list.get(2).getCreateTime());
                intent.putExtra("resourceId",list.get(2).getId()+"");
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        }
    });
    // The tiles from here through maths start their activity with no extras; the target activity
    // decides what to show.
    english.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), EnglishCourseActivity.class);
            startActivity(intent);
        }
    });
    chinese.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), ChineseCourseActivity.class);
            startActivity(intent);
        }
    });
    zhuanzhulixunlian.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), AttentionActivity.class);
            startActivity(intent);
        }
    });
    // The geography view opens WuLiCourseActivity, while the dili view below opens
    // DiLiCourseActivity.
    geography.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), WuLiCourseActivity.class);
            startActivity(intent);
        }
    });
    chemistry.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), HuaXueCourseActivity.class);
            startActivity(intent);
        }
    });
    zhengzhi.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), ZhengZhiCourseActivity.class);
            startActivity(intent);
        }
    });
    history.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), LiShiCourseActivity.class);
            startActivity(intent);
        }
    });
    shengwu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), ShengWuCourseActivity.class);
            startActivity(intent);
        }
    });
    dili.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), DiLiCourseActivity.class);
            startActivity(intent);
        }
    });
    maths.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), MathsCourseActivity.class);
            startActivity(intent);
        }
    });
    more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), MoreVideoActivity.class);
            Bundle bundle=new Bundle();
            // The cast works because list is the ArrayList made in onCreateView. The receiving
            // activity gets whatever courses were loaded at click time, which may be none.
            bundle.putSerializable("videoList", (Serializable) list);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    });
    numbertopic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), NumberBePicActivity.class);
            startActivity(intent);
        }
    });
    // Alpha runs from 0 to 255, so 210 leaves the search box background slightly translucent.
    // Because the box is not focusable, a tap arrives as a click and opens the search screen
    // instead of editing text here.
    search.getBackground().setAlpha(210);
    search.setFocusable(false);
    search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(getActivity(), NewSearchCourseActivity.class);
            startActivity(intent);
        }
    });
        // Started last so that every view and list is ready when the callback touches them.
        getBannerList();
        return view;
    }
    /**
     * Clears the three lists synchronously, then posts the request without a token header. The
     * callback fills the lists and updates the cards and banner later, when the response
     * completes.
     */
    public void getBannerList(){
        images.clear();
        titles.clear();
        list.clear();
        // The request body is the empty string, sent with a JSON media type.
        OkHttpUtils.postString().url(CommonValue.baseUrl+"/api/getBannerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new IndexBannerCallback() {
                    @Override
                    public void onResponse(final IndexBannerEntity response, int id) {
                        super.onResponse(response, id);
                        // Code 0 is success. Any other code falls to the branch below, which only
                        // acts while the fragment is attached.
                        if (response.getCode() == 0) {
                            // The list is filled before the attachment check, so the click
                            // handlers get the data even when the cards are not redrawn.
                            list.addAll(response.getResult().getExperienceCourses());
                            // Glide.with needs a live activity, so the card updates are skipped if
                            // the fragment has been detached by the time the response arrives.
                            if(getActivity()!=null) {
                                // For example, with two courses the second branch shows cards 1
                                // and 2 and hides card 3. With zero or more than three courses no
                                // branch runs, and the cards keep their current visibility and
                                // content.
                                if (list.size() == 1) {
                                    course1.setVisibility(View.VISIBLE);
                                    courseTv1.setVisibility(View.VISIBLE);
                                    // The "" + concatenation turns a null title into the text
                                    // "null" instead of passing null to setText.
                                    courseTv1.setText("" + response.getResult().getExperienceCourses().get(0).getTitle());
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(0).getPicture()).into(videoBg1);
                                    course3.setVisibility(View.GONE);
                                    course2.setVisibility(View.GONE);
                                    courseTv2.setVisibility(View.GONE);
                                    courseTv3.setVisibility(View.GONE);
                                } else if (list.size() == 2) {
                                    course1.setVisibility(View.VISIBLE);
                                    courseTv1.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(0).getPicture()).into(videoBg1);
                                    course3.setVisibility(View.GONE);
                                    courseTv3.setVisibility(View.GONE);
                                    course2.setVisibility(View.VISIBLE);
                                    courseTv2.setVisibility(View.VISIBLE);
                                    courseTv1.setText("" + response.getResult().getExperienceCourses().get(0).getTitle());
                                    courseTv2.setText("" + response.getResult().getExperienceCourses().get(1).getTitle());
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(1).getPicture()).into(videoBg2);
                                } else if (list.size() == 3) {
                                    course1.setVisibility(View.VISIBLE);
                                    course3.setVisibility(View.VISIBLE);
                                    course2.setVisibility(View.VISIBLE);
                                    courseTv2.setVisibility(View.VISIBLE);
                                    courseTv3.setVisibility(View.VISIBLE);
                                    courseTv1.setVisibility(View.VISIBLE);
                                    courseTv1.setText("" + response.getResult().getExperienceCourses().get(0).getTitle());
                                    courseTv2.setText("" + response.getResult().getExperienceCourses().get(1).getTitle());
                                    courseTv3.setText("" + response.getResult().getExperienceCourses().get(2).getTitle());
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(0).getPicture()).into(videoBg1);
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(1).getPicture()).into(videoBg2);
                                    Glide.with(getActivity()).load(response.getResult().getExperienceCourses().get(2).getPicture()).into(videoBg3);
                                }
                            }
                            // Builds the image and title lists in banner order. For example, three
                            // banners give images 0 to 2 and titles 0 to 2, matching
                            // getBanners().get(0) to get(2).
                            for(int i=0;i<response.getResult().getBanners().size();i++)
                            {
                                images.add(response.getResult().getBanners().get(i).getImgUrl());
                                titles.add(response.getResult().getBanners().get(i).getContent());
                            }
                            // Configures the banner with raw style and gravity values and the
                            // collected lists before start(). It autoplays, switching images every
                            // 1500 ms with a depth-page animation.
                            banner.setBannerStyle(4);
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setBannerTitles(titles);
                            banner.isAutoPlay(true);
                            banner.setDelayTime(1500);
                            banner.setIndicatorGravity(6);
                            banner.start();
                            // The listener captures this response, so position p looks up
                            // getBanners().get(p) from the same data the images came from. For
                            // example, tapping the second image reads banner 1's link, content and
                            // title.
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // types "02" and "03" open the banner link in a web view
                                    if (!response.getResult().getBanners().get(position).getType().equals("01")
                                            && (response.getResult().getBanners().get(position).getType().equals("02") || response.getResult().getBanners().get(position).getType().equals("03"))) {
                                        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                                        intent.putExtra("link", response.getResult().getBanners().get(position).getLink());
                                        intent.putExtra("content", response.getResult().getBanners().get(position).getContent());
                                        intent.putExtra("title", response.getResult().getBanners().get(position).getTitle());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if (getActivity() != null) {
                            if (response.getCode() == 88) {
                                // setCancelable(false) means back or an outside tap cannot close
                                // the dialog; the user must choose a button.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("登录过期")
                                        .setCancelable(false)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The two flags start LoginActivity in a new task
                                                // and clear the existing one, so back does not
                                                // return to this screen.
                                                Intent intent = new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }

                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancel only closes the dialog, and the user stays
                                                // on the home screen.
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                            // Runs for every non-zero code while attached, including 88, so the
                            // server message appears as a toast alongside the dialog.
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
    private String imageTranslateUri(int resourceId) {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resourceId)
                + "/" + r.getResourceTypeName(resourceId) +
                "/" + r.getResourceEntryName(resourceId));
        return uri.toString();
    }

    /**
     * Does nothing when the stored token is null or empty. Otherwise it posts the search box text
     * as JSON with the token header and, on code 0, opens SearchCourseActivity with the results.
     */
    public void searchList(){
        // Cleared before the request so that results from an earlier search are not carried into
        // the next one.
        searchList.clear();
        if (!TextUtils.isEmpty(token)) {
            OkHttpUtils.postString().url(CommonValue.baseUrl+"/api/getSubjectUnit")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .content(new Gson().toJson(new SearchContentBean(search.getText().toString())))
                    .build()
                    .execute(new SeachListCallback() {
                        @Override
                        public void onResponse(final SeachContentEntity entity,int id) {
                            super.onResponse(entity, id);
                            if (entity.getCode() == 0){
                                // The field itself is passed as the Serializable extra; it is
                                // declared as an ArrayList, so no cast is needed.
                                searchList.addAll(entity.getResult());
                                Intent intent=new Intent(getActivity(),SearchCourseActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("searchContent", searchList);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }else {
                                // Any non-zero code shows the server message as a toast. Unlike
                                // getBannerList, there is no login dialog here.
                                Toast.makeText(getActivity(), entity.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures are left to the base callback, and no screen opens.
                            super.onError(call, e, id);
                        }
                    });
        }
    }
}
