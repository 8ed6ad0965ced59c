/*
 * Binds four views of MegaphoneSettingFragment from the inflated root by id, and unbind sets them
 * back to null. Utils.findRequiredViewAsType throws when an id is missing or its view has another
 * type, naming the quoted field in the message.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MegaphoneSettingFragment_ViewBinding implements Unbinder {
  private MegaphoneSettingFragment target;

  public MegaphoneSettingFragment_ViewBinding(MegaphoneSettingFragment target, View source) {
    this.target = target;

    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.megaphone_setting_rv, "field 'liveRecyclerView'", RecyclerView.class);
    target.audioRecodeTv = Utils.findRequiredViewAsType(source, R.id.tv_audio_record, "field 'audioRecodeTv'", IxtetoTextView.class);
    target.tvFlashTab = Utils.findRequiredViewAsType(source, R.id.tv_flash_tab, "field 'tvFlashTab'", IxtetoTextView.class);
    target.tvLocalTab = Utils.findRequiredViewAsType(source, R.id.tv_local_tab, "field 'tvLocalTab'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    MegaphoneSettingFragment target = this.target;
    // The target is cleared on the first call, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecyclerView = null;
    target.audioRecodeTv = null;
    target.tvFlashTab = null;
    target.tvLocalTab = null;
  }
}
