/*
 * Connects a TurnModeView to its inflated layout: the constructor looks up each required child by
 * id in source, checks its type and stores it in the matching field, and unbind later clears those
 * fields. The one-argument constructor uses the view itself as the source. unbind may run only
 * once; a second call finds target already null and throws IllegalStateException.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class TurnModeView_ViewBinding implements Unbinder {
  private TurnModeView target;

  public TurnModeView_ViewBinding(TurnModeView target) {
    this(target, target);
  }

  public TurnModeView_ViewBinding(TurnModeView target, View source) {
    this.target = target;

    target.stopWaypointTv = Utils.findRequiredViewAsType(source, R.id.stop_waypoint_tv, "field 'stopWaypointTv'", TextView.class);
    target.turnWaypointTv = Utils.findRequiredViewAsType(source, R.id.turn_waypoint_tv, "field 'turnWaypointTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.valueEdt = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueEdt'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    // This child is stored as a plain View, so no type check is made.
    target.seekbarLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'seekbarLayout'");
  }

  @Override
  public void unbind() {
    TurnModeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail.
    this.target = null;

    target.stopWaypointTv = null;
    target.turnWaypointTv = null;
    target.startTv = null;
    target.endTv = null;
    target.valueEdt = null;
    target.seekBar = null;
    target.seekbarLayout = null;
  }
}
