/*
 * ButterKnife view binding for ModelCAvoidanceFragment. The constructor finds four radar map
 * views, a warning layout and a flickering text view in the source view and stores them in the
 * target's fields. unbind clears those fields again.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMapView;

public class ModelCAvoidanceFragment_ViewBinding implements Unbinder {
  private ModelCAvoidanceFragment target;

  @UiThread
  public ModelCAvoidanceFragment_ViewBinding(ModelCAvoidanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error message.
    target.frontRadarMap = Utils.findRequiredViewAsType(source, R.id.voa_radarmap, "field 'frontRadarMap'", VisualAvoidanceRadarMapView.class);
    target.leftRadarMap = Utils.findRequiredViewAsType(source, R.id.left_radarmap, "field 'leftRadarMap'", VisualAvoidanceRadarMapView.class);
    target.rightRadarMap = Utils.findRequiredViewAsType(source, R.id.right_radarmap, "field 'rightRadarMap'", VisualAvoidanceRadarMapView.class);
    target.rearRadarMap = Utils.findRequiredViewAsType(source, R.id.tof_radarmap, "field 'rearRadarMap'", VisualAvoidanceRadarMapView.class);
    target.layout_warning = Utils.findRequiredViewAsType(source, R.id.layout_warning, "field 'layout_warning'", RelativeLayout.class);
    target.visual_warning = Utils.findRequiredViewAsType(source, R.id.visual_warning, "field 'visual_warning'", FlickeringTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCAvoidanceFragment target = this.target;
    // A second unbind call fails here, because the first one sets target to null before it clears
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frontRadarMap = null;
    target.leftRadarMap = null;
    target.rightRadarMap = null;
    target.rearRadarMap = null;
    target.layout_warning = null;
    target.visual_warning = null;
  }
}
