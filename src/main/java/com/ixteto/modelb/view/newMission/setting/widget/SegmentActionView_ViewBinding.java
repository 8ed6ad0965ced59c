/*
 * Binds SegmentActionView's ten view fields to the children with matching ids, and clears them
 * again. The constructor looks up each id under source and stores the typed view into the target's
 * package-visible fields. unbind then drops the target and nulls those fields, and may be called
 * only once.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.Spinner.MaterialSpinner;

/**
 * Holds the bound view until unbind; a null target marks the bindings as already cleared.
 */
public class SegmentActionView_ViewBinding implements Unbinder {
  private SegmentActionView target;

  public SegmentActionView_ViewBinding(SegmentActionView target) {
    // Uses the view itself as the search root, since its children were inflated into it.
    this(target, target);
  }

  public SegmentActionView_ViewBinding(SegmentActionView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // quoting the field description.
    target.mCameraAction = Utils.findRequiredViewAsType(source, R.id.id_camera_action_spinner, "field 'mCameraAction'", MaterialSpinner.class);
    target.mFlyAction = Utils.findRequiredViewAsType(source, R.id.id_gimbal_yaw_spinner, "field 'mFlyAction'", MaterialSpinner.class);
    target.mCameraActionContainer = Utils.findRequiredViewAsType(source, R.id.id_camera_action_container, "field 'mCameraActionContainer'", LinearLayout.class);
    target.layoutYaw = Utils.findRequiredViewAsType(source, R.id.id_yaw_layout, "field 'layoutYaw'", ConstraintLayout.class);
    target.mGimbalPitchView = Utils.findRequiredViewAsType(source, R.id.id_pitch_view, "field 'mGimbalPitchView'", GimbalPitchView.class);
    target.mGimbalYawView = Utils.findRequiredViewAsType(source, R.id.id_yaw_view, "field 'mGimbalYawView'", GimbalYawView.class);
    target.yawBar = Utils.findRequiredViewAsType(source, R.id.id_yaw_seekbar, "field 'yawBar'", SeekBar.class);
    target.yawValue = Utils.findRequiredViewAsType(source, R.id.id_yaw_seekbar_value_tv, "field 'yawValue'", TextView.class);
    target.pitchValue = Utils.findRequiredViewAsType(source, R.id.id_pitch_seekbar_value_tv, "field 'pitchValue'", TextView.class);
    target.gimbalBar = Utils.findRequiredViewAsType(source, R.id.id_pitch_seekbar, "field 'gimbalBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SegmentActionView target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the fields are then nulled through the local copy.
    this.target = null;

    target.mCameraAction = null;
    target.mFlyAction = null;
    target.mCameraActionContainer = null;
    target.layoutYaw = null;
    target.mGimbalPitchView = null;
    target.mGimbalYawView = null;
    target.yawBar = null;
    target.yawValue = null;
    target.pitchValue = null;
    target.gimbalBar = null;
  }
}
