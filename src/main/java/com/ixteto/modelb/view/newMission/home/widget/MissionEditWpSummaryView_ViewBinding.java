/*
 * Connects a MissionEditWpSummaryView to the five child views it writes to. The constructor looks
 * each one up by ID in a source view and stores it in the matching field of the target. unbind
 * clears those fields again and can succeed only once, because the binding drops its reference to
 * the target.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionEditWpSummaryView_ViewBinding implements Unbinder {
  private MissionEditWpSummaryView target;

  public MissionEditWpSummaryView_ViewBinding(MissionEditWpSummaryView target) {
    // The target itself serves as the view tree that is searched for the IDs.
    this(target, target);
  }

  public MissionEditWpSummaryView_ViewBinding(MissionEditWpSummaryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the ID is absent or the view has
    // another type. A layout change must therefore keep all five IDs with matching view types.
    target.mRemainFlightTime = Utils.findRequiredViewAsType(source, R.id.remain_flight_time, "field 'mRemainFlightTime'", IxtetoTextView.class);
    target.mRemainFlightDistance = Utils.findRequiredViewAsType(source, R.id.remain_flight_distance, "field 'mRemainFlightDistance'", IxtetoTextView.class);
    target.mWaypointCountImg = Utils.findRequiredViewAsType(source, R.id.way_point_count_iv, "field 'mWaypointCountImg'", ImageView.class);
    target.mWaypointCount = Utils.findRequiredViewAsType(source, R.id.way_point_count, "field 'mWaypointCount'", IxtetoTextView.class);
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MissionEditWpSummaryView target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's null checks make its update methods do nothing.
    target.mRemainFlightTime = null;
    target.mRemainFlightDistance = null;
    target.mWaypointCountImg = null;
    target.mWaypointCount = null;
    target.mPhotoCount = null;
  }
}
