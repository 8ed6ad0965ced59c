/*
 * Attaches WaypointSettingFragmentEvo's point switcher and waypoint list fields to views found by
 * id in the given layout, and clears both in unbind. A view that is missing or of the wrong type
 * makes the constructor throw.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;

public class WaypointSettingFragmentEvo_ViewBinding implements Unbinder {
  private WaypointSettingFragmentEvo target;

  public WaypointSettingFragmentEvo_ViewBinding(WaypointSettingFragmentEvo target, View source) {
    this.target = target;

    target.mSwitchPointView = Utils.findRequiredViewAsType(source, R.id.switch_point_view, "field 'mSwitchPointView'", MissionSwitchPointViewEvo.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.waypoint_setting_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaypointSettingFragmentEvo target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchPointView = null;
    target.mRecyclerView = null;
  }
}
