/*
 * Binds a WorkingZoneFragment's scroll view and mapping settings view to its fields by id, and
 * clears them on unbind. Lookup throws when a view is missing or of another type. After one unbind
 * the target is released, and any later call throws IllegalStateException.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MappingSettingView;

public class WorkingZoneFragment_ViewBinding implements Unbinder {
  private WorkingZoneFragment target;

  public WorkingZoneFragment_ViewBinding(WorkingZoneFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mMappingView = Utils.findRequiredViewAsType(source, R.id.mapping_view, "field 'mMappingView'", MappingSettingView.class);
  }

  @Override
  public void unbind() {
    WorkingZoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMappingView = null;
  }
}
