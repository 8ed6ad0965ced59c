/*
 * Inflates the fragment_camera_xt701 layout, or takes a root inflated elsewhere, then finds each
 * required child view by id and exposes them as final fields. Both inflate overloads end in bind.
 * Bind looks the views up in a fixed order and stops at the first id it cannot find, so an
 * instance exists only when every field is filled. The root must be a TouchConstraintLayout and is
 * held twice, as the private root and as idParentLayout. Nothing changes after construction, so an
 * instance stays tied to the one view tree it was bound to.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.HDRView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;

public final class FragmentCameraXt701Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as idParentLayout, because
   * bind casts rootView for both.
   */
  @NonNull
  private final TouchConstraintLayout rootView;

  /**
   * Each public field below comes from the id with the same name in snake case. None is null once
   * the constructor has run, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RecyclerView cameraModeParameterView;

  @NonNull
  public final CameraSettingDescriptionView cameraSettingHelpDes;

  @NonNull
  public final FrameLayout gimbalAdjustContainer;

  @NonNull
  public final GimbalAngleView gimbalAngleView;

  @NonNull
  public final ImageView idFarIv;

  @NonNull
  public final HDRView idFragmentCameraHdrTv;

  @NonNull
  public final ImageView idNearIv;

  /**
   * Not a child lookup: bind sets this to the root itself, so it and getRoot() refer to one
   * TouchConstraintLayout.
   */
  @NonNull
  public final TouchConstraintLayout idParentLayout;

  @NonNull
  public final ImageView idSettingExpandImg;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivCameraSettingLeftArrow;

  @NonNull
  public final ImageView ivCameraSettingRightArrow;

  @NonNull
  public final ConstraintLayout mfModesView;

  @NonNull
  public final ModeIndicateView modeIndicateView;

  @NonNull
  public final RelativeLayout rlCameraSetting;

  @NonNull
  public final ConstraintLayout rlModeParameterGroup;

  @NonNull
  public final RelativeLayout rlModeSetting;

  @NonNull
  public final RecyclerView rvCameraModesView;

  @NonNull
  public final RecyclerView rvMfModesView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSettingSelect;

  /**
   * Private, so instances come only through bind, which has already checked every view. The
   * arguments are stored as given, with no checks of their own.
   */
  private FragmentCameraXt701Binding(@NonNull TouchConstraintLayout rootView,
                                     @NonNull RecyclerView cameraModeParameterView,
                                     @NonNull CameraSettingDescriptionView cameraSettingHelpDes,
                                     @NonNull FrameLayout gimbalAdjustContainer,
                                     @NonNull GimbalAngleView gimbalAngleView,
                                     @NonNull ImageView idFarIv,
                                     @NonNull HDRView idFragmentCameraHdrTv,
                                     @NonNull ImageView idNearIv,
                                     @NonNull TouchConstraintLayout idParentLayout,
                                     @NonNull ImageView idSettingExpandImg,
                                     @NonNull ImageView ivCameraSetting,
                                     @NonNull ImageView ivCameraSettingLeftArrow,
                                     @NonNull ImageView ivCameraSettingRightArrow,
                                     @NonNull ConstraintLayout mfModesView,
                                     @NonNull ModeIndicateView modeIndicateView,
                                     @NonNull RelativeLayout rlCameraSetting,
                                     @NonNull ConstraintLayout rlModeParameterGroup,
                                     @NonNull RelativeLayout rlModeSetting,
                                     @NonNull RecyclerView rvCameraModesView,
                                     @NonNull RecyclerView rvMfModesView, @NonNull TextView tvBack,
                                     @NonNull TextView tvSettingSelect) {
    this.rootView = rootView;
    this.cameraModeParameterView = cameraModeParameterView;
    this.cameraSettingHelpDes = cameraSettingHelpDes;
    this.gimbalAdjustContainer = gimbalAdjustContainer;
    this.gimbalAngleView = gimbalAngleView;
    this.idFarIv = idFarIv;
    this.idFragmentCameraHdrTv = idFragmentCameraHdrTv;
    this.idNearIv = idNearIv;
    this.idParentLayout = idParentLayout;
    this.idSettingExpandImg = idSettingExpandImg;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCameraSettingLeftArrow = ivCameraSettingLeftArrow;
    this.ivCameraSettingRightArrow = ivCameraSettingRightArrow;
    this.mfModesView = mfModesView;
    this.modeIndicateView = modeIndicateView;
    this.rlCameraSetting = rlCameraSetting;
    this.rlModeParameterGroup = rlModeParameterGroup;
    this.rlModeSetting = rlModeSetting;
    this.rvCameraModesView = rvCameraModesView;
    this.rvMfModesView = rvMfModesView;
    this.tvBack = tvBack;
    this.tvSettingSelect = tvSettingSelect;
  }

  /**
   * Narrows the ViewBinding return type from View to TouchConstraintLayout, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public TouchConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must put getRoot() into a view tree itself.
   */
  @NonNull
  public static FragmentCameraXt701Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCameraXt701Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params suit that container, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_camera_xt701, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Rebuilds the field set from an existing tree, such as a fragment's view. rootView must be a
   * TouchConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentCameraXt701Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and that is the id the error message reports.
    int id;
    // Labelled block: any failed lookup breaks out to the code after it, and only a full run
    // reaches the return inside.
    missingId: {
      id = R.id.camera_mode_parameter_view;
      // findChildViewById returns a generic type, so this assignment casts to RecyclerView. A view
      // with this id but another class throws ClassCastException here instead of the missing-view
      // error.
      RecyclerView cameraModeParameterView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeParameterView == null) {
        break missingId;
      }

      id = R.id.camera_setting_help_des;
      CameraSettingDescriptionView cameraSettingHelpDes = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingHelpDes == null) {
        break missingId;
      }

      id = R.id.gimbal_adjust_container;
      FrameLayout gimbalAdjustContainer = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAdjustContainer == null) {
        break missingId;
      }

      id = R.id.gimbal_angle_view;
      GimbalAngleView gimbalAngleView = ViewBindings.findChildViewById(rootView, id);
      if (gimbalAngleView == null) {
        break missingId;
      }

      id = R.id.id_far_iv;
      ImageView idFarIv = ViewBindings.findChildViewById(rootView, id);
      if (idFarIv == null) {
        break missingId;
      }

      id = R.id.id_fragment_camera_hdr_tv;
      HDRView idFragmentCameraHdrTv = ViewBindings.findChildViewById(rootView, id);
      if (idFragmentCameraHdrTv == null) {
        break missingId;
      }

      id = R.id.id_near_iv;
      ImageView idNearIv = ViewBindings.findChildViewById(rootView, id);
      if (idNearIv == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so id is not updated and no null check is
      // needed.
      TouchConstraintLayout idParentLayout = (TouchConstraintLayout) rootView;

      id = R.id.id_setting_expand_img;
      ImageView idSettingExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (idSettingExpandImg == null) {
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

      id = R.id.mf_modes_view;
      ConstraintLayout mfModesView = ViewBindings.findChildViewById(rootView, id);
      if (mfModesView == null) {
        break missingId;
      }

      id = R.id.mode_indicate_view;
      ModeIndicateView modeIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicateView == null) {
        break missingId;
      }

      id = R.id.rl_camera_setting;
      RelativeLayout rlCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraSetting == null) {
        break missingId;
      }

      id = R.id.rl_mode_parameter_group;
      ConstraintLayout rlModeParameterGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlModeParameterGroup == null) {
        break missingId;
      }

      id = R.id.rl_mode_setting;
      RelativeLayout rlModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlModeSetting == null) {
        break missingId;
      }

      id = R.id.rv_camera_modes_view;
      RecyclerView rvCameraModesView = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraModesView == null) {
        break missingId;
      }

      id = R.id.rv_mf_modes_view;
      RecyclerView rvMfModesView = ViewBindings.findChildViewById(rootView, id);
      if (rvMfModesView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Last of the twenty lookups. The checks run in field order, so when several views are
      // missing only the first one in this order is reported.
      id = R.id.tv_setting_select;
      TextView tvSettingSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSelect == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. rootView is cast again for the private
      // root field, giving the same object as idParentLayout.
      return new FragmentCameraXt701Binding((TouchConstraintLayout) rootView,
          cameraModeParameterView, cameraSettingHelpDes, gimbalAdjustContainer, gimbalAngleView,
          idFarIv, idFragmentCameraHdrTv, idNearIv, idParentLayout, idSettingExpandImg,
          ivCameraSetting, ivCameraSettingLeftArrow, ivCameraSettingRightArrow, mfModesView,
          modeIndicateView, rlCameraSetting, rlModeParameterGroup, rlModeSetting, rvCameraModesView,
          rvMfModesView, tvBack, tvSettingSelect);
    }
    // Converts the numeric id into its resource name. For example, a missing tv_back gives
    // "<package>:id/tv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. For a missing tv_back the message
    // reads "Missing required view with ID: <package>:id/tv_back".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
