/*
 * Binds an Xt701CameraFragment to its inflated layout. The constructor looks up each required view
 * under source by resource id and stores it in the fragment's fields. It also attaches debounced
 * click listeners to the back text, which calls goPreModeParam, and to the expand image, which
 * calls hideOrShowPanel. unbind reverses this once, nulling every bound field and detaching both
 * listeners, so each instance serves exactly one bind/unbind cycle.
 */
package com.ixteto.modelb.view.camera.xt701;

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
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;

public class Xt701CameraFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; it is null afterwards, and that null is how a
   * repeated unbind call is detected.
   */
  private Xt701CameraFragment target;

  /**
   * Raw View references kept only so unbind can clear their click listeners; they are the same
   * objects that are cast into backTv and expandImg.
   */
  private View backTvView;

  private View expandImgView;

  /**
   * Each required lookup throws IllegalStateException, quoting the field text in its message, when
   * the id is absent from source or the view has the wrong class. A layout missing any of these
   * ids therefore fails here, and the fields assigned before the failing lookup stay set on the
   * fragment.
   */
  public Xt701CameraFragment_ViewBinding(final Xt701CameraFragment target, View source) {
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
    // Looked up untyped first so the same view can be cast into backTv and also receive the
    // listener; the description names the method too, so a failure message mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'goPreModeParam'");
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backTvView = view;
    // The listener captures the constructor's final target, not the field, so it keeps calling the
    // fragment until unbind removes it. Debouncing drops a rapid repeat click that arrives before
    // the earlier one has settled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPreModeParam();
      }
    });
    target.hdrTv = Utils.findRequiredViewAsType(source, R.id.id_fragment_camera_hdr_tv, "field 'hdrTv'", IxtetoTextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.id_parent_layout, "field 'parentLayout'", TouchConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.id_setting_expand_img, "field 'expandImg' and method 'hideOrShowPanel'");
    target.expandImg = Utils.castView(view, R.id.id_setting_expand_img, "field 'expandImg'", ImageView.class);
    expandImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowPanel();
      }
    });
    target.leftScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_left_arrow, "field 'leftScrollIv'", ImageView.class);
    target.rightScrollIv = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_right_arrow, "field 'rightScrollIv'", ImageView.class);
    target.gimbalAdjustContainer = Utils.findRequiredView(source, R.id.gimbal_adjust_container, "field 'gimbalAdjustContainer'");
  }

  @Override
  public void unbind() {
    Xt701CameraFragment target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.hdrTv = null;
    target.parentLayout = null;
    target.expandImg = null;
    target.leftScrollIv = null;
    target.rightScrollIv = null;
    target.gimbalAdjustContainer = null;

    // Detaching is needed because each listener's captured target would otherwise keep routing
    // clicks to the fragment after its fields were cleared.
    backTvView.setOnClickListener(null);
    backTvView = null;
    expandImgView.setOnClickListener(null);
    expandImgView = null;
  }
}
