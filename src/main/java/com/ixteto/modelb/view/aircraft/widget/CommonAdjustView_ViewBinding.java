/*
 * Wires a CommonAdjustView to its child views for ButterKnife. The constructor looks up the title
 * and both buttons in source, stores them in the target's fields and attaches debouncing click
 * listeners that call target.onClick. unbind reverses this by clearing the fields and the
 * listeners, and it may run only once.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class CommonAdjustView_ViewBinding implements Unbinder {
  private CommonAdjustView target;

  private View imgAddView;
  private View imgPlusView;

  public CommonAdjustView_ViewBinding(CommonAdjustView target) {
    // The view is its own root, so it also serves as the source to search.
    this(target, target);
  }

  public CommonAdjustView_ViewBinding(final CommonAdjustView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three ids.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlus, "field 'imgPlus' and method 'onClick'");
    target.imgPlus = Utils.castView(view, R.id.imgPlus, "field 'imgPlus'", ImageView.class);
    imgPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonAdjustView target = this.target;
    // Because target is cleared first, a second unbind throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgAdd = null;
    target.imgPlus = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgPlusView.setOnClickListener(null);
    imgPlusView = null;
  }
}
