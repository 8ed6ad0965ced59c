/*
 * Fills HeightSpeedView's view fields by looking up their ids under a root view, and sets them
 * back to null on unbind.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class HeightSpeedView_ViewBinding implements Unbinder {
  private HeightSpeedView target;

  /**
   * Uses the target itself as the root to search.
   */
  public HeightSpeedView_ViewBinding(HeightSpeedView target) {
    this(target, target);
  }

  public HeightSpeedView_ViewBinding(HeightSpeedView target, View view) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or the view has the wrong
    // type; the quoted text names the field in that message.
    target.mRealHeight = Utils.findRequiredViewAsType(view, R.id.tv_real_height, "field 'mRealHeight'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(view, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(view, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.valueEdt = Utils.findRequiredViewAsType(view, R.id.id_seekbar_value_tv, "field 'valueEdt'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(view, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    target.parentLayout = Utils.findRequiredView(view, R.id.id_parent_layout, "field 'parentLayout'");
  }

  @Override
  public void unbind() {
    HeightSpeedView target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealHeight = null;
    target.startTv = null;
    target.endTv = null;
    target.valueEdt = null;
    target.seekBar = null;
    target.parentLayout = null;
  }
}
