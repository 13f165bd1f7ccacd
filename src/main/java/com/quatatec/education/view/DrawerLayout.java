package com.quatatec.education.view;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The right-hand filter drawer of the course screens. Children: the screen's content first, then
 * the menu (id_container_menu) with android:layout_gravity="end". It may also lie over the content
 * with the menu alone: closed, it leaves touches to the views under it.
 */
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {

    public interface OnCloseListener {
        void onClose();
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCloseListener(final OnCloseListener listener) {
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                listener.onClose();
            }
        });
    }

    public void openDrawer() {
        openDrawer(GravityCompat.END);
    }

    public void closeDrawer() {
        closeDrawer(GravityCompat.END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrawerVisible(GravityCompat.END)) {
            return false;
        }
        super.onTouchEvent(ev);
        // A tap beside the menu closes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() < getChildAt(getChildCount() - 1).getLeft()) {
            closeDrawer();
        }
        return true;
    }

    /** Whether the drawer is open. */
    @Override
    public boolean isShown() {
        return isDrawerOpen(GravityCompat.END);
    }
}
