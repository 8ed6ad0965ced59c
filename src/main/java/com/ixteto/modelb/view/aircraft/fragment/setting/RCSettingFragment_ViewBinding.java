/*
 * Binds recyclerView and container_layout of RCSettingFragment from the root view by id and type,
 * and unbind sets both back to null.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class RCSettingFragment_ViewBinding implements Unbinder {
  private RCSettingFragment target;

  public RCSettingFragment_ViewBinding(RCSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_rc_setting, "field 'recyclerView'", RecyclerView.class);
    target.container_layout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RCSettingFragment target = this.target;
    // The target is cleared on the first call, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.container_layout = null;
  }
}
