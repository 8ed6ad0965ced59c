/*
 * Binds the views of the fragment_camera_xt709 layout to typed final fields, so a fragment can
 * reach them without its own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by ID, wraps the dual_light_camera_tools subtree
 * in its own LayoutCameraModeControlBinding, and hands everything to the private constructor. The
 * root must itself be a TouchConstraintLayout, and getRoot and idParentLayout both expose it. If a
 * required child is absent, bind throws instead of returning a half-filled binding, so the view
 * fields of a returned instance are non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.DragScaleView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.IxtetoPhotoSeekBar;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.HDRView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;

/**
 * The constructor is private, so instances come only from bind, and only after every lookup has
 * passed. Each field is final and assigned once there.
 */
public final class FragmentCameraXt709Binding implements ViewBinding {
  /**
   * This is the root of the bound tree, returned by getRoot. It is the same object as
   * idParentLayout.
   */
  @NonNull
  private final TouchConstraintLayout rootView;

  @NonNull
  public final ImageView adjustInfrared;

  @NonNull
  public final ImageView adjustVisible;

  @NonNull
  public final RecyclerView cameraModeParameterView;

  @NonNull
  public final CameraSettingDescriptionView cameraSettingHelpDes;

  /**
   * This holds a nested binding, not a view. The views inside dual_light_camera_tools are reached
   * through this binding's own fields.
   */
  @NonNull
  public final LayoutCameraModeControlBinding dualLightCameraTools;

  @NonNull
  public final FrameLayout gimbalAdjustContainer;

  @NonNull
  public final GimbalAngleView gimbalAngleView;

  @NonNull
  public final ImageView idFarIv;

  @NonNull
  public final HDRView idFragmentCameraHdrTv;

  @NonNull
  public final IxtetoPhotoSeekBar idHorizontalSeekBar;

  @NonNull
  public final ImageView idNearIv;

  /**
   * This field is not looked up by ID. bind assigns the root view cast to TouchConstraintLayout,
   * so it always equals getRoot().
   */
  @NonNull
  public final TouchConstraintLayout idParentLayout;

  @NonNull
  public final ImageView idSettingExpandImg;

  @NonNull
  public final IxtetoPhotoSeekBar idVerticalSeekBar;

  @NonNull
  public final DragScaleView irTemperatureView;

  @NonNull
  public final ImageView ivCameraSetting;

  @NonNull
  public final ImageView ivCameraSettingLeftArrow;

  @NonNull
  public final ImageView ivCameraSettingRightArrow;

  @NonNull
  public final LinearLayout llIrTemperatureView;

  @NonNull
  public final ConstraintLayout mfModesView;

  @NonNull
  public final ModeIndicateView modeIndicateView;

  @NonNull
  public final LinearLayout pipLayout;

  @NonNull
  public final SeekBar pipSeek;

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
   * The constructor only stores references. bind does all lookups and null checks before calling
   * it.
   */
  private FragmentCameraXt709Binding(@NonNull TouchConstraintLayout rootView,
      @NonNull ImageView adjustInfrared, @NonNull ImageView adjustVisible,
      @NonNull RecyclerView cameraModeParameterView,
      @NonNull CameraSettingDescriptionView cameraSettingHelpDes,
      @NonNull LayoutCameraModeControlBinding dualLightCameraTools,
      @NonNull FrameLayout gimbalAdjustContainer, @NonNull GimbalAngleView gimbalAngleView,
      @NonNull ImageView idFarIv, @NonNull HDRView idFragmentCameraHdrTv,
      @NonNull IxtetoPhotoSeekBar idHorizontalSeekBar, @NonNull ImageView idNearIv,
      @NonNull TouchConstraintLayout idParentLayout, @NonNull ImageView idSettingExpandImg,
      @NonNull IxtetoPhotoSeekBar idVerticalSeekBar, @NonNull DragScaleView irTemperatureView,
      @NonNull ImageView ivCameraSetting, @NonNull ImageView ivCameraSettingLeftArrow,
      @NonNull ImageView ivCameraSettingRightArrow, @NonNull LinearLayout llIrTemperatureView,
      @NonNull ConstraintLayout mfModesView, @NonNull ModeIndicateView modeIndicateView,
      @NonNull LinearLayout pipLayout, @NonNull SeekBar pipSeek,
      @NonNull RelativeLayout rlCameraSetting, @NonNull ConstraintLayout rlModeParameterGroup,
      @NonNull RelativeLayout rlModeSetting, @NonNull RecyclerView rvCameraModesView,
      @NonNull RecyclerView rvMfModesView, @NonNull TextView tvBack,
      @NonNull TextView tvSettingSelect) {
    this.rootView = rootView;
    this.adjustInfrared = adjustInfrared;
    this.adjustVisible = adjustVisible;
    this.cameraModeParameterView = cameraModeParameterView;
    this.cameraSettingHelpDes = cameraSettingHelpDes;
    this.dualLightCameraTools = dualLightCameraTools;
    this.gimbalAdjustContainer = gimbalAdjustContainer;
    this.gimbalAngleView = gimbalAngleView;
    this.idFarIv = idFarIv;
    this.idFragmentCameraHdrTv = idFragmentCameraHdrTv;
    this.idHorizontalSeekBar = idHorizontalSeekBar;
    this.idNearIv = idNearIv;
    this.idParentLayout = idParentLayout;
    this.idSettingExpandImg = idSettingExpandImg;
    this.idVerticalSeekBar = idVerticalSeekBar;
    this.irTemperatureView = irTemperatureView;
    this.ivCameraSetting = ivCameraSetting;
    this.ivCameraSettingLeftArrow = ivCameraSettingLeftArrow;
    this.ivCameraSettingRightArrow = ivCameraSettingRightArrow;
    this.llIrTemperatureView = llIrTemperatureView;
    this.mfModesView = mfModesView;
    this.modeIndicateView = modeIndicateView;
    this.pipLayout = pipLayout;
    this.pipSeek = pipSeek;
    this.rlCameraSetting = rlCameraSetting;
    this.rlModeParameterGroup = rlModeParameterGroup;
    this.rlModeSetting = rlModeSetting;
    this.rvCameraModesView = rvCameraModesView;
    this.rvMfModesView = rvMfModesView;
    this.tvBack = tvBack;
    this.tvSettingSelect = tvSettingSelect;
  }

