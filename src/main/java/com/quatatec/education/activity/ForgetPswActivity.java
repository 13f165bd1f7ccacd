/*
 * Resets a forgotten password through three server calls chained by buttons and callbacks. The
 * code button requests an SMS code for the entered phone and, on success, starts a 60-second
 * countdown bound to that button. The submit button sends the typed code for checking, and only a
 * 0 result calls forgetPsw, which posts the new password with the phone. A 0 result there shows a
 * toast and closes the screen. Failed code requests and checks show the server message; other
 * failures show nothing.
 */
package com.quatatec.education.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatatec.education.R;
import com.quatatec.education.bean.AuthCodeBean;
import com.quatatec.education.bean.ForgetPswBean;
import com.quatatec.education.bean.MessageBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.callback.LoginInfoCallback;
import com.quatatec.education.callback.MessageCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.entity.LoginEntity;
import com.quatatec.education.util.CountDownTimerUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForgetPswActivity extends BaseActivity{
    private Button forget_btn;
    private ImageView backImg;
    private EditText psw_et;
    private EditText phone_et;
    private Button getTestNumBt;
    private EditText getTestNumEt;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpsw);

        forget_btn=(Button) findViewById(R.id.forget_btn);
        psw_et=(EditText) findViewById(R.id.psw_et);
        phone_et=(EditText) findViewById(R.id.phone_et);

        backImg=(ImageView)findViewById(R.id.backImg);

        getTestNumEt = (EditText) findViewById(R.id.getTestNumEt);
        getTestNumBt = (Button) findViewById(R.id.getTestNumBt);
        // 60000 ms in total with 1000 ms ticks; it is started only after a successful code
        // request.
        countDownTimerUtils = new CountDownTimerUtils(getTestNumBt, 60000, 1000);

        forget_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit always goes through code verification first; forgetPsw is never called
                // directly from a click.
                authCodeRequest();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getTestNumBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeRequest();
            }
        });
    }

    public void getCodeRequest() {
        // Requires exactly 11 characters, e.g. a 10-character entry gets the toast and sends no
        // request. The characters themselves are not checked.
        if(TextUtils.isEmpty(phone_et.getText().toString()) || phone_et.getText().toString().length()!=11){
            Toast.makeText(ForgetPswActivity.this,"请输入正确的手机号码",Toast.LENGTH_LONG).show();
            return;
        }
        OkHttpUtils.postString().url(CommonValue.baseUrl+"/api/message/getMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new MessageBean(phone_et.getText().toString(),"02")))
                .build().execute(new MessageCallback() {
            @Override
            public void onResponse(AuthenMessageEntity response, int id) {
                super.onResponse(response, id);
                setCode(response.getCode());
                if(response.getCode()==0){
                    // On failure the countdown is not started, so the user can ask again at once.
                    countDownTimerUtils.start();
                }else{
                    Toast.makeText(ForgetPswActivity.this,""+response.getMsg(),Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });

    }

    //忘记密码
    public void forgetPsw(){
        OkHttpUtils.postString().url(CommonValue.baseUrl+"/api/forgetPwd")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new ForgetPswBean(psw_et.getText().toString(),phone_et.getText().toString())))
                .build().execute(new LoginInfoCallback() {
            @Override
            public void onResponse(LoginEntity response, int id) {
                super.onResponse(response, id);
                // A non-zero code leaves the screen open with no message.
                if(response.getCode()==0){
                    Toast.makeText(ForgetPswActivity.this,"密码修改成功",Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    // 短信验证码验证
    public void authCodeRequest(){
        OkHttpUtils.postString().url(CommonValue.baseUrl+"/api/message/validateMsg")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new AuthCodeBean(getTestNumEt.getText().toString(),phone_et.getText().toString(),"02")))
                .build().execute(new AuthCodeCallback() {
            @Override
            public void onResponse(AuthenMessageEntity response, int id) {
                super.onResponse(response, id);
                if(response.getCode()==0){
                    // The only path to the password reset is a 0 result from this check.
                    forgetPsw();
                }else{
                    Toast.makeText(ForgetPswActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

}
