/*
 * Binds a MissionRunWpSummaryView to the five child views its update methods write to, by looking
 * each ID up in a source view. unbind clears the fields again and works only once, because the
 * reference to the target is dropped on the first call.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionRunWpSummaryView_ViewBinding implements Unbinder {
  private MissionRunWpSummaryView target;

  public MissionRunWpSummaryView_ViewBinding(MissionRunWpSummaryView target) {
    // Searches the target view itself for the IDs.
    this(target, target);
  }

  public MissionRunWpSummaryView_ViewBinding(MissionRunWpSummaryView target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws, with the quoted text naming the field. All
    // five IDs must therefore stay in the layout.
    target.mRemainFlightTime = Utils.findRequiredViewAsType(source, R.id.remain_flight_time, "field 'mRemainFlightTime'", IxtetoTextView.class);
    target.mRemainFlightDistance = Utils.findRequiredViewAsType(source, R.id.remain_flight_distance, "field 'mRemainFlightDistance'", IxtetoTextView.class);
    target.mWaypointCountImg = Utils.findRequiredViewAsType(source, R.id.way_point_count_iv, "field 'mWaypointCountImg'", ImageView.class);
    target.mWaypointCount = Utils.findRequiredViewAsType(source, R.id.way_point_count, "field 'mWaypointCount'", IxtetoTextView.class);
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MissionRunWpSummaryView target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the target's update methods skip the views through their null checks.
    target.mRemainFlightTime = null;
    target.mRemainFlightDistance = null;
    target.mWaypointCountImg = null;
    target.mWaypointCount = null;
    target.mPhotoCount = null;
  }
}
