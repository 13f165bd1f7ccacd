/*
 * Shows a ranking screen with four pages in a ViewPager, linked to a TabLayout. Each page holds a
 * four-column grid of board sizes and a vertical list of ranking entries. Tapping a size or
 * switching tab calls getAttentionTrainSort with a size code and the page's code ("1" to "4").
 * That method posts a JSON request carrying the stored token and copies the returned entries into
 * the lists. The four entry lists and their adapters are fields shared by onCreate, the click
 * listeners and the network callback. They must all exist before the first getAttentionTrainSort
 * call at the end of onCreate, because that call clears them and notifies their adapters at once.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import android.widget.ImageView;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.RankDetailAdapter;
import com.quatatec.education.adapter.SimpleRankAdapter;
import com.quatatec.education.bean.WorldPaiHangBean;
import com.quatatec.education.callback.WorldPaiHangCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.WorldPaiHangEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RankActivity extends BaseActivity {
    private ImageView backArrow;

    TabLayout tabLayout;
    ViewPager pager;
    /**
     * Pre-inflated pages served by ViewPageAdapter; a page's index here is its ViewPager position
     * and its tab position.
     */
    List<View> views;
    /**
     * Tab labels in the same index order as views, read by getPageTitle.
     */
    List<String> title;
    /**
     * Board-size grids, one per page; no suffix is the first page, suffix 1 the second, and so on.
     */
    private RecyclerView horizontal_recyclerview,horizontal_recyclerview1,horizontal_recyclerview2,horizontal_recyclerview3;
    private RecyclerView bigrbh_detail_recyclerview,bigrbh_detail_recyclerview1,bigrbh_detail_recyclerview2,bigrbh_detail_recyclerview3;
    /**
     * Entry lists, one per page, each handed to one RankDetailAdapter in onCreate. They are
     * cleared and refilled in place and never reassigned, so each adapter keeps being given the
     * same list object.
     */
    private List<WorldPaiHangEntity.ResultBean> beanList,beanList1,beanList2,beanList3;
    SharedPreferences myPreference;
    String token;
    private RankDetailAdapter rankDetailAdapter,rankDetailAdapter1,rankDetailAdapter2,rankDetailAdapter3;
    private SimpleRankAdapter simpleRankAdapter,simpleRankAdapter1,simpleRankAdapter2,simpleRankAdapter3;
    /**
     * Board-size labels shared by all four SimpleRankAdapters; grid position i is the label at
     * index i.
     */
    private List<String>list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        // A token that was never saved reads as null, which getAttentionTrainSort treats the same
        // as an empty one and sends the user to LoginActivity.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);

        pager = (ViewPager) findViewById(R.id.vp_1);
        tabLayout = (TabLayout) findViewById(R.id.ftl_1);
        backArrow = (ImageView)findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankActivity.this.finish();
            }
        });

        views = new ArrayList<>();
        title = new ArrayList<>();
        beanList = new ArrayList<>();
        beanList1 = new ArrayList<>();
        beanList2 = new ArrayList<>();
        beanList3 = new ArrayList<>();
        list = new ArrayList<>();
        // Eight labels at positions 0 to 7. The click listeners map them in order to size codes
        // "22" through "99", so "2 X 2" becomes "22".
        list.add("2 X 2");list.add("3 X 3");list.add("4 X 4");list.add("5 X 5");list.add("6 X 6");list.add("7 X 7");list.add("8 X 8");list.add("9 X 9");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because ViewPageAdapter adds each page to the ViewPager itself
        // when it is instantiated.
        View page1 = inflater.inflate(R.layout.view10, null);
        View page2 = inflater.inflate(R.layout.view11, null);
        View page3 = inflater.inflate(R.layout.view12, null);
        View page4 = inflater.inflate(R.layout.view13, null);
        // Each page layout uses its own suffixed ids, so every lookup must be made on the matching
        // page view or it finds nothing.
        horizontal_recyclerview = (RecyclerView) page1.findViewById(R.id.horizontal_recyclerview);
        horizontal_recyclerview1 = (RecyclerView) page2.findViewById(R.id.horizontal_recyclerview1);
        horizontal_recyclerview2 = (RecyclerView) page3.findViewById(R.id.horizontal_recyclerview2);
        horizontal_recyclerview3 = (RecyclerView) page4.findViewById(R.id.horizontal_recyclerview3);
        bigrbh_detail_recyclerview = (RecyclerView) page1.findViewById(R.id.bigrbh_detail_recyclerview);
        bigrbh_detail_recyclerview1 = (RecyclerView) page2.findViewById(R.id.bigrbh_detail_recyclerview1);
        bigrbh_detail_recyclerview2 = (RecyclerView) page3.findViewById(R.id.bigrbh_detail_recyclerview2);
        bigrbh_detail_recyclerview3 = (RecyclerView) page4.findViewById(R.id.bigrbh_detail_recyclerview3);

        simpleRankAdapter = new SimpleRankAdapter(this,list);
        // Four columns for eight labels gives two rows of four.
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        horizontal_recyclerview.setLayoutManager(gm);
        // First page, viewType "1". For example, tapping "4 X 4" at position 2 sends standard "44"
        // with viewType "1". Any position outside 0 to 7 sends nothing.
        simpleRankAdapter.setRecyclerItemClickListener(new SimpleRankAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {
                if (position==0) {
                    getAttentionTrainSort("22","1");
                }else if (position==1){
                    getAttentionTrainSort("33","1");
                }else if (position==2){
                    getAttentionTrainSort("44","1");
                }else if (position==3){
                    getAttentionTrainSort("55","1");
                }else if (position==4){
                    getAttentionTrainSort("66","1");
                }else if (position==5){
                    getAttentionTrainSort("77","1");
                }else if (position==6){
                    getAttentionTrainSort("88","1");
                }else if (position==7){
                    getAttentionTrainSort("99","1");
                }

            }

        });

        simpleRankAdapter1 = new SimpleRankAdapter(this,list);
        GridLayoutManager gm1 = new GridLayoutManager(this, 4);
        horizontal_recyclerview1.setLayoutManager(gm1);
        // Same position-to-size mapping as the first page, but with viewType "2".
        simpleRankAdapter1.setRecyclerItemClickListener(new SimpleRankAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {
                if (position==0) {
                    getAttentionTrainSort("22","2");
                }else if (position==1){
                    getAttentionTrainSort("33","2");
                }else if (position==2){
                    getAttentionTrainSort("44","2");
                }else if (position==3){
                    getAttentionTrainSort("55","2");
                }else if (position==4){
                    getAttentionTrainSort("66","2");
                }else if (position==5){
                    getAttentionTrainSort("77","2");
                }else if (position==6){
                    getAttentionTrainSort("88","2");
                }else if (position==7){
                    getAttentionTrainSort("99","2");
                }

            }

        });
        simpleRankAdapter2 = new SimpleRankAdapter(this,list);
        GridLayoutManager gm2 = new GridLayoutManager(this, 4);
        horizontal_recyclerview2.setLayoutManager(gm2);
        // Same mapping again, with viewType "3".
        simpleRankAdapter2.setRecyclerItemClickListener(new SimpleRankAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {
                if (position==0) {
                    getAttentionTrainSort("22","3");
                }else if (position==1){
                    getAttentionTrainSort("33","3");
                }else if (position==2){
                    getAttentionTrainSort("44","3");
                }else if (position==3){
                    getAttentionTrainSort("55","3");
                }else if (position==4){
                    getAttentionTrainSort("66","3");
                }else if (position==5){
                    getAttentionTrainSort("77","3");
                }else if (position==6){
                    getAttentionTrainSort("88","3");
                }else if (position==7){
                    getAttentionTrainSort("99","3");
                }

            }

        });
        simpleRankAdapter3 = new SimpleRankAdapter(this,list);
        GridLayoutManager gm3 = new GridLayoutManager(this, 4);
        horizontal_recyclerview3.setLayoutManager(gm3);
        // Same mapping again, with viewType "4".
        simpleRankAdapter3.setRecyclerItemClickListener(new SimpleRankAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<String> list) {
                if (position==0) {
                    getAttentionTrainSort("22","4");
                }else if (position==1){
                    getAttentionTrainSort("33","4");
                }else if (position==2){
                    getAttentionTrainSort("44","4");
                }else if (position==3){
                    getAttentionTrainSort("55","4");
                }else if (position==4){
                    getAttentionTrainSort("66","4");
                }else if (position==5){
                    getAttentionTrainSort("77","4");
                }else if (position==6){
                    getAttentionTrainSort("88","4");
                }else if (position==7){
                    getAttentionTrainSort("99","4");
                }

            }

        });
        horizontal_recyclerview.setAdapter(simpleRankAdapter);
        horizontal_recyclerview1.setAdapter(simpleRankAdapter1);
        horizontal_recyclerview2.setAdapter(simpleRankAdapter2);
        horizontal_recyclerview3.setAdapter(simpleRankAdapter3);
        // The list and adapter must both exist before getAttentionTrainSort first runs, since it
        // clears the list and notifies the adapter without checking for null.
        rankDetailAdapter = new RankDetailAdapter(this, beanList);
        //   设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //  为RecyclerView设置布局管理器
        bigrbh_detail_recyclerview.setLayoutManager(linearLayoutManager);

        // Vertical is the orientation the entry lists scroll in. It is set after the manager is
        // attached, but before any adapter is set.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rankDetailAdapter1 = new RankDetailAdapter(this, beanList1);
        //   设置布局管理器
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        //  为RecyclerView设置布局管理器
        bigrbh_detail_recyclerview1.setLayoutManager(linearLayoutManager1);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        rankDetailAdapter2 = new RankDetailAdapter(this, beanList2);
        //   设置布局管理器
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        //  为RecyclerView设置布局管理器
        bigrbh_detail_recyclerview2.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rankDetailAdapter3 = new RankDetailAdapter(this, beanList3);
        //   设置布局管理器
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        //  为RecyclerView设置布局管理器
        bigrbh_detail_recyclerview3.setLayoutManager(linearLayoutManager3);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);


        bigrbh_detail_recyclerview.setAdapter(rankDetailAdapter);
        bigrbh_detail_recyclerview1.setAdapter(rankDetailAdapter1);
        bigrbh_detail_recyclerview2.setAdapter(rankDetailAdapter2);
        bigrbh_detail_recyclerview3.setAdapter(rankDetailAdapter3);
        // The order pages are added fixes their positions. That order matches the title order and
        // the viewType codes used by the listeners: page1 is "1", page4 is "4".
        views.add(page1);
        views.add(page2);
        views.add(page3);
        views.add(page4);

        // Labels are added in the same order as views, so getPageTitle(i) names the page at
        // position i.
        title.add("简单");
        title.add("普通");
        title.add("闭眼");
        title.add("闭眼Plus");
        //改变选中颜色
        tabLayout.setTabTextColors(Color.parseColor("#777777"), Color.parseColor("#ffd0021b"));
        /**给ViewPager对象设置数据*/
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter();

        // The adapter is set first so that setupWithViewPager can build one tab per page from
        // getPageTitle.
        pager.setAdapter(viewPageAdapter);
        /**和TabLayout联系起来*/
        tabLayout.setupWithViewPager(pager);
        // Switching tab always requests size "22" with that tab's viewType, whatever size was last
        // tapped on that page. Unselecting or reselecting a tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               if (tab.getPosition()==0){
                   getAttentionTrainSort("22","1");
               }else if (tab.getPosition()==1){
                   getAttentionTrainSort("22","2");
               }else if (tab.getPosition()==2){
                   getAttentionTrainSort("22","3");
               }else if (tab.getPosition()==3){
                   getAttentionTrainSort("22","4");
               }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Loads the first page's default size directly, because the first tab is already selected
        // when the listener is attached.
        getAttentionTrainSort("22","1");
    }
    /**
     * Serves the fixed, pre-inflated pages instead of creating new ones. instantiateItem returns
     * the page view itself as the key, so isViewFromObject is a plain identity check.
     */
    class ViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view from the container. The view stays in views, so it is
            // re-added later with its RecyclerViews and adapters intact.
            container.removeView(views.get(position));//去除一个页面
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is added to the container before it is returned; the ViewPager expects the
            // returned key to already be in the container.
            container.addView(views.get(position));//把页面找出来放进去
            Log.i("tagtttttt", String.valueOf(position));
            return views.get(position);//返回新添加进去的界面
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {//这里是给TabLayout填充数据
            // The position indexes title directly, so title must hold as many entries as views.
            return title.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // This matches because instantiateItem returns the same object it added to the
            // container.
            return view == o;

        }
    }


    /**
     *                              榜单详情
     *
     */
    public void getAttentionTrainSort(String standard, String viewType){
        // Any non-empty token is used as is, with no check that it is still valid. Before the
        // request is sent, every list is emptied, so all pages show no entries until a successful
        // response arrives.
        if (!TextUtils.isEmpty(token)){
            beanList.clear();
            rankDetailAdapter.notifyDataSetChanged();
            beanList1.clear();
            rankDetailAdapter1.notifyDataSetChanged();
            beanList2.clear();
            rankDetailAdapter2.notifyDataSetChanged();
            beanList3.clear();
            rankDetailAdapter3.notifyDataSetChanged();
            // Sends a JSON body built from WorldPaiHangBean(standard, viewType), with the token in
            // a "token" header. The call is asynchronous, so this method returns before the lists
            // are refilled.
            OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/attentionTrainSort")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new WorldPaiHangBean(standard,viewType)))
                    .build().execute(new WorldPaiHangCallback() {
                @Override
                public void onResponse(WorldPaiHangEntity response, int id) {
                    super.onResponse(response, id);
                    setCode(response.getCode());
                    // Only code 0 fills the lists. Any other code leaves them empty, as they were
                    // cleared before the request.
                    if (response.getCode() == 0) {
                        // The same result replaces all four lists, so the response that comes
                        // last decides what every page shows.
                        beanList.clear();
                        // The same result list is copied into every page's list, not only into the
                        // page whose viewType was requested.
                        beanList.addAll(response.getResult());
                        rankDetailAdapter.notifyDataSetChanged();
                        beanList1.clear();
                        beanList1.addAll(response.getResult());
                        rankDetailAdapter1.notifyDataSetChanged();
                        beanList2.clear();
                        beanList2.addAll(response.getResult());
                        rankDetailAdapter2.notifyDataSetChanged();
                        beanList3.clear();
                        beanList3.addAll(response.getResult());
                        rankDetailAdapter3.notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Failures are only passed on to the superclass callback. The lists stay empty
                    // from the clear done before the request.
                    super.onError(call, e, id);
                }
            });

        }
        else{
            // With no token, nothing is requested; the login screen is opened on top of this one,
            // which is not finished.
            startActivity(new Intent(this, LoginActivity.class));
        }


    }
}
