/*
 * Binds the route settings fragment's scroll view, two seekbar cells and four spinner cells by
 * resource id when it is created, and clears them on unbind. Each lookup is required, so a missing
 * or mistyped view in the layout fails at binding time, with the field name in the error.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public class RouteSettingFragment_ViewBinding implements Unbinder {
  private RouteSettingFragment target;

  /**
   * The source view is searched for each id, and the result is cast to the declared cell type
   * before it is assigned to the fragment's field.
   */
  public RouteSettingFragment_ViewBinding(RouteSettingFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.route_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mHeightItem = Utils.findRequiredViewAsType(source, R.id.height_item, "field 'mHeightItem'", CommonSeekbarCell.class);
    target.mSpeedItem = Utils.findRequiredViewAsType(source, R.id.speed_item, "field 'mSpeedItem'", CommonSeekbarCell.class);
    target.mCameraActionCell = Utils.findRequiredViewAsType(source, R.id.route_camera_action_cell, "field 'mCameraActionCell'", CommonSpinnerCell.class);
    target.mCameraParamCell = Utils.findRequiredViewAsType(source, R.id.route_camera_param_cell, "field 'mCameraParamCell'", CommonSpinnerCell.class);
    target.mDroneHeadingItem = Utils.findRequiredViewAsType(source, R.id.drone_heading_item, "field 'mDroneHeadingItem'", CommonSpinnerCell.class);
    target.mFinishActionItem = Utils.findRequiredViewAsType(source, R.id.finish_action_item, "field 'mFinishActionItem'", CommonSpinnerCell.class);
  }

  @Override
  public void unbind() {
    RouteSettingFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // bound.
    target.mScrollView = null;
    target.mHeightItem = null;
    target.mSpeedItem = null;
    target.mCameraActionCell = null;
    target.mCameraParamCell = null;
    target.mDroneHeadingItem = null;
    target.mFinishActionItem = null;
  }
}
