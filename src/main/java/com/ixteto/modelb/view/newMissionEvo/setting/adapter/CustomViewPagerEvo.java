/*
 * Wraps the support ViewPager so that swiping between pages can be switched off: while the flag is
 * false, both touch hooks return false without reaching the parent, so the pager neither claims
 * nor consumes gestures.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPagerEvo extends ViewPager {

    private boolean isCanScroll = true;

    public CustomViewPagerEvo(Context context) {
        super(context);
    }

    public CustomViewPagerEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checked on every touch event. Page changes made in code go through ViewPager unchanged,
     * because only the two touch methods read this flag.
     */
    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
