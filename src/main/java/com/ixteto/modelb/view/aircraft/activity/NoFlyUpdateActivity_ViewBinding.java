/*
 * Binds NoFlyUpdateActivity's annotated fields to views from its layout and connects the update
 * and back buttons to its update and back methods through debounced click listeners. The
 * one-argument constructor searches the activity's window decor view. unbind releases every
 * reference, removes both listeners and may be called only once.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class NoFlyUpdateActivity_ViewBinding implements Unbinder {
  private NoFlyUpdateActivity target;

  private View view2131297422;

  private View view2131297223;

  public NoFlyUpdateActivity_ViewBinding(NoFlyUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing from source, so the
   * layout must contain all six views.
   */
  public NoFlyUpdateActivity_ViewBinding(final NoFlyUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_update_btn, "field 'updateBtn' and method 'update'");
    target.updateBtn = view;
    // The button's view is kept here so unbind can later remove its click listener.
    view2131297422 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap starts update only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = view;
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.id_update_tv, "field 'updateTv'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_activity_nofly_upgrade_progress, "field 'tvProgress'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.id_content_tip3_tv, "field 'tvTip3'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_download_pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NoFlyUpdateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateBtn = null;
    target.backBtn = null;
    target.updateTv = null;
    target.tvProgress = null;
    target.tvTip3 = null;
    target.progressBar = null;

    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
