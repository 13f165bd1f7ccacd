/*
 * Registration step where the user picks a province and a city from server lists and enters an
 * address, then all collected values are forwarded to ChooseSchoolActivity. getProvince(pos)
 * reloads the province list, records the entry at pos in code and selectProvince, and chains
 * getCity with that entry's id to refill the city list. Choosing a province runs getProvince again
 * with the new index, so every change downloads the province list again before the cities. The
 * city spinner listener sets cityCode and selectCity, and the next button goes on only when code
 * and cityCode are both non-empty.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.adapter.CitySpinnerAdapter;
import com.quatatec.education.adapter.SpinnerAdapter;
import com.quatatec.education.bean.ProvinceCodeBean;
import com.quatatec.education.callback.CityCallback;
import com.quatatec.education.callback.ProvinceCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.CityEntity;
import com.quatatec.education.entity.ProvinceEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ChooseCityActivity extends BaseActivity {

    /**
     * Wraps the province list by reference; getProvince refills that same list and then notifies
     * this adapter.
     */
    SpinnerAdapter adapter;
    CitySpinnerAdapter cityAdapter;
    private Spinner province_spinner,city_spinner;
    private List<ProvinceEntity.ResultBean> province;
    private List<CityEntity.ResultBean> city;
    private Button next_step;
    private ImageView backImg;
    /**
     * Values carried over from the previous screen plus this screen's choices; code is set by the
     * province callback and cityCode only by the city listener.
     */
    private String wxChatid,psw,phone,selectAge,selectSex,selectProvince,selectCity,name,code,cityCode;
    private EditText address_et;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_city_info);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        wxChatid = intent.getStringExtra("id");
        psw = intent.getStringExtra("psw");
        phone = intent.getStringExtra("phone");
        selectAge = intent.getStringExtra("selectAge");
        selectSex = intent.getStringExtra("selectSex");
        province_spinner = (Spinner) findViewById(R.id.province_spinner);
        city_spinner = (Spinner) findViewById(R.id.city_spinner);
        address_et = (EditText) findViewById(R.id.address);
        province = new ArrayList<>();
        city = new ArrayList<>();
        adapter = new SpinnerAdapter(ChooseCityActivity.this,android.R.layout.simple_spinner_item,province);
        province_spinner.setAdapter(adapter);
        // Index 0 makes the first province the default choice and loads its cities.
        getProvince(0);
        // The province request is asynchronous, so cityAdapter is assigned before the chained
        // getCity callback can use it.
        cityAdapter = new CitySpinnerAdapter(ChooseCityActivity.this,android.R.layout.simple_spinner_item,city);
        city_spinner.setAdapter(cityAdapter);
        province_spinner.setSelection(0, true);
        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("ppppppppppp",""+province.get(i).getId());
                // Downloads the province list again and reads entry i from the fresh result, so
                // index i only matches the user's choice if the server keeps the same order.
                // Example: picking the third row calls getProvince(2), which sets code to
                // result[2]'s id and loads that province's cities.
                getProvince(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        city_spinner.setSelection(0, true);
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // An empty city list leaves cityCode and selectCity unchanged; these two fields
                // are assigned nowhere else.
                if(city != null && city.size() != 0)
                {
                    cityCode = ""+city.get(i).getId();
                    selectCity = city.get(i).getName();
                    Log.i("ppppppppppp","city:"+city.get(i).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ppppppppppp","city:"+code+".."+cityCode);
                // code comes from the province callback and cityCode from a city selection; if
                // either is missing a toast is shown and nothing is started.
                if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(cityCode))
                {
                    // The two branches differ only in forwarding "id"; without it
                    // ChooseSchoolActivity sees a null id and registers through its other request
                    // body.
                    if(!TextUtils.isEmpty(wxChatid))
                    {
                        Intent intent1 = new Intent(ChooseCityActivity.this,ChooseSchoolActivity.class);
                        intent1.putExtra("id",""+wxChatid);
                        // Concatenating with "" turns a null extra into the text "null", so
                        // missing values arrive on the next screen as that text rather than as
                        // null.
                        intent1.putExtra("psw",""+psw);
                        intent1.putExtra("phone",""+phone);
                        intent1.putExtra("selectProvince",""+selectProvince);
                        intent1.putExtra("selectCity",""+selectCity);
                        intent1.putExtra("name",""+name);
                        intent1.putExtra("selectSex",""+selectSex);
                        intent1.putExtra("selectAge",""+selectAge);
                        intent1.putExtra("address",""+address_et.getText().toString());
                        intent1.putExtra("code",""+code);
                        intent1.putExtra("cityCode",""+cityCode);
                        startActivity(intent1);
                    }
                    else
                    {
                        Intent intent1 = new Intent(ChooseCityActivity.this,ChooseSchoolActivity.class);
                        intent1.putExtra("psw",""+psw);
                        intent1.putExtra("phone",""+phone);
                        intent1.putExtra("selectProvince",""+selectProvince);
                        intent1.putExtra("selectCity",""+selectCity);
                        intent1.putExtra("name",""+name);
                        intent1.putExtra("selectSex",""+selectSex);
                        intent1.putExtra("selectAge",""+selectAge);
                        intent1.putExtra("address",""+address_et.getText().toString());
                        intent1.putExtra("code",""+code);
                        intent1.putExtra("cityCode",""+cityCode);
                        startActivity(intent1);
                    }
                }
                else
                {
                    Toast.makeText(ChooseCityActivity.this,"请选择省或者市",Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * pos must be a valid index into the server's province result, otherwise get(pos) throws. The
     * request body is empty.
     */
    public void getProvince(final int pos)
    {
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/getProvinceList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new ProvinceCallback() {
                    @Override
                    public void onResponse(ProvinceEntity response, int id) {
                        super.onResponse(response, id);
                        // Cleared and refilled in place so the spinner adapter keeps its reference
                        // to this list.
                        province.clear();
                        province.addAll(response.getResult());
                        // code and selectProvince come from the same index: one is read from the
                        // response, the other from the copy just added, which hold the same items.
                        code = ""+response.getResult().get(pos).getId();
                        selectProvince = province.get(pos).getName();
                        adapter.notifyDataSetChanged();
                        // pos is passed through, but getCity uses only the province id.
                        getCity(""+response.getResult().get(pos).getId(),pos);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Posts the province id wrapped in ProvinceCodeBean; on failure only super.onError runs and
     * the previous city list stays.
     */
    public void getCity(String provinceCode, final int pos)
    {
        Log.i("测试provincecODE",provinceCode);
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/getCityList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new ProvinceCodeBean(provinceCode)))
                .build()
                .execute(new CityCallback() {
                    @Override
                    public void onResponse(CityEntity response, int id) {
                        super.onResponse(response, id);
                        // Replaces the whole city list in place; the city listener reads from it
                        // by index.
                        city.clear();
                        city.addAll(response.getResult());
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
