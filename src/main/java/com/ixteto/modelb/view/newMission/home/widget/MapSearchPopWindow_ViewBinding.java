/*
 * Fills the popup's result list from its content view and clears it again on unbind; the lookup
 * throws if rv_search_result is absent or is not a RecyclerView. unbind works only once, since a
 * second call finds target already null and throws.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MapSearchPopWindow_ViewBinding implements Unbinder {
  private MapSearchPopWindow target;

  public MapSearchPopWindow_ViewBinding(MapSearchPopWindow target, View source) {
    this.target = target;

    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapSearchPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
  }
}
