/*
 * Fills CourseAngleView's bound view fields by id from a source view and clears them again on
 * unbind. Every lookup is required and the typed ones are checked, so a missing id or a view of
 * another type throws while the binding is constructed.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class CourseAngleView_ViewBinding implements Unbinder {
  private CourseAngleView target;

  /**
   * Uses the view itself as the source, so the ids are looked up among its own inflated children.
   */
  public CourseAngleView_ViewBinding(CourseAngleView target) {
    this(target, target);
  }

  public CourseAngleView_ViewBinding(CourseAngleView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'rootView'");
    target.seekBarView = Utils.findRequiredView(source, R.id.id_item_seekbar_layout, "field 'seekBarView'");
    target.slidingSwitchView = Utils.findRequiredView(source, R.id.id_item_switcher_layout, "field 'slidingSwitchView'");
    target.slidingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_item_switcher, "field 'slidingSwitch'", IxtetoSlidingSwitch.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    target.angleTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'angleTv'", EditText.class);
  }

  @Override
  public void unbind() {
    CourseAngleView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail at the check above.
    this.target = null;

    // Once these fields are nulled, the view must not touch its controls.
    target.rootView = null;
    target.seekBarView = null;
    target.slidingSwitchView = null;
    target.slidingSwitch = null;
    target.seekBar = null;
    target.angleTv = null;
  }
}
