/*
 * Pull-to-refresh container that supplies a plain RecyclerView as the refreshable child of the
 * library's horizontal pull-to-refresh base. Each constructor passes straight to the base class,
 * which builds the child through createRefreshableView.
 */
package com.ixteto.modelb.view.album.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;

public class RefreshHorizontalRecyclerView extends PullToRefreshHorizontalRecyclerView {
    public RefreshHorizontalRecyclerView(Context context) {
        super(context);
    }

    public RefreshHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHorizontalRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public RefreshHorizontalRecyclerView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // The inner list gets the same attributes as the outer widget, including any android:id;
        // resetting its id to 0 keeps the two from sharing an id.
        recyclerView.setId(0);
        return recyclerView;
    }
}
