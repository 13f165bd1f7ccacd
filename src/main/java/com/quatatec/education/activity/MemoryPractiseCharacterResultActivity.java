/*
 * Result screen that shows how many items were practised and lists memory-method entries from the
 * server. onCreate reads the "practiseList" and "practiseList1" extras, shows their sizes in how1
 * and how2, and passes them, together with list1, to a three-column grid adapter. It then posts
 * type "1" to the memoryMethod endpoint, and a successful reply is appended to list1 so the
 * adapter redraws with it.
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
import com.quatatec.education.adapter.MemoryPractiseCharacterResultAdapter;
import com.quatatec.education.bean.NumberPicTypeBean;
import com.quatatec.education.callback.CodeChartEntityCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CodeChartEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MemoryPractiseCharacterResultActivity extends BaseActivity {

    private MemoryPractiseCharacterResultAdapter memoryPractiseResultAdapter;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list; it starts empty and grows only when a response succeeds.
     */
    private List<CodeChartEntity.ResultBean> list1;
    private List<String> practiseList;
    /**
     * Only its size is read in this class; the cast from the extra does not check what type its
     * elements are.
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
        // The extra must be an ArrayList; if it is missing the value is null and the size call
        // below throws.
        practiseList =(ArrayList) intent.getSerializableExtra("practiseList");
        practiseList1 =(ArrayList) intent.getSerializableExtra("practiseList1");
        how1 = (TextView) findViewById(R.id.how1);
        how2 = (TextView) findViewById(R.id.how2);
        how1.setText(practiseList.size()+"");
        // how2 shows the second list's size; MemoryGameActivity always sends that list empty, so
        // this would read 0.
        how2.setText(practiseList1.size()+"");
        // The adapter gets the same list1 reference, so the addAll and notify in the callback
        // update the grid in place.
        memoryPractiseResultAdapter = new MemoryPractiseCharacterResultAdapter(this, list1,practiseList,practiseList1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(memoryPractiseResultAdapter);
        // The request runs after the adapter is attached, so the grid first draws with no server
        // entries.
        getCodeChart("1");

    }

    /**
     * The request body is the Gson JSON form of NumberPicTypeBean carrying the given type.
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
                        // Every response code reaches setCode, success or not, before the check
                        // below.
                        setCode(response.getCode());
                        // Code 0 means success; entries are appended rather than replacing the
                        // list, so a second call would add duplicates.
                        if (response.getCode()==0){
                            list1.addAll(response.getResult());
                            memoryPractiseResultAdapter.notifyDataSetChanged();
                        }else{
                            // Any other code shows the server's message and leaves list1 as it is.
                            Toast.makeText(MemoryPractiseCharacterResultActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request goes only to the superclass, so the grid stays without
                        // server entries.
                        super.onError(call, e, id);
                    }
                });

    }
}
