/*
 * Fills GeneralSettingFragment's rv_general list and relContainer layout with views looked up by
 * id in the given view, and nulls both on unbind.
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

public class GeneralSettingFragment_ViewBinding implements Unbinder {
  private GeneralSettingFragment target;

  @UiThread
  public GeneralSettingFragment_ViewBinding(GeneralSettingFragment target, View source) {
    this.target = target;

    // Both lookups require the view to exist with the stated type, otherwise binding throws and
    // neither field is usable.
    target.rv_general = Utils.findRequiredViewAsType(source, R.id.rv_list_general_setting, "field 'rv_general'", RecyclerView.class);
    target.relContainer = Utils.findRequiredViewAsType(source, R.id.rel_general_second_view, "field 'relContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingFragment target = this.target;
    // Only the first unbind passes this check; after it, target is null and both fields have been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_general = null;
    target.relContainer = null;
  }
}
