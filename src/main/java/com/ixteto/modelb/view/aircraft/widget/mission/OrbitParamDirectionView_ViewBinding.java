/*
 * Binds the two direction TextView fields of OrbitParamDirectionView by view id, throwing at bind
 * time if either view is missing or has the wrong type. unbind nulls those fields and the stored
 * target.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class OrbitParamDirectionView_ViewBinding implements Unbinder {
  private OrbitParamDirectionView target;

  @UiThread
  public OrbitParamDirectionView_ViewBinding(OrbitParamDirectionView target) {
    this(target, target);
  }

  @UiThread
  public OrbitParamDirectionView_ViewBinding(OrbitParamDirectionView target, View source) {
    this.target = target;

    target.clockwiseTv = Utils.findRequiredViewAsType(source, R.id.id_direction_clockwise_tv, "field 'clockwiseTv'", TextView.class);
    target.antiClockwiseTv = Utils.findRequiredViewAsType(source, R.id.id_direction_anti_clockwise_tv, "field 'antiClockwiseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrbitParamDirectionView target = this.target;
    // A second unbind on the same binding throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockwiseTv = null;
    target.antiClockwiseTv = null;
  }
}
