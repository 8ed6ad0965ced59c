/*
 * Wires an Xt709CameraFragment to its inflated layout. The constructor looks up each required view
 * under the source root by resource id and stores it in the matching fragment field. It also
 * attaches debounced click handlers to the back text and the expand image, which call the
 * fragment's goPreModeParam and hideOrShowPanel. unbind undoes all of this: it nulls every field
 * it set, detaches both listeners and drops the fragment reference. The constructor needs the
 * layout to exist already, and unbind can succeed only once.
 */
package com.ixteto.modelb.view.camera.xt709;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

/**
 * Holds only what unbind needs to reverse the binding: the fragment and the two views that
 * received click listeners.
 */
public class Xt709CameraFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, and the second call uses that to detect a repeated
   * unbind.
   */
  private Xt709CameraFragment target;

  /**
   * Kept apart from the fragment's backTv field so unbind can still remove the listener after that
   * field has been nulled.
   */
  private View backTvView;

  /**
   * Same role as backTvView, but for the expand image and its hideOrShowPanel handler.
   */
  private View expandImgView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws and stops the
   * constructor partway, with the fields bound before it already set on the fragment.
   */
  public Xt709CameraFragment_ViewBinding(final Xt709CameraFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click handler, so each can be cast and
    // kept for unbind.
    View view;
    // The quoted description is used only in the exception message when this lookup or its type
    // check fails.
    target.rlCameraSetting = Utils.findRequiredViewAsType(source, R.id.rl_camera_setting, "field 'rlCameraSetting'", RelativeLayout.class);
    target.rvModesView = Utils.findRequiredViewAsType(source, R.id.rv_camera_modes_view, "field 'rvModesView'", RecyclerView.class);
    target.gimbalAngleView = Utils.findRequiredViewAsType(source, R.id.gimbal_angle_view, "field 'gimbalAngleView'", GimbalAngleView.class);
    target.rlModeSetting = Utils.findRequiredViewAsType(source, R.id.rl_mode_setting, "field 'rlModeSetting'", RelativeLayout.class);
    target.rvModeParamView = Utils.findRequiredViewAsType(source, R.id.camera_mode_parameter_view, "field 'rvModeParamView'", RecyclerView.class);
    target.rvCameraMfView = Utils.findRequiredViewAsType(source, R.id.rv_mf_modes_view, "field 'rvCameraMfView'", RecyclerView.class);
    // Bound as a plain View, so the fragment gets no layout-specific type for this field.
    target.mfView = Utils.findRequiredView(source, R.id.mf_modes_view, "field 'mfView'");
    target.tvSettingSelect = Utils.findRequiredViewAsType(source, R.id.tv_setting_select, "field 'tvSettingSelect'", TextView.class);
    target.ivCameraSetting = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting, "field 'ivCameraSetting'", ImageView.class);
    target.cameraHelpDesView = Utils.findRequiredViewAsType(source, R.id.camera_setting_help_des, "field 'cameraHelpDesView'", CameraSettingDescriptionView.class);
    target.rlModeParaGroup = Utils.findRequiredViewAsType(source, R.id.rl_mode_parameter_group, "field 'rlModeParaGroup'", ConstraintLayout.class);
    target.modeIndicateView = Utils.findRequiredViewAsType(source, R.id.mode_indicate_view, "field 'modeIndicateView'", ModeIndicateView.class);
    // The description names both the field and the method, so a missing tv_back reports both
    // places that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'goPreModeParam'");
    // The lookup and the type check are separate steps because the untyped view is also stored for
    // its listener.
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backTvView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a burst of taps
    // calls goPreModeParam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPreModeParam();
      }
    });
    target.adjustModeView = Utils.findRequiredView(source, R.id.adjust_display_mode_view, "field 'adjustModeView'");
    target.adjustModeImg = Utils.findRequiredViewAsType(source, R.id.adjust_display_mode_img, "field 'adjustModeImg'", ImageView.class);
    target.adjustVideoImg = Utils.findRequiredViewAsType(source, R.id.adjust_video_size_img, "field 'adjustVideoImg'", ImageView.class);
    target.adjustFFCTv = Utils.findRequiredViewAsType(source, R.id.adjust_ffc_tv, "field 'adjustFFCTv'", ImageView.class);
    target.modelChoiceView = Utils.findRequiredView(source, R.id.model_choice_view, "field 'modelChoiceView'");
    target.adjustPipImg = Utils.findRequiredViewAsType(source, R.id.adjust_pip_img, "field 'adjustPipImg'", ImageView.class);
    target.adjustInfraredImg = Utils.findRequiredViewAsType(source, R.id.adjust_infrared_img, "field 'adjustInfraredImg'", ImageView.class);
    target.adjustVisibleImg = Utils.findRequiredViewAsType(source, R.id.adjust_visible_img, "field 'adjustVisibleImg'", ImageView.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.id_vertical_seekBar, "field 'verticalSeekBar'", IxtetoPhotoSeekBar.class);
    target.horizontalSeekBar = Utils.findRequiredViewAsType(source, R.id.id_horizontal_seekBar, "field 'horizontalSeekBar'", IxtetoPhotoSeekBar.class);
    target.hdrTv = Utils.findRequiredViewAsType(source, R.id.id_fragment_camera_hdr_tv, "field 'hdrTv'", IxtetoTextView.class);
    target.mCameraModeView = Utils.findRequiredView(source, R.id.dual_light_camera_tools, "field 'mCameraModeView'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.id_parent_layout, "field 'parentLayout'", TouchConstraintLayout.class);
    // Same pattern as tv_back: one lookup feeds both the expandImg field and the hideOrShowPanel
    // click handler.
    view = Utils.findRequiredView(source, R.id.id_setting_expand_img, "field 'expandImg' and method 'hideOrShowPanel'");
    target.expandImg = Utils.castView(view, R.id.id_setting_expand_img, "field 'expandImg'", ImageView.class);
    expandImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideOrShowPanel();
      }
    });
    target.leftScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_left_arrow, "field 'leftScrollIv'", ImageView.class);
    target.rightScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_right_arrow, "field 'rightScrollIv'", ImageView.class);
    target.gimbalAdjustContainer = Utils.findRequiredView(source, R.id.gimbal_adjust_container, "field 'gimbalAdjustContainer'");
    target.temperatureModeView = Utils.findRequiredView(source, R.id.adjust_ir_temperature_mode_view, "field 'temperatureModeView'");
    target.centerAdjustToolView = Utils.findRequiredView(source, R.id.adjust_video_size_view, "field 'centerAdjustToolView'");
    target.temperatureModeChoiceView = Utils.findRequiredView(source, R.id.temperature_mode_choice_view, "field 'temperatureModeChoiceView'");
    target.adjustTemperatureModeImg = Utils.findRequiredViewAsType(source, R.id.adjust_ir_temperature_mode_img, "field 'adjustTemperatureModeImg'", ImageView.class);
    target.adjustTemperatureNoneImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_none_img, "field 'adjustTemperatureNoneImg'", ImageView.class);
    target.adjustTemperatureCenterImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_center_img, "field 'adjustTemperatureCenterImg'", ImageView.class);
    target.adjustTemperatureTouchImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_touch_img, "field 'adjustTemperatureTouchImg'", ImageView.class);
    target.adjustTemperatureAreaImg = Utils.findRequiredViewAsType(source, R.id.adjust_temperature_area_img, "field 'adjustTemperatureAreaImg'", ImageView.class);
    target.temperatureView = Utils.findRequiredViewAsType(source, R.id.ir_temperature_view, "field 'temperatureView'", DragScaleView.class);
    target.adjustDisplayShapeView = Utils.findRequiredView(source, R.id.adjust_display_mode_shape, "field 'adjustDisplayShapeView'");
    target.temperatureParentView = Utils.findRequiredView(source, R.id.ll_ir_temperature_view, "field 'temperatureParentView'");
    // A plain SeekBar, unlike the two IxtetoPhotoSeekBar fields above.
    target.pipSeekBar = Utils.findRequiredViewAsType(source, R.id.pip_seek, "field 'pipSeekBar'", SeekBar.class);
    target.pipLayout = Utils.findRequiredView(source, R.id.pip_layout, "field 'pipLayout'");
    target.adjustInfrared = Utils.findRequiredViewAsType(source, R.id.adjust_infrared, "field 'adjustInfrared'", ImageView.class);
    target.adjustVisible = Utils.findRequiredViewAsType(source, R.id.adjust_visible, "field 'adjustVisible'", ImageView.class);
  }

  /**
   * Clears every reference the constructor created, so the fragment stops holding views from a
   * layout that may be destroyed.
   */
  @Override
  public void unbind() {
    Xt709CameraFragment target = this.target;
    // A second call throws instead of doing nothing quietly, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later or re-entrant unbind reaches the check
    // above.
    this.target = null;

    // Each field is nulled, so fragment code that runs after unbind must handle null views.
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
    target.pipSeekBar = null;
    target.pipLayout = null;
    target.adjustInfrared = null;
    target.adjustVisible = null;

    // Listeners are removed through the saved views because the fragment fields were just nulled.
    // Without this step, the anonymous listeners would keep a reference to the fragment.
    backTvView.setOnClickListener(null);
    backTvView = null;
    expandImgView.setOnClickListener(null);
    expandImgView = null;
  }
}
