/*
 * Binds the item_exp_adjust layout, a ConstraintLayout holding two TextViews, an IxtetoEditText
 * and an ExpView, to typed fields. inflate loads the layout, optionally attaches it, and passes
 * the root to bind. bind finds the four children in a fixed order and either constructs the
 * binding or throws, naming the first one not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.flycontrol.ExpView;
import com.ixteto.modelb.widget.IxtetoEditText;

public final class ItemExpAdjustBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvBottom;

  /**
   * Typed as IxtetoEditText, so the view under tv_ratio must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  public final IxtetoEditText tvRatio;

  public final TextView tvTitle;

  public final ExpView viewRatioPoint;

  private ItemExpAdjustBinding(ConstraintLayout rootView, TextView tvBottom,
      IxtetoEditText tvRatio, TextView tvTitle, ExpView viewRatioPoint) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvRatio = tvRatio;
    this.tvTitle = tvTitle;
    this.viewRatioPoint = viewRatioPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemExpAdjustBinding inflate(LayoutInflater inflater) {
    // Uses no parent, and the root is never attached.
    return inflate(inflater, null, false);
  }

  public static ItemExpAdjustBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exp_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemExpAdjustBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order tv_bottom, tv_ratio, tv_title, view_ratio_point; if tv_ratio and
    // tv_title are both absent, tv_ratio is reported.
    missingId: {
      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      IxtetoEditText tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ratio_point;
      ExpView viewRatioPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRatioPoint == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new ItemExpAdjustBinding((ConstraintLayout) rootView, tvBottom, tvRatio, tvTitle,
          viewRatioPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
