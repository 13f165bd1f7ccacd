/*
 * Shows memory-method chart entries for the intent's "type" extra in a three-column grid. onCreate
 * sets up an empty list and adapter, then getCodeChart posts the type as JSON and fills that list
 * from the reply.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.CodeChartAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CodeChartActivity extends BaseActivity{

    private RecyclerView codeChartRecyclerView;
    private CodeChartAdapter codeChartAdapter;
    private List<CodeChartEntity.ResultBean> list;
    private ImageView backArrow;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_chart);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        codeChartRecyclerView = findViewById(R.id.codeChartRecyclerView);
        backArrow = findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter gets the list before any data arrives; the response later appends to this
        // same list and notifies the adapter.
        list = new ArrayList<>();
        codeChartAdapter = new CodeChartAdapter(this,list);
        GridLayoutManager manager = new GridLayoutManager(this,3);
        codeChartRecyclerView.setLayoutManager(manager);
        codeChartRecyclerView.setAdapter(codeChartAdapter);
        getCodeChart(type);

    }

    /**
     * Posts a NumberPicTypeBean built from type as JSON to baseUrl + "/api/memoryMethod", and
     * CodeChartEntityCallback delivers the reply as a CodeChartEntity. The code is passed to
     * setCode from BaseActivity. Code 0 appends the result entries and refreshes the grid, and any
     * other code shows the server message in a long toast. Results are appended, not replaced, so
     * a second call adds a second copy. Errors go only to the parent callback's onError.
     */
    public void getCodeChart(String type) {
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/memoryMethod").
                mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(type))).build().execute(new CodeChartEntityCallback() {
            @Override
            public void onResponse(CodeChartEntity response, int id) {
                super.onResponse(response, id);
                setCode(response.getCode());
                if (response.getCode() == 0) {
                    list.addAll(response.getResult());
                    codeChartAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(CodeChartActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

}
