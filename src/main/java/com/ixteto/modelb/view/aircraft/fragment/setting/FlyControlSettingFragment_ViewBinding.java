/*
 * Sets FlyControlSettingFragment's flycontrol_setting_rv to the RecyclerView found by id in the
 * given view, and clears it on unbind. Binding requires that view to exist with that type.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class FlyControlSettingFragment_ViewBinding implements Unbinder {
  private FlyControlSettingFragment target;

  @UiThread
  public FlyControlSettingFragment_ViewBinding(FlyControlSettingFragment target, View source) {
    this.target = target;

    target.flycontrol_setting_rv = Utils.findRequiredViewAsType(source, R.id.flycontrol_setting_rv, "field 'flycontrol_setting_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyControlSettingFragment target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flycontrol_setting_rv = null;
  }
}
