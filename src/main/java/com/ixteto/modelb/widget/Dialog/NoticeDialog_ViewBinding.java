/*
 * Connects a NoticeDialog to its views. It fills the dialog's three text-view fields from a view
 * tree and routes clicks on the confirm area to okClick, and unbind removes these links again.
 */
package com.ixteto.modelb.widget.Dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View ensureFplView;

  public NoticeDialog_ViewBinding(NoticeDialog target) {
    // With no source view given, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not an IxtetoTextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_notice_dialog_title_tv, "field 'titleTv'", IxtetoTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_notice_dialog_content_tv, "field 'contentTv'", IxtetoTextView.class);
    target.ensureTv = Utils.findRequiredViewAsType(source, R.id.id_dialog_ensure_tv, "field 'ensureTv'", IxtetoTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_dialog_ensure_fpl, "method 'okClick'");
    ensureFplView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so rapid taps call okClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.ensureTv = null;

    // The click view is kept in its own field so that its listener can be removed here.
    ensureFplView.setOnClickListener(null);
    ensureFplView = null;
  }
}
