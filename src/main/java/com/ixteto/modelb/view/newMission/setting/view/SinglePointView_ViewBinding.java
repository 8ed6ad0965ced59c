/*
 * Binds a SinglePointView to its layout by looking up the two seekbar cells, the coordinate view
 * and the height/speed container into the target's fields. It attaches no click handlers. unbind()
 * nulls those four fields and throws if called a second time.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;

public class SinglePointView_ViewBinding implements Unbinder {
  private SinglePointView target;

  public SinglePointView_ViewBinding(SinglePointView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type. A layout change that
   * drops or retypes one of these views therefore fails at bind time rather than later.
   */
  public SinglePointView_ViewBinding(SinglePointView target, View source) {
    this.target = target;

    target.mHeightSeekbar = Utils.findRequiredViewAsType(source, R.id.height_seekbar, "field 'mHeightSeekbar'", CommonSeekbarCell.class);
    target.mRadiusSpeedSeekbar = Utils.findRequiredViewAsType(source, R.id.radius_speed_seekbar, "field 'mRadiusSpeedSeekbar'", CommonSeekbarCell.class);
    target.mCoordinateView = Utils.findRequiredViewAsType(source, R.id.single_coordinate_view, "field 'mCoordinateView'", MissionCoordinateView.class);
    target.mHeightSpeedLayout = Utils.findRequiredViewAsType(source, R.id.height_speed_layout, "field 'mHeightSpeedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SinglePointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeightSeekbar = null;
    target.mRadiusSpeedSeekbar = null;
    target.mCoordinateView = null;
    target.mHeightSpeedLayout = null;
  }
}
