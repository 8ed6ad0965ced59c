/*
 * Connects an AlbumDeleteDialog to its layout by looking up the message text view and the cancel
 * and confirm buttons under a root view, then routing button clicks to the dialog's handler
 * methods. unbind reverses this: it clears the field, detaches both listeners and drops its target
 * reference.
 */
package com.ixteto.modelb.view.album.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class AlbumDeleteDialog_ViewBinding implements Unbinder {
  private AlbumDeleteDialog target;

  private View cancelView;
  private View sureView;

  @UiThread
  public AlbumDeleteDialog_ViewBinding(AlbumDeleteDialog target) {
    // The decor view holds the layout only after setContentView, which is why the dialog binds
    // after setting its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDeleteDialog_ViewBinding(final AlbumDeleteDialog target, View source) {
    this.target = target;

    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_list_progress, "field 'tvProcess'", IxtetoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_list_process_cancel, "method 'onCancelClick'");
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot run a
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_process_sure, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDeleteDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProcess = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
