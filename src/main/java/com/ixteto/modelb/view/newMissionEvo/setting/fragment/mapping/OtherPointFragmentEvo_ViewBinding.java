/*
 * Connects the fragment's two annotated view fields to the views in the inflated layout, looked up
 * by id. findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears
 * both fields and forgets the fragment, so a second call throws.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.SinglePointViewEvo;

public class OtherPointFragmentEvo_ViewBinding implements Unbinder {
  private OtherPointFragmentEvo target;

  public OtherPointFragmentEvo_ViewBinding(OtherPointFragmentEvo target, View source) {
    this.target = target;

    target.mSwitchPointView = Utils.findRequiredViewAsType(source, R.id.other_switch_point_view, "field 'mSwitchPointView'", MissionSwitchPointViewEvo.class);
    target.mSinglePointView = Utils.findRequiredViewAsType(source, R.id.other_single_point_view, "field 'mSinglePointView'", SinglePointViewEvo.class);
  }

  @Override
  public void unbind() {
    OtherPointFragmentEvo target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks skip view updates after unbind.
    target.mSwitchPointView = null;
    target.mSinglePointView = null;
  }
}
