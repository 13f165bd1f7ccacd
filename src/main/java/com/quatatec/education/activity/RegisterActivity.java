/*
 * Registers a user in two network steps: first asking the server to send a verification code to
 * the entered phone, then checking the code the user types in. If the first request succeeds, a
 * 60-second countdown starts on the code button. If the code is accepted, the phone number and
 * password go on to PersonBaseInfoActivity. The "id" and "from" launch extras are read once in
 * onCreate and kept in fields. The verification callback later reads them to decide whether the id
 * is passed on as well.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.bean.AuthCodeBean;
import com.quatatec.education.bean.MessageBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.callback.MessageCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.util.CountDownTimerUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterActivity extends BaseActivity {
    private CountDownTimerUtils countDownTimerUtils;
    private Button register_btn,getTestNumber;
    private EditText phone_et,testNum_et,psw_et;
    private ImageView backImg;
    private LinearLayout already_getAccount;
    /**
     * Both values come from the launch Intent. wxChatid stays null unless a non-empty "id" extra
     * was supplied.
     */
    private String from,wxChatid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        Intent intent =getIntent();
        // Only a non-empty "id" is stored, so an empty string is treated the same as a missing
        // extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))){
            wxChatid= intent.getStringExtra("id");
        }
        from = intent.getStringExtra("from");
        register_btn = (Button)findViewById(R.id.register_btn);
        phone_et =(EditText)findViewById(R.id.phone_et);
        psw_et =(EditText)findViewById(R.id.psw_et);
        testNum_et =(EditText)findViewById(R.id.testNum_et);
        getTestNumber=(Button)findViewById(R.id.getTestNumber);
        backImg =(ImageView) findViewById(R.id.backImg);
        already_getAccount=(LinearLayout)findViewById(R.id.already_getAccount);
        // The countdown gets the code button, a total of 60000 ms and a tick of 1000 ms. It is
        // started only after the server accepts a code request.
        countDownTimerUtils = new CountDownTimerUtils(getTestNumber, 60000, 1000);

        /**                         监听事件                    */
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        getTestNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeRequest();
            }
        });
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCodeRequest();
            }
        });
        // The "already have an account" link closes this screen just as the back icon does,
        // returning to whichever screen opened it.
        already_getAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });

    }
    /**
     *                            获取验证码
     */
    public void getCodeRequest() {
        /**                        手机号判断  */
        if (!TextUtils.isEmpty(phone_et.getText().toString())) {
            // The length check runs only when the field is non-empty. A 10-digit entry such as
            // "1380013800" shows a toast and sends nothing.
            if (phone_et.getText().toString().length() != 11) {
                Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The phone number and the code "01" are posted as JSON; authCodeRequest sends the same
        // "01", so the two values are kept the same.
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/message/getMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new MessageBean(phone_et.getText().toString(), "01")))
                .build().execute(new MessageCallback() {
            @Override
            public void onResponse(AuthenMessageEntity response, int id) {
                super.onResponse(response, id);
                setCode(response.getCode());
                if (response.getCode() == 0) {
                    // The countdown starts only when the server returns code 0. Any other code
                    // leaves the button as it is and shows the server's message instead.
                    countDownTimerUtils.start();
                } else {
                    // Appending "" turns a null message into the text "null", so the toast always
                    // gets a string.
                    Toast.makeText(RegisterActivity.this, response.getMsg() + "", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
    /**
     *                     验证码确认
     */
    public void authCodeRequest() {
        // Sends the entered code and phone number with the same "01" as the code request. The
        // password is not sent here; it is only passed on after the code is accepted.
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/message/validateMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AuthCodeBean(testNum_et.getText().toString(),
                        phone_et.getText().toString(), "01")))
                .build().execute(new AuthCodeCallback() {
            @Override
            public void onResponse(AuthenMessageEntity response, int id) {
                super.onResponse(response, id);
                if (response.getCode() == 0) {
                    // Only a "from" extra equal to "wechat" adds the stored id to the next screen.
                    // Every other value takes the branch that passes just the password and phone.
                    if (from.equals("wechat")) {
                        Intent intent1 = new Intent(RegisterActivity.this, PersonBaseInfoActivity.class);
                        intent1.putExtra("id", wxChatid + "");
                        intent1.putExtra("psw", psw_et.getText().toString());
                        intent1.putExtra("phone",phone_et.getText().toString());
                        // This screen is not finished, so pressing back on the next screen returns
                        // here with the fields still filled in.
                        startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(RegisterActivity.this, PersonBaseInfoActivity.class);
                        intent1.putExtra("psw", psw_et.getText().toString());
                        intent1.putExtra("phone",phone_et.getText().toString());
                        startActivity(intent1);
                    }

                } else {
                    // A rejected code shows the server's message and keeps the user on this screen
                    // to try again.
                    Toast.makeText(RegisterActivity.this,response.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
