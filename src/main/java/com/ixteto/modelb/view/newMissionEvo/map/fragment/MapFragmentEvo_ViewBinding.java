/*
 * Sets MapFragmentEvo's two FrameLayout fields by id from the inflated root and sets them back to
 * null on unbind. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.ixteto.modelb.view.newMissionEvo.map.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MapFragmentEvo_ViewBinding implements Unbinder {
  private MapFragmentEvo target;

  public MapFragmentEvo_ViewBinding(MapFragmentEvo target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    target.missionContainer = Utils.findRequiredViewAsType(source, R.id.mission_container, "field 'missionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MapFragmentEvo target = this.target;
    // unbind works once; a second call throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.missionContainer = null;
  }
}
