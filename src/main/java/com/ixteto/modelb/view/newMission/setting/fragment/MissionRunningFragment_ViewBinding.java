/*
 * ButterKnife view binding for MissionRunningFragment. The constructor finds the three views by id
 * and stores them in the fragment's fields, and ButterKnife's required lookup throws if an id is
 * missing or has the wrong type. unbind nulls the same fields so the fragment drops its view
 * references.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunMpSummaryView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRunWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionRunningFragment_ViewBinding implements Unbinder {
  private MissionRunningFragment target;

  public MissionRunningFragment_ViewBinding(MissionRunningFragment target, View source) {
    this.target = target;

    target.wpSummaryView = Utils.findRequiredViewAsType(source, R.id.id_mission_waypoint_view, "field 'wpSummaryView'", MissionRunWpSummaryView.class);
    target.mpSummaryView = Utils.findRequiredViewAsType(source, R.id.id_mission_mapping_view, "field 'mpSummaryView'", MissionRunMpSummaryView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.id_mission_running_top_tip_tv, "field 'tipTv'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MissionRunningFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpSummaryView = null;
    target.mpSummaryView = null;
    target.tipTv = null;
  }
}
