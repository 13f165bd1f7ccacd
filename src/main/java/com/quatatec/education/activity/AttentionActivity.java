/*
 * Shows a menu of four rows, each opening StyleListActivity with a "style" extra from "1" to "4"
 * and a matching title extra; the back arrow closes the screen. The rows map one-to-one, in layout
 * order easy, putong, difficult, bi, to style values 1, 2, 3 and 4.
 */
package com.quatatec.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quatatec.education.R;

public class AttentionActivity extends BaseActivity {
 private RelativeLayout easy_layout;
 private RelativeLayout putong_layout;
 private RelativeLayout difficult_layout;
 private RelativeLayout bi_layout;
 private ImageView backArrow;
    SharedPreferences myPreference;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention);
        myPreference = getSharedPreferences("getToken", Context.MODE_PRIVATE);
        token = myPreference.getString("token", null);
        easy_layout = (RelativeLayout)findViewById( R.id.easy_layout);
        putong_layout = (RelativeLayout) findViewById( R.id.putong_layout);
        difficult_layout = (RelativeLayout) findViewById( R.id.difficult_layout);
        bi_layout = (RelativeLayout) findViewById(R.id. bi_layout);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        easy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StyleListActivity receives the style code and the screen title together;
                // changing one here without the other makes the list and its heading disagree.
                Intent intent = new Intent(AttentionActivity.this, StyleListActivity.class);
                intent.putExtra("style","1");
                intent.putExtra("title","简单模式");
                startActivity(intent);
            }
        });

        putong_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the easy row, with style "2".
                Intent intent = new Intent(AttentionActivity.this, StyleListActivity.class);
                intent.putExtra("style","2");
                intent.putExtra("title","普通模式");
                startActivity(intent);
            }
        });

        difficult_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The difficult_layout row sends style "3" with the eyes-closed title.
                Intent intent = new Intent(AttentionActivity.this, StyleListActivity.class);
                intent.putExtra("style","3");
                intent.putExtra("title","闭眼模式");
                startActivity(intent);
            }
        });

        bi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bi_layout sends style "4", the last of the four codes.
                Intent intent = new Intent(AttentionActivity.this, StyleListActivity.class);
                intent.putExtra("style","4");
                intent.putExtra("title","闭眼Plus模式");
                startActivity(intent);
            }
        });
    }
}
