/*
 * Fills the three view fields of a PullToRefreshRecyclerView by looking each one up by id in a
 * source view, checking its type, and clears them in unbind. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.ixteto.modelb.widget.PullToRefresh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.FrameEmptyLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;

public class PullToRefreshRecyclerView_ViewBinding implements Unbinder {
    private PullToRefreshRecyclerView target;

    @UiThread
    public PullToRefreshRecyclerView_ViewBinding(PullToRefreshRecyclerView target) {
        // With one argument, the target itself is the view tree searched for the ids.
        this(target, target);

    }
    @UiThread
    public PullToRefreshRecyclerView_ViewBinding(PullToRefreshRecyclerView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'",
                FrameEmptyLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        PullToRefreshRecyclerView target = this.target;
        // Guards against a second unbind, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mEmptyLayout = null;
        target.mRecyclerView = null;
    }
}
