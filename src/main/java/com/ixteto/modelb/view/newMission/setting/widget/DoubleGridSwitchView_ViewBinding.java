/*
 * Binds the single switch field of DoubleGridSwitchView and releases it again on unbind.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

/**
 * Binds DoubleGridSwitchView's switch by id. The lookup throws if double_grid_switcher is missing
 * or is not an IxtetoSlidingSwitch.
 */
public class DoubleGridSwitchView_ViewBinding implements Unbinder {
  private DoubleGridSwitchView target;

  /**
   * The view serves as its own lookup source.
   */
  public DoubleGridSwitchView_ViewBinding(DoubleGridSwitchView target) {
    this(target, target);
  }

  public DoubleGridSwitchView_ViewBinding(DoubleGridSwitchView target, View source) {
    this.target = target;

    target.slidingSwitch = Utils.findRequiredViewAsType(source, R.id.double_grid_switcher, "field 'slidingSwitch'", IxtetoSlidingSwitch.class);
  }

  @Override
  public void unbind() {
    DoubleGridSwitchView target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the switch field is null, so view code must not use it.
    target.slidingSwitch = null;
  }
}
