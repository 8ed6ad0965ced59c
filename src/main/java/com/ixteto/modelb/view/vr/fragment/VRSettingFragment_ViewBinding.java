/*
 * Binds the settings fragment's rv_setting field to the view with id rv_vr_setting and sets it
 * back to null on unbind. Unbind works only once.
 */
package com.ixteto.modelb.view.vr.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class VRSettingFragment_ViewBinding implements Unbinder {
  private VRSettingFragment target;

  public VRSettingFragment_ViewBinding(VRSettingFragment target, View source) {
    this.target = target;

    target.rv_setting = Utils.findRequiredViewAsType(source, R.id.rv_vr_setting, "field 'rv_setting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VRSettingFragment target = this.target;
    // target is set to null on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_setting = null;
  }
}
