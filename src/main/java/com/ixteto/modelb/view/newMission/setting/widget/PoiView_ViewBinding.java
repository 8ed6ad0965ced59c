/*
 * Connects a PoiView to its layout by looking up the recycler, parent layout and both arrows by id
 * into the view's fields, and sends arrow clicks to scrollLeft and scrollRight. The arrow views
 * are kept so unbind can remove their listeners and clear the fields; each instance can be unbound
 * once.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class PoiView_ViewBinding implements Unbinder {
  private PoiView target;

  private View leftArrowView;

  private View rightArrowView;

  @UiThread
  public PoiView_ViewBinding(PoiView target) {
    // Searches the view's own hierarchy for the ids.
    this(target, target);
  }

  @UiThread
  public PoiView_ViewBinding(final PoiView target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws an exception naming the field, so layout mismatches
    // fail at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
    view = Utils.findRequiredView(source, R.id.id_left_arrow_img, "field 'leftArrow' and method 'scrollLeft'");
    target.leftArrow = Utils.castView(view, R.id.id_left_arrow_img, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    // Debounced, so taps repeated before the next main-thread pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_right_arrow_img, "field 'rightArrow' and method 'scrollRight'");
    target.rightArrow = Utils.castView(view, R.id.id_right_arrow_img, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiView target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.parentLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;

    // Removing the listeners drops the arrow views' hold on the anonymous listeners that reference
    // the PoiView.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
