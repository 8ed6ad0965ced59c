/*
 * Finds the edit container in the inflated layout and assigns it to the fragment's editContainer,
 * failing with an IllegalStateException if the id is absent or is not a FrameLayout; unbind nulls
 * it and throws if called a second time.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MissionEditFragment_ViewBinding implements Unbinder {
  private MissionEditFragment target;

  public MissionEditFragment_ViewBinding(MissionEditFragment target, View source) {
    this.target = target;

    target.editContainer = Utils.findRequiredViewAsType(source, R.id.id_mission_edit_container, "field 'editContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MissionEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContainer = null;
  }
}
