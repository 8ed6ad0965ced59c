/*
 * Connects a WaypointView to its children with ButterKnife. The constructor fills the recycler,
 * parent layout and two arrow fields, and routes debounced arrow clicks to scrollLeft and
 * scrollRight. The arrow views are kept so that unbind can remove their listeners after clearing
 * the target's fields. unbind works once and throws if called again.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class WaypointView_ViewBinding implements Unbinder {
  private WaypointView target;

  private View leftArrowView;

  private View rightArrowView;

  /**
   * Searches the WaypointView's own hierarchy, so the inflated content must already be attached to
   * it.
   */
  public WaypointView_ViewBinding(WaypointView target) {
    this(target, target);
  }

  public WaypointView_ViewBinding(final WaypointView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_action_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // parentLayout is bound as a plain View with no cast, because its field type is View.
    target.parentLayout = Utils.findRequiredView(source, R.id.id_parent_layout, "field 'parentLayout'");
    view = Utils.findRequiredView(source, R.id.id_left_arrow_img, "field 'leftArrow' and method 'scrollLeft'");
    target.leftArrow = Utils.castView(view, R.id.id_left_arrow_img, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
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
  public void unbind() {
    WaypointView target = this.target;
    // Nulling target first makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.parentLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;

    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
