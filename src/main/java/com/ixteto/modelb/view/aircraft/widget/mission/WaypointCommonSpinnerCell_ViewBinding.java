/*
 * Fills in the cell's two bound fields by looking up their ids inside a source view, and later
 * clears them again. The single-argument constructor uses the cell as its own source.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class WaypointCommonSpinnerCell_ViewBinding implements Unbinder {
  private WaypointCommonSpinnerCell target;

  public WaypointCommonSpinnerCell_ViewBinding(WaypointCommonSpinnerCell target) {
    this(target, target);
  }

  public WaypointCommonSpinnerCell_ViewBinding(WaypointCommonSpinnerCell target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted field name appears in
    // that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_spinner_title, "field 'mTitleTv'", TextView.class);
    target.mSpinnerView = Utils.findRequiredViewAsType(source, R.id.cell_spinner_spinner, "field 'mSpinnerView'", WaypointCommonSpinnerView.class);
  }

  @Override
  public void unbind() {
    WaypointCommonSpinnerCell target = this.target;
    // Because target is nulled below, a second unbind call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSpinnerView = null;
  }
}
