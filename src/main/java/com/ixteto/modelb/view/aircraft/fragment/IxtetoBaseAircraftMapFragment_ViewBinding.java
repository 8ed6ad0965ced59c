/*
 * Binds the map container view of IxtetoBaseAircraftMapFragment from its layout and releases it in
 * unbind.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class IxtetoBaseAircraftMapFragment_ViewBinding implements Unbinder {
  private IxtetoBaseAircraftMapFragment target;

  public IxtetoBaseAircraftMapFragment_ViewBinding(IxtetoBaseAircraftMapFragment target,
      View source) {
    this.target = target;

    // Throws if map_container is absent or not a FrameLayout.
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IxtetoBaseAircraftMapFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapContainer = null;
  }
}
