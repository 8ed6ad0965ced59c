/*
 * Binds the two frame layouts of IxtetoBaseMapFragment and clears them again. The constructor
 * looks up map_container and touch_container in the source view and casts each one, failing if
 * either is missing. unbind sets both fields to null.
 */
package com.ixteto.modelb.ixtetoMap.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class IxtetoBaseMapFragment_ViewBinding implements Unbinder {
    private IxtetoBaseMapFragment target;

    public IxtetoBaseMapFragment_ViewBinding(IxtetoBaseMapFragment target, View source) {
        this.target = target;
        target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
        target.mTouchContainer = Utils.findRequiredViewAsType(source, R.id.touch_container, "field 'mTouchContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        IxtetoBaseMapFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMapContainer = null;
        target.mTouchContainer = null;
    }
}
