/*
 * Each method pairs a ScrollingViewOverScrollDecorAdapter and an OverScrollBounceEffectDecorator
 * on the same axis, so edge checks and translation agree. ScrollView is fixed to vertical and
 * ViewPager to horizontal. The returned decor is the handle for detach.
 */
package com.ixteto.modelb.overscroll;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.overscroll.adapters.ScrollingViewOverScrollDecorAdapter;

/**
 * Adds the bounce over-scroll effect to the app's scrolling views.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * orientation is the list's scroll direction: ORIENTATION_VERTICAL or ORIENTATION_HORIZONTAL.
     */
    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Any value other than ORIENTATION_VERTICAL, not only ORIENTATION_HORIZONTAL, yields
        // horizontal.
        boolean vertical = orientation == ORIENTATION_VERTICAL;
        return new OverScrollBounceEffectDecorator(new ScrollingViewOverScrollDecorAdapter(recyclerView, vertical), vertical);
    }

    public static IOverScrollDecor setUpOverScroll(ScrollView scrollView) {
        return new OverScrollBounceEffectDecorator(new ScrollingViewOverScrollDecorAdapter(scrollView, true), true);
    }

    public static IOverScrollDecor setUpOverScroll(ViewPager viewPager) {
        return new OverScrollBounceEffectDecorator(new ScrollingViewOverScrollDecorAdapter(viewPager, false), false);
    }
}
