/*
 * Last registration screen: it loads grades from the server into a spinner, takes a school name
 * and a student number, and posts them with the extras from ChooseCityActivity to /api/register.
 * On response code 0 it stores the returned token and userId in the "getToken" preferences, which
 * ChineseCourseActivity also reads, copies the userId into CommonValue.UserId, and starts
 * MainActivity in a new, cleared task. Whether the request includes an id depends on the "id"
 * extra being non-empty.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.quatatec.education.adapter.SchoolSpinnerAdapter;
import com.quatatec.education.bean.StartStudyBean;
import com.quatatec.education.bean.StartStudyBean2;
import com.quatatec.education.callback.GradeCallback;
import com.quatatec.education.callback.LoginInfoCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.GradesEntity;
import com.quatatec.education.entity.LoginEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ChooseSchoolActivity extends BaseActivity {

    SchoolSpinnerAdapter adapter;
    private ImageView backImg;
    private Spinner grade_spinner;
    private Button next_step;
    /**
     * Taken from intent extras; a value that was null on the previous screen can arrive as the
     * text "null". gradeCode and selectGrade come from the grade spinner instead.
     */
    private String id,psw,phone,selectProvince,selectCity,name,gradeCode,selectGrade,selectSex,selectAge,address,code,cityCode;
    private EditText school,studyNum;
    private List<GradesEntity.ResultBean> grade;
    SharedPreferences myPreference;
    /**
     * Shared by both register callbacks; commit() writes the values to disk synchronously.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_school);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        psw = intent.getStringExtra("psw");
        phone = intent.getStringExtra("phone");
        selectProvince = intent.getStringExtra("selectProvince");
        selectCity = intent.getStringExtra("selectCity");
        name = intent.getStringExtra("name");
        selectSex = intent.getStringExtra("selectSex");
        selectAge = intent.getStringExtra("selectAge");
        address = intent.getStringExtra("address");
        code = intent.getStringExtra("code");
        cityCode = intent.getStringExtra("cityCode");
        school = (EditText) findViewById(R.id.schoolName);
        studyNum = (EditText) findViewById(R.id.studyNum);
        grade = new ArrayList<>();
        myPreference = getSharedPreferences("getToken",MODE_PRIVATE);
        editor = myPreference.edit();
        grade_spinner = (Spinner) findViewById(R.id.grade_spinner);
        adapter = new SchoolSpinnerAdapter(ChooseSchoolActivity.this,android.R.layout.simple_spinner_item,grade);
        grade_spinner.setAdapter(adapter);
        grade_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // gradeCode is assigned only here, so it stays null until the spinner reports a
                // selection.
                selectGrade = grade.get(i).getName();
                gradeCode = ""+grade.get(i).getId();
                Log.i("gradeCode",gradeCode);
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
                startStudy();
            }
        });
        // Grades are requested after the listeners are attached; the list fills when the response
        // arrives.
        getGrades();
    }

    //开始学习
    public void startStudy()
    {
        Log.i("allInfo",address+".."+selectAge+".."+cityCode+".."+selectCity+".."+gradeCode+".."+studyNum.getText().toString()+".."+name+".."+phone+".."+code+".."+selectProvince+".."+school.getText().toString()+".."+selectSex+".."+id);
        // A non-empty id, which the previous screen forwards only when it had one, selects
        // StartStudyBean with the id as an int; otherwise StartStudyBean2 sends the same fields
        // without it.
        if(!TextUtils.isEmpty(id))
        {
            // Integer.parseInt on selectAge and id runs before the request is built; a non-numeric
            // value such as the text "null" throws NumberFormatException and no request is sent.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/register")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new StartStudyBean(address,Integer.parseInt(selectAge),cityCode,selectCity,gradeCode,studyNum.getText().toString(),name,psw,phone,code,selectProvince,school.getText().toString(),selectSex,Integer.parseInt(id))))
                    .build()
                    .execute(new LoginInfoCallback() {
                        @Override
                        public void onResponse(LoginEntity response, int id) {
                            super.onResponse(response, id);
                            if(response.getCode() == 0)
                            {
                                // Saved under the same "token" key that ChineseCourseActivity
                                // reads, so later screens see the new session.
                                editor.putString("token",response.getResult().getToken());
                                editor.putString("userId",String.valueOf(response.getResult().getUserId()));
                                // Committed before MainActivity starts, so the values are already
                                // stored when the next screen reads them.
                                editor.commit();
                                // In-memory copy for code that reads CommonValue instead of the
                                // preferences.
                                CommonValue.UserId = String.valueOf(response.getResult().getUserId());
                                // NEW_TASK with CLEAR_TASK drops this screen, the city screen and
                                // everything before them, so Back cannot return into registration.
                                Intent intent = new Intent(ChooseSchoolActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            else
                            {
                                Toast.makeText(ChooseSchoolActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only reaches super.onError, and the user stays on
                            // this screen.
                            super.onError(call, e, id);
                        }
                    });
        }
        else
        {
            // Same request and handling as above, but without the numeric id.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+"/api/register")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(new Gson().toJson(new StartStudyBean2(address,Integer.parseInt(selectAge),cityCode,selectCity,gradeCode,studyNum.getText().toString(),name,psw,phone,code,selectProvince,school.getText().toString(),selectSex)))
                    .build()
                    .execute(new LoginInfoCallback() {
                        @Override
                        public void onResponse(LoginEntity response, int id) {
                            super.onResponse(response, id);
                            if(response.getCode() == 0)
                            {
                                editor.putString("token",response.getResult().getToken());
                                editor.putString("userId",String.valueOf(response.getResult().getUserId()));
                                editor.commit();
                                CommonValue.UserId = String.valueOf(response.getResult().getUserId());
                                Intent intent = new Intent(ChooseSchoolActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            else
                            {
                                Toast.makeText(ChooseSchoolActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }


    /**
     * 年级
     *
     * */
    public void getGrades()
    {
        // Cleared before the request, and the response appends, so one call yields one copy of the
        // grade list.
        grade.clear();
        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/getGrades")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new GradeCallback() {
                    @Override
                    public void onResponse(GradesEntity response, int id) {
                        super.onResponse(response, id);
                        grade.addAll(response.getResult());
                        // Refreshes the spinner; the selection listener then supplies gradeCode
                        // from this list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
