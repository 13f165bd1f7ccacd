/*
 * Result screen for letter mode, opened by MemoryGameActivity when its number list is empty.
 * onCreate reads "practiseList" and "practiseList1" from the intent, shows their sizes in how1 and
 * how2, and builds a three-column grid backed by list1 and both lists. It then requests type "2"
 * from memoryMethod, and a successful response is appended to list1 and redrawn through the
 * adapter.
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
import com.quatatec.education.adapter.MemoryPractiseResultCharacterAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MemoryPractiseResultCharacterActivity extends BaseActivity {

    private MemoryPractiseResultCharacterAdapter memoryPractiseResultAdapter;
    private RecyclerView recyclerView;

    /**
     * The adapter holds this same list; it is filled only in onResponse when the code is 0.
     */
    private List<CodeChartEntity.ResultBean> list1;
    private List<String> practiseList;
    /**
     * Only its size is read here; the element type is not checked by the cast from the extra.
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
        // A missing extra gives null, and the size call below then throws.
        practiseList =(ArrayList) intent.getSerializableExtra("practiseList");
        practiseList1 =(ArrayList) intent.getSerializableExtra("practiseList1");
        how1 = (TextView) findViewById(R.id.how1);
        how2 = (TextView) findViewById(R.id.how2);
        // In letter mode how1 shows 40, because MemoryGameActivity sends two entries per letter
        // pair.
        how1.setText(practiseList.size()+"");
        how2.setText(practiseList1.size()+"");
        // Sharing list1 with the adapter lets the callback refresh the grid without building a new
        // adapter.
        memoryPractiseResultAdapter = new MemoryPractiseResultCharacterAdapter(this, list1,practiseList,practiseList1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(memoryPractiseResultAdapter);
        // Type "2" is sent here, where the other two result screens send "1".
        getCodeChart("2");

    }

    /**
     * Posts NumberPicTypeBean(type) as JSON to memoryMethod.
     */
    public void getCodeChart(String type) {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/memoryMethod")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new NumberPicTypeBean(type)))
                .build()
                .execute(new CodeChartEntityCallback() {
                    @Override
                    public void onResponse(CodeChartEntity response, int id) {
                        super.onResponse(response, id);
                        // setCode gets the code of every response, including failures.
                        setCode(response.getCode());
                        // Code 0 means success; results are appended, so repeated requests would
                        // duplicate rows.
                        if (response.getCode()==0){
                            list1.addAll(response.getResult());
                            memoryPractiseResultAdapter.notifyDataSetChanged();
                        }else{
                            // Other codes show the server's message and leave the list unchanged.
                            Toast.makeText(MemoryPractiseResultCharacterActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only reach the superclass, leaving the grid without server
                        // entries.
                        super.onError(call, e, id);
                    }
                });

    }
}
