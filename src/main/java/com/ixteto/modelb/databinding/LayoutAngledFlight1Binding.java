/*
 * Gives typed access to the two buttons, the image view and the NestedScrollableViewPager in
 * layout_angled_flight_1. Callers use one of the inflate overloads to build the tree, or call bind
 * on an existing one. Either way, every field is non-null once a binding is returned, because bind
 * throws before construction if any of the four ids has no match.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NestedScrollableViewPager;

public final class LayoutAngledFlight1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button absoluteHeight;

  @NonNull
  public final ImageView pagerSelect;

  @NonNull
  public final Button relativeHeight;

  /**
   * The field is typed as NestedScrollableViewPager, so the view at R.id.viewPager must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollableViewPager viewPager;

  private LayoutAngledFlight1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button absoluteHeight, @NonNull ImageView pagerSelect, @NonNull Button relativeHeight,
      @NonNull NestedScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.absoluteHeight = absoluteHeight;
    this.pagerSelect = pagerSelect;
    this.relativeHeight = relativeHeight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngledFlight1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAngledFlight1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root, which is what bind
    // expects, instead of the parent.
    View root = inflater.inflate(R.layout.layout_angled_flight_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngledFlight1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.absolute_height;
      // findChildViewById returns null when no view under the root has this id, and that null
      // sends control to the throw below.
      Button absoluteHeight = ViewBindings.findChildViewById(rootView, id);
      if (absoluteHeight == null) {
        break missingId;
      }

      id = R.id.pagerSelect;
      ImageView pagerSelect = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelect == null) {
        break missingId;
      }

      id = R.id.relative_height;
      Button relativeHeight = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NestedScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor arguments follow field order. Swapping the two Button arguments would
      // still compile but would cross absoluteHeight and relativeHeight.
      return new LayoutAngledFlight1Binding((ConstraintLayout) rootView, absoluteHeight, pagerSelect,
          relativeHeight, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
