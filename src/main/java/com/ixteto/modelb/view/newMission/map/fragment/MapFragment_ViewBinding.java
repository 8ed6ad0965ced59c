/*
 * Binds the MapFragment's views from its inflated layout and later releases them. The constructor
 * looks up each required view by ID and assigns it to the fragment's fields. unbind clears those
 * fields, and it may only be called once per binding.
 */
package com.ixteto.modelb.view.newMission.map.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups fail at bind time if a view is missing or of the wrong type,
    // so a layout change shows up here rather than as a later null.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    target.missionContainer = Utils.findRequiredViewAsType(source, R.id.mission_container, "field 'missionContainer'", FrameLayout.class);
    target.scale_text = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scale_text'", TextView.class);
    target.scale_image = Utils.findRequiredViewAsType(source, R.id.scale_image, "field 'scale_image'", ImageView.class);
    // scale_ll is bound as a plain View, with no type cast.
    target.scale_ll = Utils.findRequiredView(source, R.id.scale_ll, "field 'scale_ll'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled on it afterwards.
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.missionContainer = null;
    target.scale_text = null;
    target.scale_image = null;
    target.scale_ll = null;
  }
}
