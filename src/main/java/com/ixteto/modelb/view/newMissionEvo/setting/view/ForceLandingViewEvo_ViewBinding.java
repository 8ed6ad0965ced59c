/*
 * Injects ForceLandingViewEvo's coordinate view and sends clicks on its delete icon to
 * onDeleteBtnClick; unbind undoes both. The one-argument constructor uses the view itself as the
 * root to search.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * 迫降设置界面
 */
public class ForceLandingViewEvo_ViewBinding implements Unbinder {
    private ForceLandingViewEvo target;

    /**
     * Kept so unbind can remove the listener.
     */
    private View view7f0901c6;

    public ForceLandingViewEvo_ViewBinding(ForceLandingViewEvo view) {
        this(view, view);
    }

    public ForceLandingViewEvo_ViewBinding(final ForceLandingViewEvo target, View source) {
        this.target = target;

        // A layout without this id, or with a view of another class there, fails the binding at
        // once.
        target.mCoordinateView = Utils.findRequiredViewAsType(source, R.id.force_landing_coordinate_view, "field 'mCoordinateView'", MissionCoordinateViewEvo .class);

        view7f0901c6 = Utils.findRequiredView(source, R.id.delete_point_img, "method 'onDeleteBtnClick'");
        view7f0901c6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForceLandingViewEvo target = this.target;
        // The first unbind clears target, so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mCoordinateView = null;

        view7f0901c6.setOnClickListener(null);
        view7f0901c6 = null;
    }
}
