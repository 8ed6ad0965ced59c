/*
 * Connects RouteSettingFragmentEvo's view fields to the views in an inflated layout and releases
 * them again. The constructor looks each field up by id with findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type. unbind clears the same fields so the fragment
 * stops holding the views.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public class RouteSettingFragmentEvo_ViewBinding implements Unbinder {
  private RouteSettingFragmentEvo target;

  public RouteSettingFragmentEvo_ViewBinding(RouteSettingFragmentEvo target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the lookup fails.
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
    RouteSettingFragmentEvo target = this.target;
    // Only the first unbind succeeds: the target reference is dropped before the fields are
    // cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mHeightItem = null;
    target.mSpeedItem = null;
    target.mCameraActionCell = null;
    target.mCameraParamCell = null;
    target.mDroneHeadingItem = null;
    target.mFinishActionItem = null;
  }
}
