/*
 * Builds a side filter panel of five selectable grids (grade, term, course, edition and subscribe
 * beans) that one authenticated POST fills, then hands the chosen values to the host activity's
 * search. Each grid's click listener turns the picked item's id or code into a string and stores
 * it both in a field here and in a static CommonValue field. Reset clears only the CommonValue
 * copies. The search button reads those static values and calls getSubjectList on whichever known
 * course activity hosts the fragment. getShaiXuanList must run after the adapters exist, because
 * its response handler notifies all five of them.
 */
package com.quatatec.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.education.R;
import com.quatatec.education.activity.ChineseCourseActivity;
import com.quatatec.education.activity.DiLiCourseActivity;
import com.quatatec.education.activity.EnglishCourseActivity;
import com.quatatec.education.activity.HuaXueCourseActivity;
import com.quatatec.education.activity.LiShiCourseActivity;
import com.quatatec.education.activity.LoginActivity;
import com.quatatec.education.activity.MathsCourseActivity;
import com.quatatec.education.activity.MyCourseActivity;
import com.quatatec.education.activity.ShengWuCourseActivity;
import com.quatatec.education.activity.WuLiCourseActivity;
import com.quatatec.education.activity.ZhengZhiCourseActivity;
import com.quatatec.education.adapter.ShaiXuanAdapter;
import com.quatatec.education.adapter.ShaiXuanAdapter1;
import com.quatatec.education.adapter.ShaiXuanAdapter2;
import com.quatatec.education.adapter.ShaiXuanAdapter3;
import com.quatatec.education.adapter.ShaiXuanAdapter5;
import com.quatatec.education.callback.ShaiXuanCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.ShaiXuanEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Filter drawer for the course screens. Choices are written straight into static CommonValue
 * fields rather than kept here; a new drawer starts with none. The host activity
 * type decides which rows are shown and which search runs.
 */
