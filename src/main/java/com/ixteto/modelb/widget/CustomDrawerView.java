/*
 * A DrawerLayout that does not intercept a touch starting on the content child while the start
 * drawer is open, so that touch goes to the content. Any exception during interception is printed
 * and treated as no interception.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerView extends DrawerLayout {
    public CustomDrawerView(Context context) {
        super(context);
    }

    public CustomDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = findTopChildUnder((int) ev.getX(), (int) ev.getY());
                if (view != null) {
                    if (isContentView(view) && isDrawerOpen(Gravity.START)) {
                        return false;
                    }
                }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * DrawerLayout marks the content child with gravity NO_GRAVITY, while drawers carry a start or
     * end gravity.
     */
    boolean isContentView(View drawerView) {
        return ((LayoutParams) drawerView.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * Scans from the last child, which draws on top, and returns the first child whose bounds hold
     * the point. Right and bottom are exclusive, so an x equal to getRight() misses. Null means no
     * child is there.
     */
    public View findTopChildUnder(int x, int y) {
        final int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
