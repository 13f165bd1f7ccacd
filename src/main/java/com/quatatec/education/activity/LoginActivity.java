/*
 * Signs a user in with account and password, or starts an authorization request through the IWXAPI
 * SDK, and links to the registration and password recovery screens. A successful password login
 * stores the token, user id and photo in the "getToken" preferences that the course screens read.
 * It also copies the user id into CommonValue.UserId and restarts the app at MainActivity in a
 * fresh task.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quatatec.education.R;
import com.quatatec.education.bean.LoginBean;
import com.quatatec.education.callback.LoginInfoCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.LoginEntity;
import com.quatatec.education.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoginActivity extends BaseActivity {
    private TextView to_register;
    private Button login_btn;
    private TextView forgetPassWord;
    private EditText psw_et;
    private EditText account_et;
    private RelativeLayout third_login_relativeLayout;
    SharedPreferences myPreference;
    SharedPreferences.Editor editor;
    private ImageView backImg;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        to_register = findViewById(R.id.to_register);
        backImg = findViewById(R.id.backImg);
        login_btn = findViewById(R.id.login_btn);
        psw_et = findViewById(R.id.psw_et);
        forgetPassWord = findViewById(R.id.forgetPassWord);
        account_et = findViewById(R.id.account_et);
        myPreference = getSharedPreferences("getToken",Context.MODE_PRIVATE);
        // A single editor is created here and reused for every successful login during this
        // activity's lifetime.
        editor=myPreference.edit();
        third_login_relativeLayout = findViewById(R.id.third_login_relativeLayout);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        to_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                 intent.putExtra("from","nonWechat");
                 startActivity(intent);

            }
        });
        third_login_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           //微信登录接口
                WXLogin();

            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        forgetPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(LoginActivity.this,ForgetPswActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Posts a LoginBean built from the password text first and the account text second, with no
     * check for empty fields, so blank input still reaches the server. Any non-zero code shows the
     * same fixed message, whatever the server's reason. A network or parsing error goes to
     * onError, where this class adds no handling of its own beyond the parent callback.
     */
    public void login(){

        OkHttpUtils.postString()
                .url(CommonValue.baseUrl+"/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(new LoginBean(psw_et.getText().toString(), account_et.getText().toString())))
                .build()
                .execute(new LoginInfoCallback() {
                    @Override
                    public void onResponse(LoginEntity response, int id) {
                        super.onResponse(response, id);
                        if(response.getCode() == 0){
                            editor.putString("token",response.getResult().getToken());
                            editor.putString("userId",String.valueOf(response.getResult().getUserId()));
                            editor.putString("photo",response.getResult().getPhoto());

                            // commit() writes the values before it returns, so they are saved
                            // before the switch to MainActivity begins.
                            editor.commit();
                            CommonValue.UserId = String.valueOf(response.getResult().getUserId());
                            // NEW_TASK together with CLEAR_TASK finishes every activity in the
                            // task before MainActivity starts, so Back cannot return to this login
                            // screen or to the screen that sent the user here.
                            Intent intent = new Intent(LoginActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else{
                            Toast.makeText(LoginActivity.this,"账户或密码错误,如遗忘,请点击【忘记密码】找回",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });


    }
    /**
     * Creates the API with signature checking turned on, registers the app id and sends an
     * authorization request for the snsapi_userinfo scope. The method returns once sendReq has
     * handed the request over; nothing in this class handles the reply.
     */
    private void WXLogin(){
        // IWXAPI 是第三方app和微信通信的openapi接口
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";   //用于保持请求和回调的状态，授权请求后原样带回给第三方
        api.sendReq(req);
    }

}
