/*
 * Wires DspSettingFragment's recyclerView field from the inflated layout on construction and
 * clears it again on unbind, using the stored target to detect a second unbind.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * Binds the image transmission settings list by id. A missing view throws at construction.
 */
public class DspSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null here means bindings were already cleared.
   */
  private DspSettingFragment target;

  @UiThread
  public DspSettingFragment_ViewBinding(DspSettingFragment target, View source) {
    this.target = target;

    // Also casts to RecyclerView; the quoted field name appears in the error if the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dsp_setting, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DspSettingFragment target = this.target;
    // Unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
