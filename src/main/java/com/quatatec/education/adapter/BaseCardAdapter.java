/*
 * Base for card adapters: subclasses supply the layout, count and binding, and three cards show
 * unless getVisibleCardCount is overridden.
 */
package com.quatatec.education.adapter;

import android.view.View;

public abstract class BaseCardAdapter<T> {
    public int getVisibleCardCount() {

        return 3;

    }
    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview, T t);

    public abstract int getCount();

}
