/*
 * Shows either a web page or inline HTML under a title, chosen from the "link", "content" and
 * "title" extras.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;

public class CommonWebViewActivity extends BaseActivity {

    private ImageView backArrow;
    private String link;
    private WebView webView;
    private String title;
    private TextView titleTv;
    private String content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        link = intent.getStringExtra("link");
        title = intent.getStringExtra("title");

        titleTv = findViewById(R.id.titleTv);
        webView = findViewById(R.id.webview);
        backArrow = findViewById(R.id.backArrow);
        // A null or empty title falls back to a fixed default title.
        if (TextUtils.isEmpty(title)){
            titleTv.setText("忆慧亿人");
        }else {
            titleTv.setText(title);
        }
        // A non-empty link wins and is loaded as a URL. Otherwise content is rendered as HTML with
        // a null base URL, so an intent that carries both shows only the link.
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
