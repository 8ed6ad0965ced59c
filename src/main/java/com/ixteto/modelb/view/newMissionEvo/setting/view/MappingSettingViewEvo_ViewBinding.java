/*
 * Connects MappingSettingViewEvo's cell fields to views found by id inside a source view, and
 * clears them again on unbind. The single-argument constructor searches the target view itself.
 * findRequiredViewAsType fails with an exception naming the field if a view is missing or of the
 * wrong type, and unbind can succeed only once.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitchSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;

public class MappingSettingViewEvo_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks that the bindings have already been cleared.
     */
    private MappingSettingViewEvo target;

    public MappingSettingViewEvo_ViewBinding(MappingSettingViewEvo target) {
        // The panel inflates its layout into itself, so it serves as its own search root.
        this(target, target);
    }

    public MappingSettingViewEvo_ViewBinding(MappingSettingViewEvo target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.mHeightCell = Utils.findRequiredViewAsType(source, R.id.relative_height_cell, "field 'mHeightCell'", CommonSeekbarCell.class);
        target.mGroundResolutionCell = Utils.findRequiredViewAsType(source, R.id.ground_resolution_cell, "field 'mGroundResolutionCell'", CommonTextCell.class);
        target.mCourseOverlapCell = Utils.findRequiredViewAsType(source, R.id.course_overlap_cell, "field 'mCourseOverlapCell'", CommonSeekbarCell.class);
        target.mSideOverlapCell = Utils.findRequiredViewAsType(source, R.id.side_overlap_cell, "field 'mSideOverlapCell'", CommonSeekbarCell.class);
        target.mCourseAngleCell = Utils.findRequiredViewAsType(source, R.id.course_angle_cell, "field 'mCourseAngleCell'", CommonSwitchSeekbarCell.class);
        target.mSpeedCell = Utils.findRequiredViewAsType(source, R.id.fly_speed_cell, "field 'mSpeedCell'", CommonSeekbarCell.class);
        target.mCameraActionCell = Utils.findRequiredViewAsType(source, R.id.camera_action_cell, "field 'mCameraActionCell'", CommonSpinnerCell.class);
        target.mCameraParamCell = Utils.findRequiredViewAsType(source, R.id.camera_param_cell, "field 'mCameraParamCell'", CommonSpinnerCell.class);
        target.mFinishActionCell = Utils.findRequiredViewAsType(source, R.id.finish_action_item, "field 'mFinishActionCell'", CommonSpinnerCell.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are, making a second
        // unbind throw instead of running again.
        MappingSettingViewEvo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the cell views from the panel, which must not use them after
        // this point.
        target.mHeightCell = null;
        target.mGroundResolutionCell = null;
        target.mCourseOverlapCell = null;
        target.mSideOverlapCell = null;
        target.mCourseAngleCell = null;
        target.mSpeedCell = null;
        target.mCameraActionCell = null;
        target.mCameraParamCell = null;
        target.mFinishActionCell = null;
    }
}
