/*
 * Copies nine setting cells out of a view hierarchy into the matching package-visible fields of a
 * MappingSettingView, looking each up by resource id and checking its class, and nulls those
 * fields again on unbind. The binding has to be built after the cells exist in the hierarchy. It
 * holds the target until unbind, which can run only once.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitchSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;

public class MappingSettingView_ViewBinding implements Unbinder {
  private MappingSettingView target;

  /**
   * Uses the target view itself as the root under which the cells are searched.
   */
  public MappingSettingView_ViewBinding(MappingSettingView target) {
    this(target, target);
  }

  public MappingSettingView_ViewBinding(MappingSettingView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent or the view has another class, so a layout lacking any of these ids
    // fails here.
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
    MappingSettingView target = this.target;
    // Clearing this.target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
