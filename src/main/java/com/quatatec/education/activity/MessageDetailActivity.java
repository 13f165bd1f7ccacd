/*
 * Shows one message's HTML body: the "content" intent extra is rendered by RichText into the
 * message_detail text view, and the back arrow closes the screen.
 */
package com.quatatec.education.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;
import com.zzhoujay.richtext.RichText;

public class MessageDetailActivity extends BaseActivity {
    private TextView message_detail;
    private String content;
    private ImageView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_item);
        message_detail = (TextView) findViewById(R.id.message_detail);

        back = (ImageView) findViewById(R.id.back);

        content = getIntent().getStringExtra("content");
        // RichText parses content as HTML, so tags in the message are drawn as formatting and not
        // as plain text.
        RichText.fromHtml(content).into( message_detail);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
