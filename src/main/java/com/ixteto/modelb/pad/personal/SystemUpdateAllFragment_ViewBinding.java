/*
 * Binds SystemUpdateAllFragment's two tab views to the layout by id, failing if either is missing,
 * and clears them on unbind.
 */
package com.ixteto.modelb.pad.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SystemUpdateAllFragment_ViewBinding implements Unbinder {
  private SystemUpdateAllFragment target;
  @UiThread
  public SystemUpdateAllFragment_ViewBinding(SystemUpdateAllFragment target, View source) {
    this.target = target;
    target.tvUpdateForLine = Utils.findRequiredViewAsType(source, R.id.tv_update_for_line, "field 'tvUpdateForLine'", TextView.class);
    target.tvUpdateForUDisk = Utils.findRequiredViewAsType(source, R.id.tv_update_for_u_disk, "field 'tvUpdateForUDisk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemUpdateAllFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvUpdateForLine = null;
    target.tvUpdateForUDisk = null;
  }
}
