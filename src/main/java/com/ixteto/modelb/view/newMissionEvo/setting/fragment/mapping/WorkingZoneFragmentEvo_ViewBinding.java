/*
 * Binds the fragment's scroll view and mapping settings view from a layout and clears them on
 * unbind. Each lookup fails if its view is missing or of the wrong type.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MappingSettingViewEvo;

public class WorkingZoneFragmentEvo_ViewBinding implements Unbinder {
  private WorkingZoneFragmentEvo target;

  public WorkingZoneFragmentEvo_ViewBinding(WorkingZoneFragmentEvo target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mMappingView = Utils.findRequiredViewAsType(source, R.id.mapping_view, "field 'mMappingView'", MappingSettingViewEvo.class);
  }

  @Override
  public void unbind() {
    WorkingZoneFragmentEvo target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMappingView = null;
  }
}
