/*
 * Connects AvoidanceFragment to its layout: the constructor looks up the four radar and warning
 * views by id and assigns them to the fragment's fields, and unbind clears them.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.TOFRadarMap;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMap;

public class AvoidanceFragment_ViewBinding implements Unbinder {
  private AvoidanceFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the
   * layout must contain all four.
   */
  public AvoidanceFragment_ViewBinding(AvoidanceFragment target, View source) {
    this.target = target;

    target.voaRadarMap = Utils.findRequiredViewAsType(source, R.id.voa_radarmap, "field 'voaRadarMap'", VisualAvoidanceRadarMap.class);
    target.tofRadarMap = Utils.findRequiredViewAsType(source, R.id.tof_radarmap, "field 'tofRadarMap'", TOFRadarMap.class);
    target.layout_warning = Utils.findRequiredViewAsType(source, R.id.layout_warning, "field 'layout_warning'", RelativeLayout.class);
    target.visual_warning = Utils.findRequiredViewAsType(source, R.id.visual_warning, "field 'visual_warning'", FlickeringTextView.class);
  }

  @Override
  public void unbind() {
    AvoidanceFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voaRadarMap = null;
    target.tofRadarMap = null;
    target.layout_warning = null;
    target.visual_warning = null;
  }
}
