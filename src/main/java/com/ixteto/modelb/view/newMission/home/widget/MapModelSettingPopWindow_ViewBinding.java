/*
 * Fills the six view fields of a MapModelSettingPopWindow from its inflated content view; the call
 * ButterKnife.bind(this, getContentView()) in that window's constructor reaches this class. Each
 * lookup throws if its id is missing or the view has the wrong type, so the window is never left
 * partly bound. unbind nulls the same fields and throws on a second call.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MapModelSettingPopWindow_ViewBinding implements Unbinder {
  private MapModelSettingPopWindow target;

  public MapModelSettingPopWindow_ViewBinding(MapModelSettingPopWindow target, View source) {
    this.target = target;

    target.map_normal_iv = Utils.findRequiredViewAsType(source, R.id.map_normal_iv, "field 'map_normal_iv'", ImageView.class);
    target.map_gps_iv = Utils.findRequiredViewAsType(source, R.id.map_gps_iv, "field 'map_gps_iv'", ImageView.class);
    target.map_normal_tv = Utils.findRequiredViewAsType(source, R.id.map_normal_tv, "field 'map_normal_tv'", TextView.class);
    target.map_hybrid_tv = Utils.findRequiredViewAsType(source, R.id.map_hybrid_tv, "field 'map_hybrid_tv'", TextView.class);
    target.map_gps_tv = Utils.findRequiredViewAsType(source, R.id.map_gps_tv, "field 'map_gps_tv'", TextView.class);
    target.map_hybrid_iv = Utils.findRequiredViewAsType(source, R.id.map_hybrid_iv, "field 'map_hybrid_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapModelSettingPopWindow target = this.target;
    // this.target is the only record of whether unbind has already run.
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
