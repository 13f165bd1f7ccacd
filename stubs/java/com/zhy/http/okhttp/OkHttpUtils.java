// Stand-in for the com.zhy.http.okhttp library (okhttputils), which no registry serves here:
// the JSON POST the app makes, sent with OkHttp; the callback parses off the main thread and
// gets its result or error on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private final Request.Builder builder = new Request.Builder();
        private MediaType mediaType;
        private String content;

        public PostStringBuilder url(String url) {
            builder.url(url);
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * An unset media type gives a body with no content type here, where okhttputils falls back
         * to plain text in UTF-8.
         */
        public RequestCall build() {
            return new RequestCall(builder.post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static class RequestCall {
        private final Request request;
        private final int id = 0; // the app sets no request id, so every call has the default

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Unlike okhttputils, this makes no onBefore, onAfter or progress calls, and a null
         * callback is not replaced by a default one.
         */
        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response, id);
                        main.post(() -> callback.onResponse(result, id));
                    } catch (final Exception e) {
                        main.post(() -> callback.onError(call, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
