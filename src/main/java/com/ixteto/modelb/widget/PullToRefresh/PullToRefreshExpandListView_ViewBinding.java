/*
 * Fills the three view fields of a PullToRefreshExpandListView by looking each one up by id in a
 * source view, checking its type, and clears them again in unbind. unbind may run only once,
 * because it sets target to null and a second call throws.
 */
package com.ixteto.modelb.widget.PullToRefresh;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.PullToRefresh.emptylayout.FrameEmptyLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;

public class PullToRefreshExpandListView_ViewBinding implements Unbinder {
    private PullToRefreshExpandListView target;

    @UiThread
    public PullToRefreshExpandListView_ViewBinding(PullToRefreshExpandListView target) {
        // With one argument, the target view itself is the tree searched for the ids.
        this(target, target);

    }
    @UiThread
    public PullToRefreshExpandListView_ViewBinding(PullToRefreshExpandListView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'",
                FrameEmptyLayout.class);
        target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mExpandListView'",
                ExpandableListView.class);
    }



    @Override
    @CallSuper
    public void unbind() {
        PullToRefreshExpandListView target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mEmptyLayout = null;
        target.mExpandListView = null;

    }
}
