/*
 * Fills LinkPoiView's view fields from a root view and routes clicks on the two arrow images to
 * scrollLeft and scrollRight. It keeps its own references to the arrow views so that unbind can
 * detach their click listeners as well as null the fields.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class LinkPoiView_ViewBinding implements Unbinder {
  private LinkPoiView target;

  /**
   * Held only so that unbind can remove the click listeners set on these views.
   */
  private View leftArrowView;
  private View rightArrowView;

  /**
   * Uses the target itself as the root to search.
   */
  public LinkPoiView_ViewBinding(LinkPoiView target) {
    this(target, target);
  }

  public LinkPoiView_ViewBinding(final LinkPoiView target, View view) {
    this.target = target;

    View view2;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredView(view, R.id.id_parent_layout, "field 'parentLayout'");
    // One lookup serves both the field and the click method, so the error text names both.
    view2 = Utils.findRequiredView(view, R.id.id_left_arrow_img, "field 'leftArrow' and method 'scrollLeft'");
    target.leftArrow = Utils.castView(view2, R.id.id_left_arrow_img, "field 'leftArrow'", ImageView.class);
    leftArrowView = view2;
    // DebouncingOnClickListener drops rapid repeat clicks before calling scrollLeft.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scrollLeft();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.id_right_arrow_img, "field 'rightArrow' and method 'scrollRight'");
    target.rightArrow = Utils.castView(view2, R.id.id_right_arrow_img, "field 'rightArrow'", ImageView.class);
    rightArrowView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    LinkPoiView target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.parentLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;

    // Removing the listeners drops their references to the target before the view references are
    // cleared.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
