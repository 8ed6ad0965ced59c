/*
 * Connects a LinkWaypointView to its inflated layout by looking up the recycler, select-all icon,
 * parent layout and right arrow by id into the view's fields. Clicks on the arrow go to
 * scrollRight, and clicks on both the select-all icon and its label go to allClick. The clicked
 * views are kept so unbind can detach their listeners and clear the view's fields; after unbind
 * this object cannot be used again.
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

public class LinkWaypointView_ViewBinding implements Unbinder {
  private LinkWaypointView target;

  private View allIvView;

  private View rightArrowView;

  private View allTvView;

  @UiThread
  public LinkWaypointView_ViewBinding(LinkWaypointView target) {
    // Searches the view's own hierarchy for the ids.
    this(target, target);
  }

  @UiThread
  public LinkWaypointView_ViewBinding(final LinkWaypointView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or of another
    // type, so a layout mismatch fails at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_link_waypoint_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_item_link_waypoint_all_iv, "field 'allIv' and method 'allClick'");
    target.allIv = Utils.castView(view, R.id.id_item_link_waypoint_all_iv, "field 'allIv'", ImageView.class);
    allIvView = view;
    // Debounced, so taps repeated before the next main-thread pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
    target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
    view = Utils.findRequiredView(source, R.id.id_right_arrow_img, "field 'rightArrow' and method 'scrollRight'");
    target.rightArrow = Utils.castView(view, R.id.id_right_arrow_img, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
    // The label has no field; it is looked up only so it can share allClick with the icon.
    view = Utils.findRequiredView(source, R.id.id_item_link_waypoint_all_tv, "method 'allClick'");
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkWaypointView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.allIv = null;
    target.parentLayout = null;
    target.rightArrow = null;

    allIvView.setOnClickListener(null);
    allIvView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    allTvView.setOnClickListener(null);
    allTvView = null;
  }
}
