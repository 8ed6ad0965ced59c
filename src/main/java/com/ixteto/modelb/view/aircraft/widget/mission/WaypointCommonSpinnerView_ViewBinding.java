/*
 * Looks up the spinner's title and layout in the view tree, stores them in its fields and sends
 * title clicks to onTitleClick; unbind clears them and the listener, and may run only once.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class WaypointCommonSpinnerView_ViewBinding implements Unbinder {
    private WaypointCommonSpinnerView target;

    private View view7f090183;

    public WaypointCommonSpinnerView_ViewBinding(WaypointCommonSpinnerView target) {
        // The spinner itself is the root searched for the child views.
        this(target, target);
    }

    public WaypointCommonSpinnerView_ViewBinding(final WaypointCommonSpinnerView target, View source) {
        this.target = target;

        View view;
        // The string names the field and method in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.common_spinner_title, "field 'mTitleTv' and method 'onTitleClick'");
        target.mTitleTv = Utils.castView(view, R.id.common_spinner_title, "field 'mTitleTv'", TextView.class);
        // Kept so unbind can remove the click listener.
        view7f090183 = view;
        // The debouncing listener filters rapid repeat taps before calling onTitleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.spinner_view_layout, "field 'mMainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaypointCommonSpinnerView target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMainLayout = null;

        view7f090183.setOnClickListener(null);
        view7f090183 = null;
    }
}
