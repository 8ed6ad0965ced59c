/*
 * Connects each view field of the telemetry fragment to its layout id within the view given to the
 * constructor, and unbind sets all of them back to null. findRequiredView and
 * findRequiredViewAsType throw if an id is missing from the layout or a view has the wrong type,
 * so the layout must match the field types. Unbind works only once: it sets target to null first,
 * so a second call throws IllegalStateException.
 */
package com.ixteto.modelb.view.vr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.widget.VRTelemetrySingleView;

public class VRTelemetryFragment_ViewBinding implements Unbinder {
  private VRTelemetryFragment target;

  public VRTelemetryFragment_ViewBinding(VRTelemetryFragment target, View source) {
    this.target = target;

    target.rightTelemetry = Utils.findRequiredViewAsType(source, R.id.right_telemetry, "field 'rightTelemetry'", VRTelemetrySingleView.class);
    target.leftTelemetry = Utils.findRequiredViewAsType(source, R.id.left_telemetry, "field 'leftTelemetry'", VRTelemetrySingleView.class);
    // The camera and record containers are looked up as plain View, so any view type carrying
    // these ids will bind.
    target.rightCameraView = Utils.findRequiredView(source, R.id.rl_right_camera_view, "field 'rightCameraView'");
    target.rightPhoto = Utils.findRequiredViewAsType(source, R.id.iv_right_record, "field 'rightPhoto'", ImageView.class);
    target.leftPhoto = Utils.findRequiredViewAsType(source, R.id.iv_left_record, "field 'leftPhoto'", ImageView.class);
    target.leftCameraView = Utils.findRequiredView(source, R.id.rl_left_camera_view, "field 'leftCameraView'");
    // The record views use differently prefixed ids, ll_ on the right and rl_ on the left, and
    // each must exist in the layout under exactly that name.
    target.rightRecordView = Utils.findRequiredView(source, R.id.ll_right_record, "field 'rightRecordView'");
    target.leftRecordView = Utils.findRequiredView(source, R.id.rl_left_record, "field 'leftRecordView'");
    target.rightRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_right_record_time, "field 'rightRecordTime'", TextView.class);
    target.leftRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_left_record_time, "field 'leftRecordTime'", TextView.class);
    target.redrawLeftTelemetry = Utils.findRequiredViewAsType(source, R.id.redraw_left_telemetry, "field 'redrawLeftTelemetry'", RelativeLayout.class);
    target.redrawRightTelemetry = Utils.findRequiredViewAsType(source, R.id.redraw_right_telemetry, "field 'redrawRightTelemetry'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VRTelemetryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every field is null, so the fragment must not touch these views again; its
    // onDestroy therefore resets them before calling unbind.
    target.rightTelemetry = null;
    target.leftTelemetry = null;
    target.rightCameraView = null;
    target.rightPhoto = null;
    target.leftPhoto = null;
    target.leftCameraView = null;
    target.rightRecordView = null;
    target.leftRecordView = null;
    target.rightRecordTime = null;
    target.leftRecordTime = null;
    target.redrawLeftTelemetry = null;
    target.redrawRightTelemetry = null;
  }
}
