/*
 * Looks up the switch and title of ElevationOptimizationSwitchView by id and nulls them on unbind.
 * Both lookups are required and typed, so a missing or mistyped view throws while binding.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class ElevationOptimizationSwitchView_ViewBinding implements Unbinder {
  private ElevationOptimizationSwitchView target;

  /**
   * Uses the target itself as the source view.
   */
  public ElevationOptimizationSwitchView_ViewBinding(ElevationOptimizationSwitchView target) {
    this(target, target);
  }

  public ElevationOptimizationSwitchView_ViewBinding(ElevationOptimizationSwitchView target,
      View source) {
    this.target = target;

    target.slidingSwitch = Utils.findRequiredViewAsType(source, R.id.double_grid_switcher, "field 'slidingSwitch'", IxtetoSlidingSwitch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.double_grid_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ElevationOptimizationSwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.slidingSwitch = null;
    target.title = null;
  }
}
