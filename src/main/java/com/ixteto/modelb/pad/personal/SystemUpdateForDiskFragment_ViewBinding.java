/*
 * Assigns the fragment's three view fields from the inflated layout. Each lookup must succeed, so
 * a missing id or wrong type fails at bind time. unbind clears the fields again.
 */
package com.ixteto.modelb.pad.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SystemUpdateForDiskFragment_ViewBinding implements Unbinder {
  private SystemUpdateForDiskFragment target;

  @UiThread
  public SystemUpdateForDiskFragment_ViewBinding(SystemUpdateForDiskFragment target, View source) {
    this.target = target;

    target.idSofrwareLoadingDisk = Utils.findRequiredViewAsType(source, R.id.id_software_loading_disk, "field 'idSofrwareLoadingDisk'", LinearLayout.class);
    target.tvScanResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_info, "field 'tvScanResultInfo'", TextView.class);
    target.butChooseUpdatePackage = Utils.findRequiredViewAsType(source, R.id.but_choose_update_package, "field 'butChooseUpdatePackage'", Button.class);
  }

  @Override
  public void unbind() {
    SystemUpdateForDiskFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idSofrwareLoadingDisk = null;
    target.tvScanResultInfo = null;
    target.butChooseUpdatePackage = null;
  }
}
