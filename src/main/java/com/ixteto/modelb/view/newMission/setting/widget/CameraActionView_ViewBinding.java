/*
 * Connects the fields of a CameraActionView to the views of an already-inflated hierarchy, and
 * later clears them again. The constructor looks up each view by id and assigns it to the field of
 * the matching name. The typed lookups cast to the declared type: two spinners, a container, pitch
 * and yaw views, two seek bars, a label and two editable value fields. unbind() reverses this and
 * can run only once per binding instance.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.Spinner.MaterialSpinner;

public class CameraActionView_ViewBinding implements Unbinder {
  private CameraActionView target;

  /**
   * Uses the target as its own source, so every id must sit inside the target's own view tree.
   */
  public CameraActionView_ViewBinding(CameraActionView target) {
    this(target, target);
  }

  /**
   * Each required lookup fails at once if its id is absent or the view has the wrong type, so the
   * layout and these fields must stay in step. yawLayout is bound as a plain View with no type
   * check.
   */
  public CameraActionView_ViewBinding(CameraActionView target, View source) {
    this.target = target;

    target.actionSpinner = Utils.findRequiredViewAsType(source, R.id.id_camera_action_spinner, "field 'actionSpinner'", MaterialSpinner.class);
    target.yawSpinner = Utils.findRequiredViewAsType(source, R.id.id_gimbal_yaw_spinner, "field 'yawSpinner'", MaterialSpinner.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.id_camera_action_container, "field 'actionContainer'", LinearLayout.class);
    target.gimbalPitchView = Utils.findRequiredViewAsType(source, R.id.id_pitch_view, "field 'gimbalPitchView'", GimbalPitchView.class);
    target.pitchSeekbar = Utils.findRequiredViewAsType(source, R.id.id_pitch_seekbar, "field 'pitchSeekbar'", SeekBar.class);
    target.pitchStartTv = Utils.findRequiredViewAsType(source, R.id.id_pitch_seekbar_start_tv, "field 'pitchStartTv'", TextView.class);
    target.pitchValueTv = Utils.findRequiredViewAsType(source, R.id.id_pitch_seekbar_value_tv, "field 'pitchValueTv'", EditText.class);
    target.yawLayout = Utils.findRequiredView(source, R.id.id_yaw_layout, "field 'yawLayout'");
    target.gimbalYawView = Utils.findRequiredViewAsType(source, R.id.id_yaw_view, "field 'gimbalYawView'", GimbalYawView.class);
    target.yawSeekbar = Utils.findRequiredViewAsType(source, R.id.id_yaw_seekbar, "field 'yawSeekbar'", SeekBar.class);
    target.yawValueTv = Utils.findRequiredViewAsType(source, R.id.id_yaw_seekbar_value_tv, "field 'yawValueTv'", EditText.class);
  }

  @Override
  public void unbind() {
    CameraActionView target = this.target;
    // A second unbind() call throws IllegalStateException because target has already been set to
    // null. Clearing this.target before the fields keeps the state consistent even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionSpinner = null;
    target.yawSpinner = null;
    target.actionContainer = null;
    target.gimbalPitchView = null;
    target.pitchSeekbar = null;
    target.pitchStartTv = null;
    target.pitchValueTv = null;
    target.yawLayout = null;
    target.gimbalYawView = null;
    target.yawSeekbar = null;
    target.yawValueTv = null;
  }
}