public class RightMenuFragment extends Fragment {
    /**
     * Set in onAttach and used for the Toast shown when the filter request returns a non-zero
     * code, since that reply arrives after onCreateView has returned.
     */
    private Context mContext;
    /**
     * Grids for grades (lv), terms (lv1), courses (lv2), editions (lv3) and subscribe entries
     * (lv5); there is no lv4.
     */
    private RecyclerView lv,lv1,lv2,lv3,lv5;
    /**
     * Adapter numbers do not follow the list numbers: shaiXuanAdapter3 drives lv2 with course
     * items and shaiXuanAdapter2 drives lv3 with edition items.
     */
    private ShaiXuanAdapter shaiXuanAdapter;
    private ShaiXuanAdapter1 shaiXuanAdapter1;
    private ShaiXuanAdapter2 shaiXuanAdapter2;
    private ShaiXuanAdapter3 shaiXuanAdapter3;
    private ShaiXuanAdapter5 shaiXuanAdapter5;
    private TextView reSet;
    private TextView startFind;
    /**
     * Backing lists handed to the adapters at creation. getShaiXuanList clears and refills these
     * same objects and then notifies, so these fields are never reassigned after onCreateView.
     */
    private List<ShaiXuanEntity.ResultBean.GradeBean> list_h;
    private List<ShaiXuanEntity.ResultBean.TermBean> list_h1;
    private List<ShaiXuanEntity.ResultBean.CourseBean> list_h2;
    private List<ShaiXuanEntity.ResultBean.EditionBean> list_h3;
    private List<ShaiXuanEntity.ResultBean.SubscribeBean> list_h5;
    /**
     * Last value picked in each grid: the string form of the item's id for grades, or of its code
     * for the rest. The search reads the CommonValue copies, not these.
     */
    private String currentGrade,currentBook,currentSubject,currentPress,currentSubscribe;
    /**
     * Preference file named "getToken"; its "token" entry is the session token read below.
     */
    SharedPreferences myPreference;
    private LinearLayout subjectLayout,subScribeLayout;
    /**
     * Session token, null when absent; a null or empty token makes getShaiXuanList skip the
     * request and finish the host.
     */
    String token;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.left_menu_frgment, container, false);
        // RESET is not among the fields cleared here; only the reset button writes it.
        CommonValue.GRADE = CommonValue.BOOK = CommonValue.SUBJECT = CommonValue.VERSION = CommonValue.SUBSCRIBE = "";
        // The token is read here, before getShaiXuanList runs at the end of this method, because
        // that method depends on it.
        myPreference = getActivity().getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token",null);
        lv = (RecyclerView) view.findViewById(R.id.lv);
        lv1 = (RecyclerView) view.findViewById(R.id.lv1);
        lv2 = (RecyclerView) view.findViewById(R.id.lv2);
        lv3 = (RecyclerView) view.findViewById(R.id.lv3);
        lv5 = (RecyclerView) view.findViewById(R.id.lv5);
        subjectLayout = (LinearLayout) view.findViewById(R.id.subjectLayout);
        subScribeLayout = (LinearLayout) view.findViewById(R.id.subscribeLayout);
        // Only MyCourseActivity swaps the subscribe row for the subject row, which matches its
        // getSubjectList call taking a subject and no subscribe value; other hosts keep the
        // layout's own visibility.
        if(getActivity() instanceof MyCourseActivity){
            subScribeLayout.setVisibility(View.GONE);
            subjectLayout.setVisibility(View.VISIBLE);
        }
        reSet = (TextView) view.findViewById(R.id.reSet);
        startFind = (TextView) view.findViewById(R.id.startFind);
        list_h = new ArrayList<>();
        list_h1 = new ArrayList<>();
        list_h2 = new ArrayList<>();
        list_h3 = new ArrayList<>();
        list_h5 = new ArrayList<>();
        shaiXuanAdapter = new ShaiXuanAdapter(getActivity(),list_h);
        // Three columns per row; the term grid below uses two.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        lv.setLayoutManager(manager);
        lv.setAdapter(shaiXuanAdapter);
        shaiXuanAdapter.setRecyclerItemClickListener(new ShaiXuanAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position,List<ShaiXuanEntity.ResultBean.GradeBean> data) {
                // Example: if the first grade has id 7, tapping position 0 stores the string "7".
                // Grades use getId while every other grid uses getCode. A later tap replaces the
                // earlier pick, so each CommonValue field holds one choice at a time.
                currentGrade = data.get(position).getId()+"";
                CommonValue.GRADE = currentGrade;
               }
        });

        shaiXuanAdapter1 = new ShaiXuanAdapter1(getActivity(),list_h1);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(),2);
        lv1.setLayoutManager(manager1);
        lv1.setAdapter(shaiXuanAdapter1);
        shaiXuanAdapter1.setRecyclerItemClickListener(new ShaiXuanAdapter1.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position,List<ShaiXuanEntity.ResultBean.TermBean> data) {
                currentBook = data.get(position).getCode()+"";
                CommonValue.BOOK = currentBook;

            }
        });

        // Course items go to lv2 through shaiXuanAdapter3; the choice fills CommonValue.SUBJECT,
        // which only the MyCourseActivity branch of the search reads.
        shaiXuanAdapter3 = new ShaiXuanAdapter3(getActivity(),list_h2);
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(),3);
        lv2.setLayoutManager(manager2);
        lv2.setAdapter(shaiXuanAdapter3);
        shaiXuanAdapter3.setRecyclerItemClickListener(new ShaiXuanAdapter3.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position,List<ShaiXuanEntity.ResultBean.CourseBean> data) {
                currentSubject = data.get(position).getCode()+"";
                CommonValue.SUBJECT = currentSubject;

            }
        });

        shaiXuanAdapter5 = new ShaiXuanAdapter5(getActivity(),list_h5);
        GridLayoutManager manager5 = new GridLayoutManager(getActivity(),3);
        lv5.setLayoutManager(manager5);
        lv5.setAdapter(shaiXuanAdapter5);
        shaiXuanAdapter5.setRecyclerItemClickListener(new ShaiXuanAdapter5.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position,List<ShaiXuanEntity.ResultBean.SubscribeBean> data) {
                // Read by every search branch except MyCourseActivity, whose subscribe row is
                // hidden.
                currentSubscribe = data.get(position).getCode()+"";
                CommonValue.SUBSCRIBE = currentSubscribe;

            }
        });

        // Edition items go to lv3 through shaiXuanAdapter2; the choice becomes
        // CommonValue.VERSION, which every search branch passes.
        shaiXuanAdapter2 = new ShaiXuanAdapter2(getActivity(),list_h3);
        GridLayoutManager manager3 = new GridLayoutManager(getActivity(),3);
        lv3.setLayoutManager(manager3);
        lv3.setAdapter(shaiXuanAdapter2);
        shaiXuanAdapter2.setRecyclerItemClickListener(new ShaiXuanAdapter2.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position,List<ShaiXuanEntity.ResultBean.EditionBean> data) {
                currentPress = data.get(position).getCode()+"";
                CommonValue.VERSION = currentPress;

            }
        });

        reSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the CommonValue copies are cleared; the current* fields keep the old picks,
                // but the search reads CommonValue alone. The option lists are not cleared, so the
                // grids stay loaded.
                CommonValue.SUBSCRIBE = "";
                CommonValue.SUBJECT = "";
                CommonValue.BOOK = "";
                CommonValue.GRADE = "";
                CommonValue.VERSION = "";
                // RESET is set to "1" and never cleared in this file. The notify calls below
                // rebind every grid with its list unchanged.
                CommonValue.RESET = "1";
                shaiXuanAdapter.notifyDataSetChanged();
                shaiXuanAdapter1.notifyDataSetChanged();
                shaiXuanAdapter3.notifyDataSetChanged();
                shaiXuanAdapter2.notifyDataSetChanged();
                shaiXuanAdapter5.notifyDataSetChanged();
            }
        });

        startFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof chain takes the first match. If the host is none of these
                // activities, the click does nothing and the drawer stays open. Each branch closes
                // the host's drawer before starting its search.
                if(getActivity() instanceof EnglishCourseActivity){
                    EnglishCourseActivity englishCourseActivity = (EnglishCourseActivity) getActivity();
                    englishCourseActivity.drawerLayout.closeDrawer();
                    // Subject activities pass a fixed first argument ("1" here, "2" to "9" below)
                    // in the slot where MyCourseActivity passes the chosen subject, followed by
                    // the term, grade, edition and subscribe picks. An unpicked value arrives as
                    // an empty string.
                    englishCourseActivity.getSubjectList("1",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof MyCourseActivity){
                    MyCourseActivity myCourseActivity = (MyCourseActivity) getActivity();
                    myCourseActivity.drawerLayout.closeDrawer();
                    // Four arguments only, with no subscribe value, matching the hidden subscribe
                    // row.
                    myCourseActivity.getSubjectList(CommonValue.SUBJECT,CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION);
                }else if(getActivity() instanceof ChineseCourseActivity){
                    ChineseCourseActivity chineseCourseActivity = (ChineseCourseActivity) getActivity();
                    chineseCourseActivity.drawerLayout.closeDrawer();
                    chineseCourseActivity.getSubjectList("2",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof MathsCourseActivity){
                    MathsCourseActivity mathsCourseActivity = (MathsCourseActivity) getActivity();
                    mathsCourseActivity.drawerLayout.closeDrawer();
                    mathsCourseActivity.getSubjectList("3",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof  ZhengZhiCourseActivity){
                    ZhengZhiCourseActivity zhengZhiCourseActivity = (ZhengZhiCourseActivity) getActivity();
                    zhengZhiCourseActivity.drawerLayout.closeDrawer();
                    zhengZhiCourseActivity.getSubjectList("6",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof LiShiCourseActivity){
                    LiShiCourseActivity liShiCourseActivity = (LiShiCourseActivity) getActivity();
                    liShiCourseActivity.drawerLayout.closeDrawer();
                    liShiCourseActivity.getSubjectList("7",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof DiLiCourseActivity){
                    DiLiCourseActivity diLiCourseActivity = (DiLiCourseActivity) getActivity();
                    diLiCourseActivity.drawerLayout.closeDrawer();
                    diLiCourseActivity.getSubjectList("9",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof WuLiCourseActivity){
                    WuLiCourseActivity wuLiCourseActivity = (WuLiCourseActivity) getActivity();
                    wuLiCourseActivity.drawerLayout.closeDrawer();
                    wuLiCourseActivity.getSubjectList("4",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof HuaXueCourseActivity){
                    HuaXueCourseActivity huaXueCourseActivity = (HuaXueCourseActivity) getActivity();
                    huaXueCourseActivity.drawerLayout.closeDrawer();
                    huaXueCourseActivity.getSubjectList("5",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }else if(getActivity() instanceof ShengWuCourseActivity){
                    ShengWuCourseActivity shengWuCourseActivity = (ShengWuCourseActivity) getActivity();
                    shengWuCourseActivity.drawerLayout.closeDrawer();
                    shengWuCourseActivity.getSubjectList("8",CommonValue.BOOK,CommonValue.GRADE,CommonValue.VERSION,CommonValue.SUBSCRIBE);
                }

            }
        });

        // Called last because its response handler notifies all five adapters created above and it
        // needs the token read earlier.
        getShaiXuanList();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Fetches the options for all five grids in one request, or leaves the host screen when no
     * token is stored.
     */
    public void getShaiXuanList(){
        // Clearing first means a repeated call replaces the options instead of appending
        // duplicates; the lists are refilled only on a successful reply.
        list_h.clear();
        list_h1.clear();
        list_h2.clear();
        list_h3.clear();
        list_h5.clear();
        if(!TextUtils.isEmpty(token)) {
            // POST with an empty JSON body; the session token travels in a "token" header.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl + "/api/subject/getQueryCondition")// 服务器地址
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content("")
                    .build()
                    .execute(new ShaiXuanCallback() {
                        @Override
                        public void onResponse(ShaiXuanEntity response, int id) {
                            super.onResponse(response, id);
                            // Code 0 is taken as success: all five lists are filled from the
                            // result and every adapter is notified. Any other code shows the
                            // server's msg as a long toast and leaves the grids empty.
                            if(response.getCode() == 0) {
                                list_h.addAll(response.getResult().getGrade());
                                list_h1.addAll(response.getResult().getTerm());
                                list_h2.addAll(response.getResult().getCourse());
                                list_h3.addAll(response.getResult().getEdition());
                                list_h5.addAll(response.getResult().getSubscribe());
                                shaiXuanAdapter.notifyDataSetChanged();
                                shaiXuanAdapter1.notifyDataSetChanged();
                                shaiXuanAdapter3.notifyDataSetChanged();
                                shaiXuanAdapter2.notifyDataSetChanged();
                                shaiXuanAdapter5.notifyDataSetChanged();
                            }else {
                                Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only the superclass handler runs, so after a failed request the
                            // grids stay empty and nothing else happens in this class.
                            super.onError(call, e, id);
                        }
                    });

        }else {
            // Without a token the host activity is finished, so going back does not return to the
            // empty filter screen; the course screens have sent the user to login already.
            if (getActivity() instanceof MyCourseActivity) startActivity(new Intent(getActivity(), LoginActivity.class));
            // Runs for every host whenever the token is missing or empty, and for MyCourseActivity
            // it runs after the login screen is launched.
            getActivity().finish();
        }
    }

}
