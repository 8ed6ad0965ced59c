/*
 * Binds the eight widget fields of CommonMissionEditProgressView by id: the start and end labels,
 * the value field, the seek bar, the parent layout, and the switch container, title and button.
 * unbind() clears them. Every lookup is required, so the layout must contain each id with a
 * compatible type. Otherwise construction fails before any listener in the view is set up.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CommonMissionEditProgressView_ViewBinding implements Unbinder {
  private CommonMissionEditProgressView target;

  public CommonMissionEditProgressView_ViewBinding(CommonMissionEditProgressView target) {
    this(target, target);
  }

  /**
   * The source can differ from the target. The one-argument form passes the target itself, so ids
   * are looked up in its own inflated tree.
   */
  public CommonMissionEditProgressView_ViewBinding(CommonMissionEditProgressView target,
      View source) {
    this.target = target;

    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.valueEdt = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueEdt'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", ConstraintLayout.class);
    target.mSwitchTitle = Utils.findRequiredViewAsType(source, R.id.switch_title, "field 'mSwitchTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", IxtetoSlidingSwitch.class);
  }

  @Override
  public void unbind() {
    // Single use: after target is cleared here, any further unbind call throws
    // IllegalStateException.
    CommonMissionEditProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.valueEdt = null;
    target.seekBar = null;
    target.parentLayout = null;
    target.switchLayout = null;
    target.mSwitchTitle = null;
    target.switchBtn = null;
  }
}
