/*
 * Binds an Xt706CameraFragment to its layout. It covers the same setting, mode and gimbal views as
 * the other camera fragments, plus the dual-light controls (display mode, picture-in-picture,
 * infrared, visible), two photo seek bars, and the temperature controls with their DragScaleView
 * overlay. The constructor resolves every view by id into the fragment's fields and wires only two
 * click handlers: back calls goPreModeParam and expand calls hideOrShowPanel. The remaining
 * controls are bound as fields only. unbind is allowed once; it nulls all of them and detaches
 * both handlers.
 */
package com.ixteto.modelb.view.camera.xt706;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.DragScaleView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.IxtetoPhotoSeekBar;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;

public class Xt706CameraFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null state is what makes a second unbind
   * throw.
   */
  private Xt706CameraFragment target;

  /**
   * Retained only so unbind can remove the click listener from the back view.
   */
  private View backTvView;

  /**
   * Retained only so unbind can remove the click listener from the expand image.
   */
  private View expandImgView;

  /**
   * Every lookup is required: a layout variant lacking any dual-light or temperature id, or
   * holding the wrong view class there, throws IllegalStateException naming that field. The fields
   * assigned before the failing lookup remain set on the fragment.
   */
  public Xt706CameraFragment_ViewBinding(final Xt706CameraFragment target, View source) {
    this.target = target;

    View view;
    target.rlCameraSetting = Utils.findRequiredViewAsType(source, R.id.rl_camera_setting, "field 'rlCameraSetting'", RelativeLayout.class);
    target.rvModesView = Utils.findRequiredViewAsType(source, R.id.rv_camera_modes_view, "field 'rvModesView'", RecyclerView.class);
    target.gimbalAngleView = Utils.findRequiredViewAsType(source, R.id.gimbal_angle_view, "field 'gimbalAngleView'", GimbalAngleView.class);
    target.rlModeSetting = Utils.findRequiredViewAsType(source, R.id.rl_mode_setting, "field 'rlModeSetting'", RelativeLayout.class);
    target.rvModeParamView = Utils.findRequiredViewAsType(source, R.id.camera_mode_parameter_view, "field 'rvModeParamView'", RecyclerView.class);
    target.rvCameraMfView = Utils.findRequiredViewAsType(source, R.id.rv_mf_modes_view, "field 'rvCameraMfView'", RecyclerView.class);
    target.mfView = Utils.findRequiredView(source, R.id.mf_modes_view, "field 'mfView'");
    target.tvSettingSelect = Utils.findRequiredViewAsType(source, R.id.tv_setting_select, "field 'tvSettingSelect'", TextView.class);
    target.ivCameraSetting = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting, "field 'ivCameraSetting'", ImageView.class);
    target.cameraHelpDesView = Utils.findRequiredViewAsType(source, R.id.camera_setting_help_des, "field 'cameraHelpDesView'", CameraSettingDescriptionView.class);
    target.rlModeParaGroup = Utils.findRequiredViewAsType(source, R.id.rl_mode_parameter_group, "field 'rlModeParaGroup'", ConstraintLayout.class);
    target.modeIndicateView = Utils.findRequiredViewAsType(source, R.id.mode_indicate_view, "field 'modeIndicateView'", ModeIndicateView.class);
    // The view is fetched untyped, then cast for the field, then given the listener; the
    // description names both uses so a failure message covers each.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'goPreModeParam'");
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backTvView = view;
    // The anonymous listener holds the constructor's final target, so it reaches the fragment
    // independently of this.target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPreModeParam();
      }
    });
    // findRequiredView checks only presence and yields a plain View, while the typed lookups that
    // follow also verify the class, for example that adjust_display_mode_img is an ImageView.
    target.adjustModeView = Utils.findRequiredView(source, R.id.adjust_display_mode_view, "field 'adjustModeView'");
    target.adjustModeImg = Utils.findRequiredViewAsType(source, R.id.adjust_display_mode_img, "field 'adjustModeImg'", ImageView.class);
    target.adjustVideoImg = Utils.findRequiredViewAsType(source, R.id.adjust_video_size_img, "field 'adjustVideoImg'", ImageView.class);
    // This lookup requires an ImageView at adjust_ffc_tv; any other view class there fails the
    // type check.
    target.adjustFFCTv = Utils.findRequiredViewAsType(source, R.id.adjust_ffc_tv, "field 'adjustFFCTv'", ImageView.class);
    target.modelChoiceView = Utils.findRequiredView(source, R.id.model_choice_view, "field 'modelChoiceView'");
    target.adjustPipImg = Utils.findRequiredViewAsType(source, R.id.adjust_pip_img, "field 'adjustPipImg'", ImageView.class);
    target.adjustInfraredImg = Utils.findRequiredViewAsType(source, R.id.adjust_infrared_img, "field 'adjustInfraredImg'", ImageView.class);
    target.adjustVisibleImg = Utils.findRequiredViewAsType(source, R.id.adjust_visible_img, "field 'adjustVisibleImg'", ImageView.class);
    // Both seek-bar ids must hold IxtetoPhotoSeekBar instances, vertical first and then
    // horizontal.
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.id_vertical_seekBar, "field 'verticalSeekBar'", IxtetoPhotoSeekBar.class);
    target.horizontalSeekBar = Utils.findRequiredViewAsType(source, R.id.id_horizontal_seekBar, "field 'horizontalSeekBar'", IxtetoPhotoSeekBar.class);
    target.hdrTv = Utils.findRequiredViewAsType(source, R.id.id_fragment_camera_hdr_tv, "field 'hdrTv'", IxtetoTextView.class);
    // The dual_light_camera_tools container is bound untyped, so any View class satisfies it.
    target.mCameraModeView = Utils.findRequiredView(source, R.id.dual_light_camera_tools, "field 'mCameraModeView'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.id_parent_layout, "field 'parentLayout'", TouchConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.id_setting_expand_img, "field 'expandImg' and method 'hideOrShowPanel'");
    target.expandImg = Utils.castView(view, R.id.id_setting_expand_img, "field 'expandImg'", ImageView.class);
    expandImgView = view;
    // The expand handler debounces like the back handler, dropping a rapid repeat tap before it
    // reaches hideOrShowPanel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowPanel();
      }
    });
    target.leftScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_left_arrow, "field 'leftScrollIv'", ImageView.class);
    target.rightScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_right_arrow, "field 'rightScrollIv'", ImageView.class);
    target.gimbalAdjustContainer = Utils.findRequiredView(source, R.id.gimbal_adjust_container, "field 'gimbalAdjustContainer'");
    // The temperature group is bound last: three untyped containers, four typed ImageView choices,
    // then the overlay.
    target.temperatureModeView = Utils.findRequiredView(source, R.id.adjust_ir_temperature_mode_view, "field 'temperatureModeView'");
    target.centerAdjustToolView = Utils.findRequiredView(source, R.id.adjust_video_size_view, "field 'centerAdjustToolView'");
    target.temperatureModeChoiceView = Utils.findRequiredView(source, R.id.temperature_mode_choice_view, "field 'temperatureModeChoiceView'");
    target.adjustTemperatureModeImg = Utils.findRequiredViewAsType(source, R.id.adjust_ir_temperature_mode_img, "field 'adjustTemperatureModeImg'", ImageView.class);
    target.adjustTemperatureNoneImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_none_img, "field 'adjustTemperatureNoneImg'", ImageView.class);
    target.adjustTemperatureCenterImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_center_img, "field 'adjustTemperatureCenterImg'", ImageView.class);
    target.adjustTemperatureTouchImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_touch_img, "field 'adjustTemperatureTouchImg'", ImageView.class);
    target.adjustTemperatureAreaImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_area_img, "field 'adjustTemperatureAreaImg'", ImageView.class);
    // Fails unless ir_temperature_view is a DragScaleView, the only custom widget type this class
    // checks beyond the seek bars, the mode and angle views and the text views.
    target.temperatureView = Utils.findRequiredViewAsType(source, R.id.ir_temperature_view, "field 'temperatureView'", DragScaleView.class);
    target.adjustDisplayShapeView = Utils.findRequiredView(source, R.id.adjust_display_mode_shape, "field 'adjustDisplayShapeView'");
    target.temperatureParentView = Utils.findRequiredView(source, R.id.ll_ir_temperature_view, "field 'temperatureParentView'");
  }

  @Override
  public void unbind() {
    Xt706CameraFragment target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields so the guard above trips on any later
    // call.
    this.target = null;

    // Every field set in the constructor is nulled here, including the dual-light and temperature
    // ones, so the fragment holds no view references after unbind.
    target.rlCameraSetting = null;
    target.rvModesView = null;
    target.gimbalAngleView = null;
    target.rlModeSetting = null;
    target.rvModeParamView = null;
    target.rvCameraMfView = null;
    target.mfView = null;
    target.tvSettingSelect = null;
    target.ivCameraSetting = null;
    target.cameraHelpDesView = null;
    target.rlModeParaGroup = null;
    target.modeIndicateView = null;
    target.backTv = null;
    target.adjustModeView = null;
    target.adjustModeImg = null;
    target.adjustVideoImg = null;
    target.adjustFFCTv = null;
    target.modelChoiceView = null;
    target.adjustPipImg = null;
    target.adjustInfraredImg = null;
    target.adjustVisibleImg = null;
    target.verticalSeekBar = null;
    target.horizontalSeekBar = null;
    target.hdrTv = null;
    target.mCameraModeView = null;
    target.parentLayout = null;
    target.expandImg = null;
    target.leftScrollIv = null;
    target.rightScrollIv = null;
    target.gimbalAdjustContainer = null;
    target.temperatureModeView = null;
    target.centerAdjustToolView = null;
    target.temperatureModeChoiceView = null;
    target.adjustTemperatureModeImg = null;
    target.adjustTemperatureNoneImg = null;
    target.adjustTemperatureCenterImg = null;
    target.adjustTemperatureTouchImg = null;
    target.adjustTemperatureAreaImg = null;
    target.temperatureView = null;
    target.adjustDisplayShapeView = null;
    target.temperatureParentView = null;

    // These removals are the only thing that stops the captured target in each listener from
    // receiving clicks after the fields are cleared.
    backTvView.setOnClickListener(null);
    backTvView = null;
    expandImgView.setOnClickListener(null);
    expandImgView = null;
  }
}
