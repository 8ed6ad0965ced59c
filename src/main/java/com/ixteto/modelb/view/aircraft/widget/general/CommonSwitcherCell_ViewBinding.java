/*
 * Generated view binding for CommonSwitcherCell. The constructor looks up the title TextView and
 * the IxtetoSlidingSwitch in the source view and writes them into the cell's fields. unbind()
 * clears those fields again and can be called once per binding.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CommonSwitcherCell_ViewBinding implements Unbinder {
  private CommonSwitcherCell target;

  public CommonSwitcherCell_ViewBinding(CommonSwitcherCell target) {
    this(target, target);
  }

  public CommonSwitcherCell_ViewBinding(CommonSwitcherCell target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_switcher_title, "field 'mTitleTv'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.cell_switcher_switch, "field 'mSwitch'", IxtetoSlidingSwitch.class);
  }

  @Override
  public void unbind() {
    CommonSwitcherCell target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSwitch = null;
  }
}
