/*
 * Attaches BatterySettingFragment's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class BatterySettingFragment_ViewBinding implements Unbinder {
  private BatterySettingFragment target;

  @UiThread
  public BatterySettingFragment_ViewBinding(BatterySettingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type, so the
    // layout must contain both views.
    target.rv_battery = Utils.findRequiredViewAsType(source, R.id.rv_list_battery_setting, "field 'rv_battery'", RecyclerView.class);
    target.rv_container = Utils.findRequiredViewAsType(source, R.id.rv_battery_second_view, "field 'rv_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatterySettingFragment target = this.target;
    // Unbind works only once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_battery = null;
    target.rv_container = null;
  }
}
