/*
 * Connects a TimelapseDownloadDialog to its views. It fills the five view fields from a view tree
 * and routes clicks on the cancel text to onCancelClick, and unbind removes these links again.
 */
package com.ixteto.modelb.widget.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class TimelapseDownloadDialog_ViewBinding implements Unbinder {
  private TimelapseDownloadDialog target;

  private View ensureTvView;

  public TimelapseDownloadDialog_ViewBinding(TimelapseDownloadDialog target) {
    // Without a source view, the search runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TimelapseDownloadDialog_ViewBinding(final TimelapseDownloadDialog target, View source) {
    this.target = target;

    View view;
    // One view is both the tvCancel field and the click target. It is looked up once and then
    // cast, and that throws if the view is not an IxtetoTextView.
    view = Utils.findRequiredView(source, R.id.id_dialog_ensure_tv, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.id_dialog_ensure_tv, "field 'tvCancel'", IxtetoTextView.class);
    ensureTvView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a burst of taps calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // These lookups throw if an id is missing or if the view has a different type.
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_list_progress, "field 'tvProcess'", IxtetoTextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_list_speed, "field 'tvSpeed'", IxtetoTextView.class);
    target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pb_list_processing, "field 'pbProcess'", ProgressBar.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.iv_selected_thumbnail, "field 'imgThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimelapseDownloadDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvProcess = null;
    target.tvSpeed = null;
    target.pbProcess = null;
    target.imgThumb = null;

    // ensureTvView is held apart from tvCancel, so the listener can still be removed after that
    // field has been set to null above.
    ensureTvView.setOnClickListener(null);
    ensureTvView = null;
  }
}
