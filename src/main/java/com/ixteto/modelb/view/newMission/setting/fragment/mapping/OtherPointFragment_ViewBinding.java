/*
 * Binds an OtherPointFragment's switch-point and single-point views to its fields by id, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or of another
 * type. unbind works once only: the target is released, so a second call throws
 * IllegalStateException.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;
import com.ixteto.modelb.view.newMission.setting.view.SinglePointView;

public class OtherPointFragment_ViewBinding implements Unbinder {
  private OtherPointFragment target;

  public OtherPointFragment_ViewBinding(OtherPointFragment target, View source) {
    this.target = target;

    target.mSwitchPointView = Utils.findRequiredViewAsType(source, R.id.other_switch_point_view, "field 'mSwitchPointView'", MissionSwitchPointView.class);
    target.mSinglePointView = Utils.findRequiredViewAsType(source, R.id.other_single_point_view, "field 'mSinglePointView'", SinglePointView.class);
  }

  @Override
  public void unbind() {
    OtherPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchPointView = null;
    target.mSinglePointView = null;
  }
}
