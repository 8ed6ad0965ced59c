/*
 * Connects SoftwareUpdateFragment's six view fields to the inflated layout and releases them
 * again. The constructor looks each view up by id and fails if one is missing, and unbind clears
 * them.
 */
package com.ixteto.modelb.pad.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class SoftwareUpdateFragment_ViewBinding implements Unbinder {
  private SoftwareUpdateFragment target;
  @UiThread
  public SoftwareUpdateFragment_ViewBinding(SoftwareUpdateFragment target, View source) {
    this.target = target;
    target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.id_software_update_layout, "field 'mUpdateLayout'", ConstraintLayout.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.id_software_loading_layout, "field 'mLoadingLayout'");
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.id_software_version_tv, "field 'mVersionTv'", TextView.class);
    target.mAppSizeTv = Utils.findRequiredViewAsType(source, R.id.id_software_size_tv, "field 'mAppSizeTv'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.id_software_download_view, "field 'mDownloadView'", DownloadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareUpdateFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;
    target.mUpdateLayout = null;
    target.mLoadingLayout = null;
    target.mVersionTv = null;
    target.mAppSizeTv = null;
    target.tvUpdateContent = null;
    target.mDownloadView = null;
  }
}