  /**
   * This returns the same TouchConstraintLayout that idParentLayout holds, typed as that class
   * rather than as View.
   */
  @Override
  @NonNull
  public TouchConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no parent-derived LayoutParams and is not attached. The
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCameraXt709Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraXt709Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout attributes
    // become LayoutParams of that parent's type, and the addView call below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.fragment_camera_xt709, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root is already a child of
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * bind works on any tree already inflated from this layout. Lookups go through
   * findChildViewById, which searches the root's descendants and not the root itself.
   */
  @NonNull
  public static FragmentCameraXt709Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    // id is reassigned before every lookup, so at a break it names exactly the lookup that failed.
    // For example, if adjust_infrared exists but adjust_visible does not, id is
    // R.id.adjust_visible when control leaves the block.
    missingId: {
      id = R.id.adjust_infrared;
      // findChildViewById is generic, so the view's type comes from the variable it is assigned
      // to. A view with this ID but a different class fails here with ClassCastException instead
      // of taking the missing-ID path.
      ImageView adjustInfrared = ViewBindings.findChildViewById(rootView, id);
      if (adjustInfrared == null) {
        break missingId;
      }

      id = R.id.adjust_visible;
      ImageView adjustVisible = ViewBindings.findChildViewById(rootView, id);
      if (adjustVisible == null) {
        break missingId;
      }

      id = R.id.camera_mode_parameter_view;
      RecyclerView cameraModeParameterView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeParameterView == null) {
        break missingId;
      }

      id = R.id.camera_setting_help_des;
      CameraSettingDescriptionView cameraSettingHelpDes = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingHelpDes == null) {
        break missingId;
      }

      id = R.id.dual_light_camera_tools;
      // The container is fetched as a plain View because only LayoutCameraModeControlBinding.bind,
      // called below, needs it.
      View dualLightCameraTools = ViewBindings.findChildViewById(rootView, id);
      if (dualLightCameraTools == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later lookups.
      // It is therefore created even when a later required view turns out to be missing.
      LayoutCameraModeControlBinding binding_dualLightCameraTools = LayoutCameraModeControlBinding.bind(dualLightCameraTools);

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

      id = R.id.id_horizontal_seekBar;
      IxtetoPhotoSeekBar idHorizontalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (idHorizontalSeekBar == null) {
        break missingId;
      }

      id = R.id.id_near_iv;
      ImageView idNearIv = ViewBindings.findChildViewById(rootView, id);
      if (idNearIv == null) {
        break missingId;
      }

      // There is no lookup or null check for the root. The cast throws ClassCastException if the
      // layout's root has another type, and that happens only after the eleven lookups above have
      // succeeded.
      TouchConstraintLayout idParentLayout = (TouchConstraintLayout) rootView;

      id = R.id.id_setting_expand_img;
      ImageView idSettingExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (idSettingExpandImg == null) {
        break missingId;
      }

      id = R.id.id_vertical_seekBar;
      IxtetoPhotoSeekBar idVerticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (idVerticalSeekBar == null) {
        break missingId;
      }

      id = R.id.ir_temperature_view;
      DragScaleView irTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (irTemperatureView == null) {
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

      id = R.id.ll_ir_temperature_view;
      LinearLayout llIrTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (llIrTemperatureView == null) {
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

      id = R.id.pip_layout;
      LinearLayout pipLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipLayout == null) {
        break missingId;
      }

      id = R.id.pip_seek;
      SeekBar pipSeek = ViewBindings.findChildViewById(rootView, id);
      if (pipSeek == null) {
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

      // This is the last check. Once it passes, control reaches the return and skips the error
      // path below.
      id = R.id.tv_setting_select;
      TextView tvSettingSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSelect == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as idParentLayout, so
      // getRoot() and idParentLayout refer to one view.
      return new FragmentCameraXt709Binding((TouchConstraintLayout) rootView, adjustInfrared,
          adjustVisible, cameraModeParameterView, cameraSettingHelpDes,
          binding_dualLightCameraTools, gimbalAdjustContainer, gimbalAngleView, idFarIv,
          idFragmentCameraHdrTv, idHorizontalSeekBar, idNearIv, idParentLayout, idSettingExpandImg,
          idVerticalSeekBar, irTemperatureView, ivCameraSetting, ivCameraSettingLeftArrow,
          ivCameraSettingRightArrow, llIrTemperatureView, mfModesView, modeIndicateView, pipLayout,
          pipSeek, rlCameraSetting, rlModeParameterGroup, rlModeSetting, rvCameraModesView,
          rvMfModesView, tvBack, tvSettingSelect);
    }
    // Only the first missing ID in check order is reported. Resource names have the form
    // package:type/entry, for example "com.ixteto.modelb:id/tv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind, since bind never returns null. A caller that
    // may face a layout lacking one of these views has to catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
