/*
 * Wraps a RecyclerView in the pull-to-refresh base so that a horizontal drag past either end of
 * the list can trigger a refresh. createRefreshableView supplies the inner list. The two readiness
 * overrides tell the base whether the list sits at its start or its end. Both read the adapter and
 * layout manager currently set on mRefreshableView, so their answers change as the content scrolls
 * or is replaced.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshHorizontalRecyclerView extends PullToRefreshBase<RecyclerView> {
    /**
     * 构造方法
     *
     * @param context
     *            Context
     */
    public PullToRefreshHorizontalRecyclerView(Context context) {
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
    public PullToRefreshHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param mode
     *            PullToRefreshBase.Mode
     */
    public PullToRefreshHorizontalRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param mode
     *            PullToRefreshBase.Mode
     * @param style
     *            PullToRefreshBase.AnimationStyle
     */
    public PullToRefreshHorizontalRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // Horizontal, so the start and end checks below refer to the leading and trailing ends of
        // the list rather than its top and bottom.
        return Orientation.HORIZONTAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Passing attrs lets XML attributes given to the wrapper reach the inner RecyclerView as
        // well.
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(R.id.pinchImageViewPager);
        return recyclerView;
    }
    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        RecyclerView.LayoutManager layoutManager;
        // A missing adapter or zero items counts as ready, so an empty list can always be pulled;
        // that case falls to the else branch, which logs and returns true.
        if (null != (adapter = mRefreshableView.getAdapter()) && adapter.getItemCount()!=0) {

            // Only a LinearLayoutManager or a subclass of it, such as GridLayoutManager, is
            // inspected; any other layout manager makes the method return false.
            if ((layoutManager = mRefreshableView.getLayoutManager()) instanceof LinearLayoutManager){
                // The last item must be fully on screen: with 10 items, a last completely visible
                // position of 9 returns true, while a partly clipped item 9 gives 8 and returns
                // false.
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == adapter.getItemCount()-1) {
                    return true;
                }

            }

        } else {
            Log.d("PullToRefresh", "isFirstItemVisible. Empty View.");
            return true;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        RecyclerView.LayoutManager layoutManager;
        if (null != (adapter = mRefreshableView.getAdapter()) && adapter.getItemCount()!=0) {

            if ((layoutManager = mRefreshableView.getLayoutManager()) instanceof LinearLayoutManager){
                // Unlike the end check, the first item only needs to be partly visible, since
                // findFirstVisibleItemPosition returns 0 as soon as any of item 0 shows.
                if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                    return true;
                }

            }

        } else {
            Log.d("PullToRefresh", "isFirstItemVisible. Empty View.");
            return true;
        }
        return false;
    }
}
