/*
 * Displays the user's point balance, which the caller passes as a string extra, and closes when
 * the back arrow is tapped.
 */
package com.quatatec.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.education.R;

public class MyCoinActivity extends BaseActivity {
    private int myCoin;
    private TextView coinNum;
    private ImageView backArrow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coin);

        //接收到的積分
        Intent intent=getIntent();
      // The extra must hold a decimal integer string, so "120" becomes 120. A missing or
      // non-numeric value throws NumberFormatException and the screen never opens.
      myCoin=Integer.parseInt(intent.getStringExtra("myCoin"));

        coinNum = (TextView) findViewById(R.id.coinNum);
        // Joining with "" turns the int into text; passing the int alone would pick the setText
        // overload that takes a string resource id.
        coinNum.setText(""+myCoin);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
