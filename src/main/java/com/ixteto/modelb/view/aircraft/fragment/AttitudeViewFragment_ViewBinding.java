/*
 * Fills the five view fields of an AttitudeViewFragment from its layout and throws if any ID is
 * missing or has the wrong class. unbind nulls those fields again, and a second unbind throws
 * IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.attitudeview.AttitudeView2;

public class AttitudeViewFragment_ViewBinding implements Unbinder {
  private AttitudeViewFragment target;

  public AttitudeViewFragment_ViewBinding(AttitudeViewFragment target, View source) {
    this.target = target;

    target.mAttitudeView2 = Utils.findRequiredViewAsType(source, R.id.attitudeView2, "field 'mAttitudeView2'", AttitudeView2.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.heightSpeed = Utils.findRequiredViewAsType(source, R.id.height_speed, "field 'heightSpeed'", TextView.class);
    target.distanceSpeed = Utils.findRequiredViewAsType(source, R.id.distance_speed, "field 'distanceSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    AttitudeViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind hits the guard above. mAttitudeView2 is cleared
    // here; the fragment calls unbind in onDestroy, after onDestroyView has already used that
    // field.
    this.target = null;

    target.mAttitudeView2 = null;
    target.height = null;
    target.distance = null;
    target.heightSpeed = null;
    target.distanceSpeed = null;
  }
}
