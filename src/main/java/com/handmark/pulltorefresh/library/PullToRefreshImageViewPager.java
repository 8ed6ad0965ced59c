/*
 * Puts a PinchImageViewPager inside the pull-to-refresh base so that a horizontal drag past the
 * first or last page can trigger a refresh. Both readiness checks compare the pager's current page
 * with its adapter, so they track paging as it happens.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.handmark.pulltorefresh.library.widgets.PinchImageViewPager;

public class PullToRefreshImageViewPager extends PullToRefreshBase<PinchImageViewPager> {
    /**
     * 构造方法
     *
     * @param context
     *            Context
     */
    public PullToRefreshImageViewPager(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param attrs
     *            AttributeSet
     */
    public PullToRefreshImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected PinchImageViewPager createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is passed through so that XML attributes on the wrapper also configure the pager.
        PinchImageViewPager pinchImageViewPager = new PinchImageViewPager(context, attrs);
        pinchImageViewPager.setId(R.id.pinchImageViewPager);
        return pinchImageViewPager;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        PinchImageViewPager imageViewPager = getRefreshableView();
        PagerAdapter adapter = imageViewPager.getAdapter();
        // Ready only on the last page: with 5 pages, current item 4 returns true. With no adapter
        // it returns false, unlike the recycler version, and with zero pages count-1 is -1, which
        // never matches.
        if (null != adapter && imageViewPager.getCurrentItem() == adapter.getCount()-1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        PinchImageViewPager imageViewPager = getRefreshableView();
        PagerAdapter adapter = imageViewPager.getAdapter();
        // Page 0 is ready whenever an adapter is set, even one with zero pages; with no adapter
        // the result is false.
        if (null != adapter && imageViewPager.getCurrentItem() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
