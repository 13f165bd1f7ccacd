package com.quatatec.education.util;

import android.os.Handler;
import android.os.Looper;

import com.quatatec.education.constant.CommonValue;

import java.util.concurrent.Executor;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Retrofit service of the avatar upload; the reply is read as raw JSON by the caller. */
public class ApiTManager {

    public interface UploadApi {
        @Multipart
        @POST("/api/upload/uploadImage")
        Call<ResponseBody> upload(@Part MultipartBody.Part file, @Header("token") String token,
                                  @Header("deviceId") String deviceId, @Header("platform") String platform);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Built on each call, so a changed CommonValue.baseUrl is followed. Replies come on the main thread. */
    public static UploadApi provideUploadApi() {
        return new Retrofit.Builder().baseUrl(CommonValue.baseUrl + "/")
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        MAIN.post(command);
                    }
                })
                .build().create(UploadApi.class);
    }
}
