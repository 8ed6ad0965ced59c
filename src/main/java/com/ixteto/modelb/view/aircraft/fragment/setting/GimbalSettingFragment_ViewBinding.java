/*
 * Looks up GimbalSettingFragment's recyclerView and container_layout by id with
 * Utils.findRequiredViewAsType, which fails if either view is missing or has the wrong type.
 * unbind nulls both fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class GimbalSettingFragment_ViewBinding implements Unbinder {
  private GimbalSettingFragment target;

  public GimbalSettingFragment_ViewBinding(GimbalSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gimbal_setting_rv, "field 'recyclerView'", RecyclerView.class);
    target.container_layout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'container_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GimbalSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.container_layout = null;
  }
}
