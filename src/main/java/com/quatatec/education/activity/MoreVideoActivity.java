/*
 * Shows a list of experience courses, handed over by the calling screen, as a three-column
 * vertical grid, and closes when the back arrow is tapped. The whole list arrives in the launching
 * Intent and no request is made here, so the grid shows exactly what the caller sent.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quatatec.education.R;
import com.quatatec.education.adapter.MoreVideoAdapter;
import com.quatatec.education.entity.IndexBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private MoreVideoAdapter moreVideoAdapter;
    private List<IndexBannerEntity.ResultBean.ExperienceCoursesBean> list;
    private ImageView backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_coures);
        Intent intent=getIntent();
        // The caller must put an ArrayList under "videoList". Any other Serializable type there
        // throws ClassCastException, and a missing extra leaves list null for the adapter.
        list= (ArrayList<IndexBannerEntity.ResultBean.ExperienceCoursesBean>) intent.getSerializableExtra("videoList");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //准备数据
        moreVideoAdapter = new MoreVideoAdapter(this,list);

        // The 3 is the column count, so items fill rows of three; seven courses, for example, give
        // rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);

        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setAdapter(moreVideoAdapter);

    }



}
