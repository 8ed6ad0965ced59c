/*
 * Binds the three text views of MissionEditMpSummaryView by id and clears them on unbind.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionEditMpSummaryView_ViewBinding implements Unbinder {
  private MissionEditMpSummaryView target;

  public MissionEditMpSummaryView_ViewBinding(MissionEditMpSummaryView target) {
    // With one argument the summary view itself is searched; MissionEditMpSummaryView binds its
    // separately inflated layout through the two-argument form instead.
    this(target, target);
  }

  public MissionEditMpSummaryView_ViewBinding(MissionEditMpSummaryView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view there is not an IxtetoTextView, so after
    // construction all three fields are non-null until unbind.
    target.mRemainFlightTime = Utils.findRequiredViewAsType(source, R.id.remain_flight_time, "field 'mRemainFlightTime'", IxtetoTextView.class);
    target.mRemainFlightArea = Utils.findRequiredViewAsType(source, R.id.remain_flight_area, "field 'mRemainFlightArea'", IxtetoTextView.class);
    target.mPhotoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'mPhotoCount'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MissionEditMpSummaryView target = this.target;
    // A second unbind throws instead of clearing again; after the first, updateFlightTime and
    // updateArea(long) do nothing, because they check their view for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemainFlightTime = null;
    target.mRemainFlightArea = null;
    target.mPhotoCount = null;
  }
}
