/*
 * Wires OrbitParamSpeedView's labels, seek bar and parent layout by id from a source view, which
 * is the target itself when only the target is given. The typed lookups check both presence and
 * class, while parentLayout is looked up as a plain View. unbind nulls all five fields and throws
 * if the binding was already cleared.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class OrbitParamSpeedView_ViewBinding implements Unbinder {
  private OrbitParamSpeedView target;

  @UiThread
  public OrbitParamSpeedView_ViewBinding(OrbitParamSpeedView target) {
    this(target, target);
  }

  @UiThread
  public OrbitParamSpeedView_ViewBinding(OrbitParamSpeedView target, View source) {
    this.target = target;

    target.startTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_start_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_end_tv, "field 'endTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.id_seekbar_value_tv, "field 'valueTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_seekbar, "field 'seekBar'", SeekBar.class);
    // Only presence is checked here, since the field is typed as View.
    target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbitParamSpeedView target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.valueTv = null;
    target.seekBar = null;
    target.parentLayout = null;
  }
}
