/*
 * Shows the profile values handed over in intent extras and lets the user save edits or replace
 * the avatar. The avatar path runs from the popup's album or camera choice, through
 * onActivityResult and the system crop into the shared file, to a multipart upload whose returned
 * URL is displayed and sent in updateUserInfo(String). The fields file and uri are the shared
 * state of that chain and are renewed before each choice. The save button instead calls
 * updateUserInfo(), which posts the on-screen text with an empty photo and closes on success. Both
 * updates need the stored token; without it LoginActivity opens.
 */
package com.quatatec.education.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.quatatec.education.R;
import com.quatatec.education.QuataTecApplication;
import com.quatatec.education.bean.UpdatePersonInfoBean;
import com.quatatec.education.callback.AuthCodeCallback;
import com.quatatec.education.constant.CommonValue;
import com.quatatec.education.entity.AddProblemEntity;
import com.quatatec.education.entity.AuthenMessageEntity;
import com.quatatec.education.util.ApiTManager;
import com.quatatec.education.util.CropUtils;
import com.quatatec.education.util.FileUtil;
import com.quatatec.education.util.PermissionUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity {
    //修改头像
    private NiceImageView headPic;
    private RelativeLayout modify_headImg;

    /**
     * Each entry is a one-key map holding a cropped file's path under "path", added by photoPath.
     */
    private List<Map<String, Object>> datas;
    /**
     * Holds the upload URL returned by the server; uploadPictures clears it before each upload, so
     * list.get(0) right after the add is the new URL.
     */
    private List<String> list;

    private PopupWindow pw;
    /**
     * The camera writes its photo through uri, the crop writes its output to this file, and the
     * crop result uploads this file, so all three steps must see the same target.
     */
    private File file;
    SharedPreferences myPreference;
    String token;
    private Uri uri;

    // 拍照
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    // 相册选择
    private static final int REQUEST_CODE_ALBUM = 2;
    // 裁剪图片
    private static final int REQUEST_CODE_CROUP_PHOTO = 3;
    private TextView account;
    private TextView nickName;
    private TextView name;
    private TextView sex;
    private TextView school;
    private TextView grade;

    private String address;
    private String acc;
    private String nick;
    private String realName;
    private String genda;
    private String schoolName;
    private String gradeName;
    private String photo;
    /**
     * Sent unchanged in both profile updates; no control on this screen edits it.
     */
    private String gradeCode;

    private ImageView backArrow;
    private TextView addressTv;
    private TextView age;
    private String ageStr;
    private Button modify_save;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token", null);
        account = (TextView) findViewById(R.id.account);
        nickName = (TextView) findViewById(R.id.nickName);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        school = (TextView) findViewById(R.id.school);
        grade = (TextView) findViewById(R.id.grade);
        headPic = (NiceImageView) findViewById(R.id.headPic);
        modify_headImg = (RelativeLayout) findViewById(R.id.modify_headImg);


        //返回
        backArrow=(ImageView) findViewById(R.id.backArrow);
        addressTv=(TextView) findViewById(R.id.addressTv);
        age=(TextView) findViewById(R.id.age);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        datas = new ArrayList<>();
        //存放上传图片地址
        list = new ArrayList<>();

        Intent intent=getIntent();
        address = intent.getStringExtra("address");
        acc = intent.getStringExtra("account");
        nick = intent.getStringExtra("nickName");
        realName = intent.getStringExtra("name");
        genda = intent.getStringExtra("sex");
        schoolName = intent.getStringExtra("school");
        gradeName = intent.getStringExtra("grade");
        photo = intent.getStringExtra("headPic");
        gradeCode=intent.getStringExtra("gradeCode");
        ageStr=intent.getStringExtra("age");
        modify_save=(Button) findViewById(R.id.modify_save);

        //设置信息
        addressTv.setText(address);
        age.setText(ageStr);
        account.setText(acc);
        nickName.setText(nick);
        name.setText(realName);
        // Only the string "1" shows 男; any other value, null included, shows 女, while genda itself
        // is sent back unchanged.
        if ("1".equals(genda))
            sex.setText("男");
        else
            sex.setText("女");
        modify_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserInfo();
            }
        });
        school.setText(schoolName);
        grade.setText(gradeName);
        // Loads the current avatar URL from the intent; a successful upload later replaces it with
        // the new URL.
        Glide.with(this).load(photo).into(headPic);

        modify_headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditPhotoWindow(modify_headImg);
            }
        });
        modify_headImg.setFocusable(false);
        //写入内存卡的权限
        isGrantExternalRW(this);
        //图片目录
        init();
    }

    private void init() {
        // 用于保存拍照图片的uri
        file = new File(FileUtil.getCachePath(this), System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(QuataTecApplication.getApp(), "com.quatatec.education.fileProvider", file);
        }
    }

    /**
     * 弹出选择头像的框
     */
    private void showEditPhotoWindow(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.popupwindow, null);
        // Sized to the full display and focusable; dialog_ll covers the area around the choices,
        // so a tap there reaches the pop listener and closes the window.
        pw = new PopupWindow(popupView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), true);
        pw.setAnimationStyle(R.style.popupwindow_anim_style);
        pw.setBackgroundDrawable(new ColorDrawable());

        // Shown centred over the decor view, then its views are wired, all to the shared pop
        // listener.
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupwindowselectphoto(popupView);
    }

    /**
     * Single click handler for the popup's four views, dispatched by view id.
     */
    private View.OnClickListener pop = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_photo://相册
                    // A new timestamped file per choice keeps each attempt from reusing an earlier
                    // crop target.
                    file = new File(FileUtil.getCachePath(UserInfoActivity.this), System.currentTimeMillis() + ".jpg");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(QuataTecApplication.getApp(), "com.quatatec.education.fileProvider", file);
                    }
                    uploadAvatarFromAlbumRequest();
                    break;
                case R.id.tv_photograph://拍照
                    file = new File(FileUtil.getCachePath(UserInfoActivity.this), System.currentTimeMillis() + ".jpg");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(QuataTecApplication.getApp(), "com.quatatec.education.fileProvider", file);
                    }
                    // Without camera permission nothing is launched here and the popup stays open.
                    if (PermissionUtil.hasCameraPermission(UserInfoActivity.this)) {
                        uploadAvatarFromPhotoRequest();
                    }
                    break;
                case R.id.tv_cancle:
                case R.id.dialog_ll:
                    if (pw != null) {
                        pw.dismiss();
                    }
                    break;
            }
        }
    };

    private void popupwindowselectphoto(View view) {
        TextView first_photo = (TextView) view.findViewById(R.id.tv_photo);
        TextView second_photograph = (TextView) view.findViewById(R.id.tv_photograph);
        TextView third_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        LinearLayout backgound = (LinearLayout) view.findViewById(R.id.dialog_ll);

        first_photo.setOnClickListener(pop);
        second_photograph.setOnClickListener(pop);
        third_cancle.setOnClickListener(pop);
        backgound.setOnClickListener(pop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismissed before the result check, so the popup closes even when the user cancels.
        if (pw != null) {
            pw.dismiss();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO: // 拍摄获取图片
                    startPhotoZoom(uri); // 开始对图片进行裁剪处理
                    break;
                case REQUEST_CODE_ALBUM: // 从图库中选择图片
                    if (data == null) {
                        return;
                    }
                    // This local uri shadows the field, so the album choice never overwrites the
                    // shared target that the camera uses.
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.parse("file:///" + CropUtils.getPath(this, data.getData()));
                    } else {
                        uri = data.getData();
                    }
                    if (uri != null) {
                        startPhotoZoom(uri); // 开始对图片进行裁剪处理
                    } else {
                        Toast.makeText(this, "没有得到相册图片", Toast.LENGTH_LONG).show();
                    }
                    break;
                case REQUEST_CODE_CROUP_PHOTO:
                    // By now the crop has written into file, which is recorded and uploaded.
                    uploadAvatarFromPhoto();
                    break;
            }
        }
    }

    /**
     * @desc 所有展现的图片通过本地上传，或者从相册中选择，都通过裁切后加载到imagview上
     */
    private void uploadAvatarFromPhoto() {
        photoPath(file.getPath());
        uploadPictures(file);
    }

    //打开相机并拍照获取图片
    private void uploadAvatarFromPhotoRequest() {
        // EXTRA_OUTPUT makes the camera write the photo to uri, and onActivityResult then crops
        // that same uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 授予读取uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("orientation",0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 指定图片输出地址
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    //打开相册选择图片
    private void uploadAvatarFromAlbumRequest() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Uses the system crop action with a 2:3 width-to-height frame; the output goes to
        // Uri.fromFile(file) on every API level, and the result comes back as
        // REQUEST_CODE_CROUP_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 授予读取uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);
        intent.putExtra("output", Uri.fromFile(file)); // 专入目标文件
        intent.putExtra("outputFormat", "JPEG"); // 输出文件格式
        startActivityForResult(intent, REQUEST_CODE_CROUP_PHOTO);
    }

    public void photoPath(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        datas.add(map);
    }

    /**
     * 上传头像图片
     */
    private void uploadPictures(File file) {
        // Cleared first so a previous URL never sits at index 0.
        list.clear();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //第二个参数是后台接收的标识，后台通过此处的标识来接收数据，第三个是上传的信息
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Sent with token, device id and the platform string "android"; enqueue runs the call
        // asynchronously and reports back through this callback.
        ApiTManager.provideUploadApi().upload(part, token, getAndroidId(), "android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here and lands in the catch, which only logs, so the
                    // avatar stays as it was.
                    final String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    final int code = jsonObject.getInt("code");
                    AddProblemEntity uploadEntity = new Gson().fromJson(jsonObject.toString(), AddProblemEntity.class);
                    // On code 0 the URL is shown at once and sent as the new photo in a profile
                    // update; other codes change nothing.
                    if (code == 0) {
                        list.add(uploadEntity.getResult().getUrl());
                        Glide.with(UserInfoActivity.this).load(list.get(0)).into(headPic);
                        updateUserInfo(list.get(0));
                    }
                } catch (Exception e) {
                    Log.i("MoreFishException", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("MoreFishException", t.toString());
            }
        });
    }

    //6.0之后不申请权限不能访问
    public static boolean isGrantExternalRW(Activity activity) {
        // Below API 23 it returns true at once; otherwise, when write access is missing, it
        // requests both storage permissions and returns false without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
            return false;
        }
        return true;
    }

    //修改个人资料
    public void updateUserInfo(String photo_edit){
        if (!TextUtils.isEmpty(token)) {
            // list.get(0) needs a non-empty list; the only shown caller runs right after an add.
            Log.i("fkjdk", "..." + list.get(0));
            String url = CommonValue.baseUrl + "/api/my/updateUserInfo";
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", token)
                    .content(new Gson().toJson(new UpdatePersonInfoBean(addressEnd(),Integer.parseInt(age.getText().toString()),gradeCode,realName,nick,photo_edit,schoolName,genda)))
                    .build().execute(new AuthCodeCallback() {
                @Override
                public void onResponse(AuthenMessageEntity entity, int id) {
                    super.onResponse(entity, id);
                    setCode(entity.getCode());
                    if (entity.getCode() == 0) {
                        Toast.makeText(UserInfoActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UserInfoActivity.this,entity.getMsg(),Toast.LENGTH_LONG).show();
                    }
                }


                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    /**
     * Keeps the part of the shown address that follows the first 市 or 自治州 marker.
     */
    private String addressEnd(){
    //定位的地址需要解析
    String original_address=addressTv.getText().toString();
    // When the text has neither 市 nor 自治州, indexOf returns -1, so substring(0) keeps the whole
    // text.
    String address_end;
    // Keeps the text after the first 市. For example, "浙江省杭州市西湖区" has 市 at index 5, so substring(6)
    // gives "西湖区". Without 市 it keeps the text after 自治州.
    if(original_address.contains("市") || !original_address.contains("自治州"))
        address_end=original_address.substring(addressTv.getText().toString().indexOf("市")+1);
    else
        address_end=original_address.substring(addressTv.getText().toString().indexOf("自治州")+3);
    return address_end;
    }
    //修改个人资料
    public void updateUserInfo(){
    // Computed before the token check, so the address is parsed even when the user is sent to log
    // in.
    String address_end=addressEnd();
        if (!TextUtils.isEmpty(token)) {
            String url = CommonValue.baseUrl + "/api/my/updateUserInfo";
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("token", token)
                        .content(new Gson().toJson(new UpdatePersonInfoBean(address_end,Integer.parseInt(age.getText().toString()),gradeCode,name.getText().toString(),nickName.getText().toString(),"",school.getText().toString(),genda)))
                        .build().execute(new AuthCodeCallback() {
                    @Override
                    public void onResponse(AuthenMessageEntity entity, int id) {
                        super.onResponse(entity, id);
                        setCode(entity.getCode());
                        if (entity.getCode() == 0) {
                            Toast.makeText(UserInfoActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(UserInfoActivity.this,entity.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }


                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
            }else {
                // Without a token it opens LoginActivity and leaves this screen underneath.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }

}
