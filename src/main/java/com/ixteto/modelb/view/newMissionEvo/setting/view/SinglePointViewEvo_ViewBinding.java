/*
 * Fills SinglePointViewEvo's four package-private view fields by looking each one up by id in a
 * source view, and clears them again in unbind. The one-argument constructor uses the target
 * itself as the source. Each lookup fails with an exception if the id is absent or the view has
 * another type.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;

public class SinglePointViewEvo_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private SinglePointViewEvo target;

    public SinglePointViewEvo_ViewBinding(SinglePointViewEvo target) {
        this(target, target);
    }

    public SinglePointViewEvo_ViewBinding(SinglePointViewEvo target, View source) {
        this.target = target;

        // The quoted field text only appears in the error raised when the view is missing or has
        // the wrong type.
        target.mHeightSeekbar = Utils.findRequiredViewAsType(source, R.id.height_seekbar, "field 'mHeightSeekbar'", CommonSeekbarCell.class);
        target.mRadiusSpeedSeekbar = Utils.findRequiredViewAsType(source, R.id.radius_speed_seekbar, "field 'mRadiusSpeedSeekbar'", CommonSeekbarCell.class);
        target.mCoordinateView = Utils.findRequiredViewAsType(source, R.id.single_coordinate_view, "field 'mCoordinateView'", MissionCoordinateViewEvo.class);
        target.mHeightSpeedLayout = Utils.findRequiredViewAsType(source, R.id.height_speed_layout, "field 'mHeightSpeedLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SinglePointViewEvo target = this.target;
        // A second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeightSeekbar = null;
        target.mRadiusSpeedSeekbar = null;
        target.mCoordinateView = null;
        target.mHeightSpeedLayout = null;
    }
}
