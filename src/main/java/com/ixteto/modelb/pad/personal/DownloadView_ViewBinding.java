/*
 * Links DownloadView's three view fields to the views with matching ids, and later clears them.
 * The one-argument constructor searches the DownloadView itself. unbind nulls the fields and drops
 * its target, so calling unbind a second time throws IllegalStateException.
 */
package com.ixteto.modelb.pad.personal;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class DownloadView_ViewBinding implements Unbinder {
  private DownloadView target;

  public DownloadView_ViewBinding(DownloadView target) {
    this(target, target);
  }

  public DownloadView_ViewBinding(DownloadView target, View source) {
    this.target = target;

    // Each lookup is by id and is checked against the expected view class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_download_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.view_download_center_tv, "field 'mCenterTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.view_download_right_tv, "field 'mRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mCenterTv = null;
    target.mRightTv = null;
  }
}
