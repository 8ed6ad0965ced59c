/*
 * Binds CommonSwitchSeekbarCell's two text views, seekbar, switch and group by id, and attaches
 * debouncing click listeners that call decreaseBtnClick and increaseBtnClick for the two buttons.
 * unbind reverses this by nulling the five target fields and removing both listeners, and fails if
 * called twice.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CommonSwitchSeekbarCell_ViewBinding implements Unbinder {
  private CommonSwitchSeekbarCell target;

  /**
   * The two buttons have no field on the target; they are kept here only so unbind can detach
   * their listeners.
   */
  private View view2131296703;

  private View view2131297516;

  public CommonSwitchSeekbarCell_ViewBinding(CommonSwitchSeekbarCell target) {
    this(target, target);
  }

  public CommonSwitchSeekbarCell_ViewBinding(final CommonSwitchSeekbarCell target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected class, so the
    // layout must contain all five views.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_switch_seekbar_title, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.cell_switch_seekbar_sub_title, "field 'mSubTitleTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cell_switch_seekbar_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.cell_switch_seekbar_switch, "field 'mSwitch'", IxtetoSlidingSwitch.class);
    target.mSeekBarGroup = Utils.findRequiredViewAsType(source, R.id.course_angle_seekbar_group, "field 'mSeekBarGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.decrease_img, "method 'decreaseBtnClick'");
    view2131296703 = view;
    // The debouncing listener drops repeat clicks until it re-enables itself, so a burst of taps
    // moves the value only one step at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_img, "method 'increaseBtnClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonSwitchSeekbarCell target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mSeekBar = null;
    target.mSwitch = null;
    target.mSeekBarGroup = null;

    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
