/*
 * Result screen for number mode, opened by MemoryGameActivity when its number list is filled.
 * onCreate reads the "practiseList" and "practiseList1" extras, shows their sizes in how1 and
 * how2, and gives both lists and list1 to a three-column grid adapter. It then posts type "1" to
 * memoryMethod, and a reply with code 0 is appended to list1 so the adapter can draw the entries.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.MemoryPractiseResultAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MemoryPractiseResultActivity extends BaseActivity {

    private MemoryPractiseResultAdapter memoryPractiseResultAdapter;
    private RecyclerView recyclerView;
    /**
     * The adapter shares this list; it stays empty until a request succeeds.
     */
    private List<CodeChartEntity.ResultBean> list1;
    private List<String> practiseList;
    /**
     * Declared as Integer items, but only its size is used in this class.
     */
    private List<Integer> practiseList1;
    private TextView how1;
    private TextView how2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_practise_result);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        list1 = new ArrayList<>();
        Intent intent = getIntent();
         // Both extras must be ArrayLists; a missing one is null and makes the size calls below
         // throw.
         practiseList =(ArrayList) intent.getSerializableExtra("practiseList");
         practiseList1 =(ArrayList) intent.getSerializableExtra("practiseList1");
       how1 = (TextView) findViewById(R.id.how1);
       how2 = (TextView) findViewById(R.id.how2);
       // how1 shows the number of items tested, which is 20 from number mode.
       how1.setText(practiseList.size()+"");
       how2.setText(practiseList1.size()+"");
       // The adapter gets the same list1 object, so appending to it and notifying is enough to
       // refresh the grid.
       memoryPractiseResultAdapter = new MemoryPractiseResultAdapter(this, list1,practiseList,practiseList1);
       GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(memoryPractiseResultAdapter);
        // Fetched after the adapter is set, so the grid first shows no server entries.
        getCodeChart("1");

    }

    public void getCodeChart(String type) {
        // The body is the Gson JSON of NumberPicTypeBean built from type.
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/memoryMethod")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(type)))
                .build()
                .execute(new CodeChartEntityCallback() {
                    @Override
                    public void onResponse(CodeChartEntity response, int id) {
                        super.onResponse(response, id);
                        // setCode receives each response's code whether or not it is 0.
                        setCode(response.getCode());
                        // Only code 0 fills the list; appending means repeated calls stack up
                        // duplicate entries.
                        if (response.getCode()==0){
                            list1.addAll(response.getResult());
                            memoryPractiseResultAdapter.notifyDataSetChanged();
                        }else{
                            // A nonzero code shows the server's message as a long toast.
                            Toast.makeText(MemoryPractiseResultActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures only reach the superclass handler; nothing is
                        // shown here.
                        super.onError(call, e, id);
                    }
                });

    }
}
