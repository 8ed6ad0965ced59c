/*
 * Binds the layout_vr_telemetry_view layout, which has a LinearLayout root, to fourteen typed
 * fields for the left and right telemetry, camera and record areas. inflate creates the tree and
 * calls bind. bind looks up each ID in alphabetical order and builds the holder, or throws naming
 * the first ID it cannot find. The binding holds references only and sets no view state.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.widget.VRTelemetrySingleView;

public final class LayoutVrTelemetryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftCamera;

  @NonNull
  public final ImageView ivLeftRecord;

  @NonNull
  public final ImageView ivRightRecord;

  /**
   * Looked up as the custom VRTelemetrySingleView. If the layout places another view class under
   * left_telemetry, bind fails with ClassCastException at the assignment, not with the missing-ID
   * exception.
   */
  @NonNull
  public final VRTelemetrySingleView leftTelemetry;

  /**
   * The two sides are not symmetric. The right record area is a LinearLayout while the left one,
   * rlLeftRecord, is a RelativeLayout, and ivLeftCamera and rlLeftTelemetry have no right
   * counterpart.
   */
  @NonNull
  public final LinearLayout llRightRecord;

  @NonNull
  public final RelativeLayout redrawLeftTelemetry;

  @NonNull
  public final RelativeLayout redrawRightTelemetry;

  @NonNull
  public final VRTelemetrySingleView rightTelemetry;

  @NonNull
  public final RelativeLayout rlLeftCameraView;

  @NonNull
  public final RelativeLayout rlLeftRecord;

  @NonNull
  public final RelativeLayout rlLeftTelemetry;

  @NonNull
  public final RelativeLayout rlRightCameraView;

  @NonNull
  public final TextView tvLeftRecordTime;

  @NonNull
  public final TextView tvRightRecordTime;

  /**
   * Six of the arguments are RelativeLayouts and two are VRTelemetrySingleViews. A swapped pair in
   * the call from bind would compile yet wire, for instance, the left and right telemetry views to
   * the wrong fields, so keep that call in this order.
   */
  private LayoutVrTelemetryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftCamera, @NonNull ImageView ivLeftRecord,
      @NonNull ImageView ivRightRecord, @NonNull VRTelemetrySingleView leftTelemetry,
      @NonNull LinearLayout llRightRecord, @NonNull RelativeLayout redrawLeftTelemetry,
      @NonNull RelativeLayout redrawRightTelemetry, @NonNull VRTelemetrySingleView rightTelemetry,
      @NonNull RelativeLayout rlLeftCameraView, @NonNull RelativeLayout rlLeftRecord,
      @NonNull RelativeLayout rlLeftTelemetry, @NonNull RelativeLayout rlRightCameraView,
      @NonNull TextView tvLeftRecordTime, @NonNull TextView tvRightRecordTime) {
    this.rootView = rootView;
    this.ivLeftCamera = ivLeftCamera;
    this.ivLeftRecord = ivLeftRecord;
    this.ivRightRecord = ivRightRecord;
    this.leftTelemetry = leftTelemetry;
    this.llRightRecord = llRightRecord;
    this.redrawLeftTelemetry = redrawLeftTelemetry;
    this.redrawRightTelemetry = redrawRightTelemetry;
    this.rightTelemetry = rightTelemetry;
    this.rlLeftCameraView = rlLeftCameraView;
    this.rlLeftRecord = rlLeftRecord;
    this.rlLeftTelemetry = rlLeftTelemetry;
    this.rlRightCameraView = rlRightCameraView;
    this.tvLeftRecordTime = tvLeftRecordTime;
    this.tvRightRecordTime = tvRightRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVrTelemetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVrTelemetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand afterwards keeps root as the
    // inflated LinearLayout that bind expects, instead of the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.layout_vr_telemetry_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVrTelemetryViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, on a break, the message below names the view that
    // was not found.
    int id;
    // Stops at the first absent view. With both left_telemetry and right_telemetry missing, only
    // left_telemetry is reported, because it is checked earlier.
    missingId: {
      id = R.id.iv_left_camera;
      ImageView ivLeftCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCamera == null) {
        break missingId;
      }

      id = R.id.iv_left_record;
      ImageView ivLeftRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRecord == null) {
        break missingId;
      }

      id = R.id.iv_right_record;
      ImageView ivRightRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRecord == null) {
        break missingId;
      }

      id = R.id.left_telemetry;
      VRTelemetrySingleView leftTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (leftTelemetry == null) {
        break missingId;
      }

      id = R.id.ll_right_record;
      LinearLayout llRightRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRightRecord == null) {
        break missingId;
      }

      id = R.id.redraw_left_telemetry;
      RelativeLayout redrawLeftTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (redrawLeftTelemetry == null) {
        break missingId;
      }

      id = R.id.redraw_right_telemetry;
      RelativeLayout redrawRightTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (redrawRightTelemetry == null) {
        break missingId;
      }

      id = R.id.right_telemetry;
      VRTelemetrySingleView rightTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (rightTelemetry == null) {
        break missingId;
      }

      id = R.id.rl_left_camera_view;
      RelativeLayout rlLeftCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftCameraView == null) {
        break missingId;
      }

      id = R.id.rl_left_record;
      RelativeLayout rlLeftRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftRecord == null) {
        break missingId;
      }

      id = R.id.rl_left_telemetry;
      RelativeLayout rlLeftTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftTelemetry == null) {
        break missingId;
      }

      id = R.id.rl_right_camera_view;
      RelativeLayout rlRightCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rlRightCameraView == null) {
        break missingId;
      }

      id = R.id.tv_left_record_time;
      TextView tvLeftRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_right_record_time;
      TextView tvRightRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRecordTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutVrTelemetryViewBinding((LinearLayout) rootView, ivLeftCamera, ivLeftRecord,
          ivRightRecord, leftTelemetry, llRightRecord, redrawLeftTelemetry, redrawRightTelemetry,
          rightTelemetry, rlLeftCameraView, rlLeftRecord, rlLeftTelemetry, rlRightCameraView,
          tvLeftRecordTime, tvRightRecordTime);
    }
    // getResourceName expands the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
