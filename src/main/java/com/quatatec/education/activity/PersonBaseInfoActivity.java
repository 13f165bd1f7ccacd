/*
 * Collects a name, an age and a sex choice, and passes them, along with the phone, password and
 * optional id this screen was started with, on to ChooseCityActivity. onCreate reads the incoming
 * extras into fields, fills two spinners from fixed option lists, and wires the click and
 * selection listeners. The spinner listeners store choices in selectAge and selectSex, which the
 * next-step handler reads later. Moving on requires only a non-empty age text field, and whether
 * an id extra was received decides if it is forwarded.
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

import com.quatatec.education.R;
import com.quatatec.education.adapter.PersonBaseInfoSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人基本信息
 */
public class PersonBaseInfoActivity extends BaseActivity{

    private ImageView backImage ;
    /**
     * Option labels for the age spinner: index 0 is a prompt, and indices 1 to 28 hold the ages 3
     * to 30.
     */
    private List<String> ages;
    /**
     * Option labels for the sex spinner; the selected position, not the label, is mapped to the
     * code kept in selectSex.
     */
    private List<String> sex;
    private Spinner age_spinner;
    private Spinner sex_spinner;
    private ImageView backImg;
    private Button next_step;
    private EditText ageEt;
    private EditText name;
    /**
     * Id extra from the launching intent; when it is null or empty, no id is forwarded to the next
     * screen.
     */
    private String wxChatid ;
    private String phone ;
    private String psw ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_base_info);


        // The extras are read before any listener is set, so the next-step handler sends the
        // values this activity was started with; a missing extra leaves its field null.
        Intent intent = getIntent();
        wxChatid = intent.getStringExtra("id");
        psw = intent.getStringExtra("psw");
        phone = intent.getStringExtra("phone");

        name = findViewById(R.id.name);
        ageEt = findViewById(R.id.age);

        backImage = (ImageView) findViewById(R.id.backImg);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBaseInfoActivity.this.finish();
            }
        });


        ages = new ArrayList<>();

        sex = new ArrayList<>();

        // The prompt sits at position 0, so spinner positions equal list indices: selecting
        // position 5 yields ages.get(5), which is "7".
        ages.add("请选择年龄");
        ages.add("3");
        ages.add("4");
        ages.add("5");
        ages.add("6");
        ages.add("7");
        ages.add("8");
        ages.add("9");
        ages.add("10");
        ages.add("11");
        ages.add("12");
        ages.add("13");
        ages.add("14");
        ages.add("15");
        ages.add("16");
        ages.add("17");
        ages.add("18");
        ages.add("19");
        ages.add("20");
        ages.add("21");
        ages.add("22");
        ages.add("23");
        ages.add("24");
        ages.add("25");
        ages.add("26");
        ages.add("27");
        ages.add("28");
        ages.add("29");
        ages.add("30");

        sex.add("请选择性别");
        sex.add("男");
        sex.add("女");

        age_spinner = (Spinner) findViewById(R.id.age_spinner);
        sex_spinner = (Spinner) findViewById(R.id.sex_spinner);

        PersonBaseInfoSpinnerAdapter ageAdapter = new PersonBaseInfoSpinnerAdapter(PersonBaseInfoActivity.this, android.R.layout.simple_spinner_item, ages);
        age_spinner.setAdapter(ageAdapter);

        PersonBaseInfoSpinnerAdapter sexAdapter= new PersonBaseInfoSpinnerAdapter(PersonBaseInfoActivity.this, android.R.layout.simple_spinner_item, sex);
        sex_spinner.setAdapter(sexAdapter);

        age_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("selectAge",ages.get(position));
                // Stores the label at the selected position, so choosing the prompt stores the
                // prompt text itself; the next-step handler sends the age text field instead of
                // this value.
                selectAge = ages.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sex_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to code "1" and position 2 to "2"; selecting the prompt at
                // position 0 keeps the previous value, or null if nothing was chosen yet.
                if(position == 1){
                    selectSex = "1";
                }else if(position == 2){
                    selectSex = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Looks up the same view as backImage, so this listener replaces the earlier one, and
        // tapping it still finishes the activity.
        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBaseInfoActivity.this.finish();
            }
        });

        next_step = (Button) findViewById(R.id.next_step);
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the age field is checked here; the name and sex may still be empty or unset
                // when moving on.
                if(TextUtils.isEmpty(ageEt.getText().toString())){
                    Toast.makeText(PersonBaseInfoActivity.this,"请输入年龄",Toast.LENGTH_LONG).show();
                    return;
                }
                // Without an id the next screen gets five extras; with one it also gets "id".
                if(TextUtils.isEmpty(wxChatid)){
                    Intent intent = new Intent(PersonBaseInfoActivity.this,ChooseCityActivity.class);
                    // Prefixing with "" turns each value into a String, so a null field is sent as
                    // the text "null", for example selectSex when no sex was picked.
                    intent.putExtra("psw",""+psw);
                    intent.putExtra("phone",""+phone);
                    intent.putExtra("selectAge",""+ageEt.getText().toString());
                    intent.putExtra("selectSex",""+selectSex);
                    intent.putExtra("name",""+name.getText().toString());
                    // finish is not called, so this screen stays on the back stack beneath the
                    // city chooser.
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(PersonBaseInfoActivity.this,ChooseCityActivity.class);

                    intent.putExtra("id",""+wxChatid);
                    intent.putExtra("psw",""+psw);
                    intent.putExtra("phone",""+phone);
                    intent.putExtra("selectAge",""+ageEt.getText().toString());
                    intent.putExtra("selectSex",""+selectSex);
                    intent.putExtra("name",""+name.getText().toString());
                    startActivity(intent);

                }

            }
        });
    }

    /**
     * Written by the spinner listeners and read by the next-step handler; both stay null until a
     * selection event sets them.
     */
    String selectAge;
    String selectSex;
}
