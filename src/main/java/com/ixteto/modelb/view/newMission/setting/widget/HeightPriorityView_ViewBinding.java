/*
 * Finds the three option text views of HeightPriorityView by id and clears them on unbind. Each
 * lookup is required, so a missing id or a view that is not a TextView throws while binding.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class HeightPriorityView_ViewBinding implements Unbinder {
  private HeightPriorityView target;

  /**
   * Looks up the ids inside the target itself.
   */
  public HeightPriorityView_ViewBinding(HeightPriorityView target) {
    this(target, target);
  }

  public HeightPriorityView_ViewBinding(HeightPriorityView target, View source) {
    this.target = target;

    target.highTv = Utils.findRequiredViewAsType(source, R.id.high_tv, "field 'highTv'", TextView.class);
    target.middleTv = Utils.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
    target.lowTv = Utils.findRequiredViewAsType(source, R.id.low_tv, "field 'lowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HeightPriorityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.highTv = null;
    target.middleTv = null;
    target.lowTv = null;
  }
}
