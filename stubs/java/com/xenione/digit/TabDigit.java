// Stand-in for the com.xenione.digit library, which no registry serves here: a TextView that
// shows the next of its strings on each start(), from any thread.
package com.xenione.digit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TabDigit extends TextView {
    private String[] strings;
    private int next;

    public TabDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setString(String[] strings) {
        this.strings = strings;
        next = 0;
    }

    public void start() {
        post(() -> setText(strings[next++ % strings.length]));
    }
}
