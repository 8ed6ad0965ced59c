/*
 * Connects the fragment's five view fields to the views in an inflated layout and releases them
 * again. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong type, while unbind nulls every field and may be called only once.
 */
package com.ixteto.modelb.view.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.GimbalAdjustView;

public class GimbalAdjustFragment_ViewBinding implements Unbinder {
  private GimbalAdjustFragment target;

  public GimbalAdjustFragment_ViewBinding(GimbalAdjustFragment target, View source) {
    this.target = target;

    target.gimbalAdjustView = Utils.findRequiredViewAsType(source, R.id.view_gimbal_adjust, "field 'gimbalAdjustView'", GimbalAdjustView.class);
    target.gimbalTv = Utils.findRequiredViewAsType(source, R.id.id_gimbal_angle_tip_tv, "field 'gimbalTv'", TextView.class);
    target.tv30Angle = Utils.findRequiredViewAsType(source, R.id.tv_30_angle, "field 'tv30Angle'", TextView.class);
    target.tv45Angle = Utils.findRequiredViewAsType(source, R.id.tv_45_angle, "field 'tv45Angle'", TextView.class);
    target.tv60Angle = Utils.findRequiredViewAsType(source, R.id.tv_60_angle, "field 'tv60Angle'", TextView.class);
  }

  @Override
  public void unbind() {
    GimbalAdjustFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gimbalAdjustView = null;
    target.gimbalTv = null;
    target.tv30Angle = null;
    target.tv45Angle = null;
    target.tv60Angle = null;
  }
}
