/*
 * Connects the spinner cell's fields to its inflated views. The constructor looks up the title and
 * spinner by id under source and assigns them to the cell; unbind clears those fields and the
 * stored target. Each instance can be unbound once.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionCameraActionSpinnerCell_ViewBinding implements Unbinder {
  private MissionCameraActionSpinnerCell target;

  public MissionCameraActionSpinnerCell_ViewBinding(MissionCameraActionSpinnerCell target) {
    // Uses the cell itself as the root for the view lookups.
    this(target, target);
  }

  public MissionCameraActionSpinnerCell_ViewBinding(MissionCameraActionSpinnerCell target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type; the field
    // description only feeds that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_spinner_title, "field 'mTitleTv'", TextView.class);
    target.mSpinnerView = Utils.findRequiredViewAsType(source, R.id.cell_spinner_spinner, "field 'mSpinnerView'", CommonSpinnerView.class);
  }

  @Override
  public void unbind() {
    MissionCameraActionSpinnerCell target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSpinnerView = null;
  }
}
