/*
 * Binds the three text views of a MissionRunMpSummaryView by ID and clears them on unbind, which
 * may be called only once.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionRunMpSummaryView_ViewBinding implements Unbinder {
  private MissionRunMpSummaryView target;

  public MissionRunMpSummaryView_ViewBinding(MissionRunMpSummaryView target) {
    // The target view doubles as the tree searched for the IDs.
    this(target, target);
  }

  public MissionRunMpSummaryView_ViewBinding(MissionRunMpSummaryView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing from source or the view is
    // not a text view of the expected type.
    target.mRemainFlightTime = Utils.findRequiredViewAsType(source, R.id.remain_flight_time, "field 'mRemainFlightTime'", IxtetoTextView.class);
    target.mRemainFlightArea = Utils.findRequiredViewAsType(source, R.id.remain_flight_area, "field 'mRemainFlightArea'", IxtetoTextView.class);
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MissionRunMpSummaryView target = this.target;
    // Guards against a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemainFlightTime = null;
    target.mRemainFlightArea = null;
    target.mPhotoCount = null;
  }
}
