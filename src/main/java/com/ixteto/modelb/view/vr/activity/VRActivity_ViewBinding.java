/*
 * Looks up each view that VRActivity marks with BindView and stores it in the matching field; the
 * lookup fails if a required view is missing or has the wrong type. unbind clears those fields
 * again. VRActivity.onCreate gets an instance through ButterKnife.bind and calls unbind from
 * onDestroy.
 */
package com.ixteto.modelb.view.vr.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.vr.widget.IxtetoVRGLSurfaceView;

public class VRActivity_ViewBinding implements Unbinder {
  private VRActivity target;

  /**
   * Searches the window's decor view, so setContentView must already have run; VRActivity.onCreate
   * calls it before binding.
   */
  public VRActivity_ViewBinding(VRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VRActivity_ViewBinding(VRActivity target, View source) {
    this.target = target;

    target.mGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.vr_surfaceview, "field 'mGLSurfaceView'", IxtetoVRGLSurfaceView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_vr_setting = Utils.findRequiredView(source, R.id.iv_vr_settings, "field 'iv_vr_setting'");
    target.rl_headset_adjustment = Utils.findRequiredView(source, R.id.vr_headset_adjustment, "field 'rl_headset_adjustment'");
    target.sb_distance = Utils.findRequiredViewAsType(source, R.id.sb_vr_horizontal, "field 'sb_distance'", SeekBar.class);
    target.sb_zoom = Utils.findRequiredViewAsType(source, R.id.sb_vr_zoom, "field 'sb_zoom'", SeekBar.class);
    target.toast_container = Utils.findRequiredView(source, R.id.item_vr_toast_container, "field 'toast_container'");
  }

  @Override
  public void unbind() {
    VRActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGLSurfaceView = null;
    target.iv_back = null;
    target.iv_vr_setting = null;
    target.rl_headset_adjustment = null;
    target.sb_distance = null;
    target.sb_zoom = null;
    target.toast_container = null;
  }
}
