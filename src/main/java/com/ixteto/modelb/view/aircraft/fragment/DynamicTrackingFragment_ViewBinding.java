/*
 * Fills the tracking fragment's six view fields from its inflated layout and nulls them on unbind.
 * Typed lookups also check the view's class; rl_pause is looked up untyped as a plain View. unbind
 * releases the target first, so a second call throws IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;

public class DynamicTrackingFragment_ViewBinding implements Unbinder {
    private DynamicTrackingFragment target;

    public DynamicTrackingFragment_ViewBinding(DynamicTrackingFragment target, View source) {
        this.target = target;

        target.mDynamicTrackView = Utils.findRequiredViewAsType(source, R.id.view_active_track, "field 'mDynamicTrackView'", DynamicTrackView.class);
        target.trackingGuideView = Utils.findRequiredViewAsType(source, R.id.view_tracking_guide, "field 'trackingGuideView'", TrackingGuideView.class);
        target.rl_pause = Utils.findRequiredView(source, R.id.rl_pause, "field 'rl_pause'");
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
        target.tvPause = Utils.findRequiredViewAsType(source, R.id.tvPause, "field 'tvPause'", TextView.class);
        // rlContinerView holds the FrameLayout found at R.id.rl_right.
        target.rlContinerView = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlContinerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DynamicTrackingFragment target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDynamicTrackView = null;
        target.trackingGuideView = null;
        target.rl_pause = null;
        target.tvExit = null;
        target.tvPause = null;
        target.rlContinerView = null;
    }
}
