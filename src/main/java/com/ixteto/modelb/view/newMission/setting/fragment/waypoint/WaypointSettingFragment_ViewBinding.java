/*
 * Binds the waypoint settings fragment's point switch view and recycler view by id on creation,
 * and nulls both on unbind. A view missing from the layout, or of the wrong type, fails at
 * binding.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;

public class WaypointSettingFragment_ViewBinding implements Unbinder {
  private WaypointSettingFragment target;

  public WaypointSettingFragment_ViewBinding(WaypointSettingFragment target, View source) {
    this.target = target;

    target.mSwitchPointView = Utils.findRequiredViewAsType(source, R.id.switch_point_view, "field 'mSwitchPointView'", MissionSwitchPointView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.waypoint_setting_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaypointSettingFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchPointView = null;
    target.mRecyclerView = null;
  }
}
