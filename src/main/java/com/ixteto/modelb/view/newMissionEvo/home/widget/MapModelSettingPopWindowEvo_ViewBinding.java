/*
 * Looks up the six map-mode views by id in the popup's content view and stores them in the
 * matching fields of MapModelSettingPopWindowEvo, then clears those fields again on unbind.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MapModelSettingPopWindowEvo_ViewBinding implements Unbinder {
  private MapModelSettingPopWindowEvo target;

  public MapModelSettingPopWindowEvo_ViewBinding(MapModelSettingPopWindowEvo target, View source) {
    this.target = target;

    // Each lookup fails, using the quoted field name in its error, if the id is missing or the
    // view has another type.
    target.map_normal_iv = Utils.findRequiredViewAsType(source, R.id.map_normal_iv, "field 'map_normal_iv'", ImageView.class);
    target.map_gps_iv = Utils.findRequiredViewAsType(source, R.id.map_gps_iv, "field 'map_gps_iv'", ImageView.class);
    target.map_normal_tv = Utils.findRequiredViewAsType(source, R.id.map_normal_tv, "field 'map_normal_tv'", TextView.class);
    target.map_hybrid_tv = Utils.findRequiredViewAsType(source, R.id.map_hybrid_tv, "field 'map_hybrid_tv'", TextView.class);
    target.map_gps_tv = Utils.findRequiredViewAsType(source, R.id.map_gps_tv, "field 'map_gps_tv'", TextView.class);
    target.map_hybrid_iv = Utils.findRequiredViewAsType(source, R.id.map_hybrid_iv, "field 'map_hybrid_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapModelSettingPopWindowEvo target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_normal_iv = null;
    target.map_gps_iv = null;
    target.map_normal_tv = null;
    target.map_hybrid_tv = null;
    target.map_gps_tv = null;
    target.map_hybrid_iv = null;
  }
}
