/*
 * Fills a MergeProgressDialog's progress bar and cancel button fields from a root view, failing if
 * either view is missing or has another type. unbind nulls both fields and throws if it is called
 * twice.
 */
package com.ixteto.modelb.view.album.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class MergeProgressDialog_ViewBinding implements Unbinder {
  private MergeProgressDialog target;

  @UiThread
  public MergeProgressDialog_ViewBinding(MergeProgressDialog target) {
    // The decor view holds the layout only after setContentView, so binding has to follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeProgressDialog_ViewBinding(MergeProgressDialog target, View source) {
    this.target = target;

    target.mMergeProcess = Utils.findRequiredViewAsType(source, R.id.merge_progress, "field 'mMergeProcess'", ProgressBar.class);
    target.mMergeCancel = Utils.findRequiredViewAsType(source, R.id.merge_cancel, "field 'mMergeCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MergeProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMergeProcess = null;
    target.mMergeCancel = null;
  }
}
