/*
 * Gives typed access to the views of the fragment_camera_setting layout, with the root held as a
 * RelativeLayout. The inflate overloads create the tree and pass it to bind. bind looks up
 * thirteen child ids in a fixed order and builds the binding through the private constructor only
 * when all thirteen are present. The first id it cannot find raises a NullPointerException that
 * names it, so callers never get a binding with null fields.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.CameraModeParameterView;
import com.ixteto.modelb.view.camera.widget.CameraModesView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;

/**
 * Instances come only from bind, since the constructor is private. The final fields fix each
 * binding to the single tree it was bound against.
 */
public final class FragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraModeParameterView cameraModeParameterView;

  @NonNull
  public final CameraModesView cameraModesView;

  @NonNull
  public final CameraSettingDescriptionView cameraSettingHelpDes;

  @NonNull
  public final GimbalAngleView gimbalAngleView;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivCameraSettingLeftArrow;

  @NonNull
  public final ImageView ivCameraSettingRightArrow;

  @NonNull
  public final RelativeLayout rlCameraModeParameterSetting;

  @NonNull
  public final RelativeLayout rlCameraSetting;

  @NonNull
  public final RelativeLayout rlModeParameterGroup;

  @NonNull
  public final RelativeLayout rlModeSetting;

  @NonNull
  public final TextView tvSettingSelect;

  /**
   * Declared as a plain View, so the layout can place any view class under this id without
   * breaking the binding.
   */
  @NonNull
  public final View viewBackground;

  private FragmentCameraSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraModeParameterView cameraModeParameterView,
      @NonNull CameraModesView cameraModesView,
      @NonNull CameraSettingDescriptionView cameraSettingHelpDes,
      @NonNull GimbalAngleView gimbalAngleView, @NonNull ImageView ivCameraSetting,
      @NonNull ImageView ivCameraSettingLeftArrow, @NonNull ImageView ivCameraSettingRightArrow,
      @NonNull RelativeLayout rlCameraModeParameterSetting,
      @NonNull RelativeLayout rlCameraSetting, @NonNull RelativeLayout rlModeParameterGroup,
      @NonNull RelativeLayout rlModeSetting, @NonNull TextView tvSettingSelect,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cameraModeParameterView = cameraModeParameterView;
    this.cameraModesView = cameraModesView;
    this.cameraSettingHelpDes = cameraSettingHelpDes;
    this.gimbalAngleView = gimbalAngleView;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCameraSettingLeftArrow = ivCameraSettingLeftArrow;
    this.ivCameraSettingRightArrow = ivCameraSettingRightArrow;
    this.rlCameraModeParameterSetting = rlCameraModeParameterSetting;
    this.rlCameraSetting = rlCameraSetting;
    this.rlModeParameterGroup = rlModeParameterGroup;
    this.rlModeSetting = rlModeSetting;
    this.tvSettingSelect = tvSettingSelect;
    this.viewBackground = viewBackground;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers do not need to cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no container to derive layout parameters from, so the
   * root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout parameters. Attachment stays false, so the
    // returned view is the layout root that bind works on.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    // Attaching after inflation adds the root as the parent's last child, with the parameters
    // built above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and whose descendants contain all thirteen
   * ids, whether or not inflate built it.
   */
  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // Lookups follow the order written, so when several views are absent, only the earliest is
    // named. For example, camera_mode_parameter_view is named before camera_modes_view.
    missingId: {
      id = R.id.camera_mode_parameter_view;
      // The assignment's declared class fixes the type findChildViewById returns. A view with this
      // id but a different class throws ClassCastException instead of the missing-view error.
      CameraModeParameterView cameraModeParameterView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeParameterView == null) {
        break missingId;
      }

      id = R.id.camera_modes_view;
      CameraModesView cameraModesView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModesView == null) {
        break missingId;
      }

      id = R.id.camera_setting_help_des;
      CameraSettingDescriptionView cameraSettingHelpDes = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingHelpDes == null) {
        break missingId;
      }

      id = R.id.gimbal_angle_view;
      GimbalAngleView gimbalAngleView = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAngleView == null) {
        break missingId;
      }

      id = R.id.iv_camera_setting;
      ImageView ivCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSetting == null) {
        break missingId;
      }

      id = R.id.iv_camera_setting_left_arrow;
      ImageView ivCameraSettingLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSettingLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_camera_setting_right_arrow;
      ImageView ivCameraSettingRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSettingRightArrow == null) {
        break missingId;
      }

      id = R.id.rl_camera_mode_parameter_setting;
      RelativeLayout rlCameraModeParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraModeParameterSetting == null) {
        break missingId;
      }

      id = R.id.rl_camera_setting;
      RelativeLayout rlCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSetting == null) {
        break missingId;
      }

      id = R.id.rl_mode_parameter_group;
      RelativeLayout rlModeParameterGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlModeParameterGroup == null) {
        break missingId;
      }

      id = R.id.rl_mode_setting;
      RelativeLayout rlModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlModeSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_select;
      TextView tvSettingSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSelect == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Because the type is View, this lookup fails only when the id is absent, never on a class
      // mismatch.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all thirteen lookups. A root of another type throws
      // ClassCastException here, but only when no required view is missing.
      return new FragmentCameraSettingBinding((RelativeLayout) rootView, cameraModeParameterView,
          cameraModesView, cameraSettingHelpDes, gimbalAngleView, ivCameraSetting,
          ivCameraSettingLeftArrow, ivCameraSettingRightArrow, rlCameraModeParameterSetting,
          rlCameraSetting, rlModeParameterGroup, rlModeSetting, tvSettingSelect, viewBackground);
    }
    // id keeps the value from the step that broke out. getResourceName gives it as
    // package:id/entry, such as one ending in id/view_background when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
