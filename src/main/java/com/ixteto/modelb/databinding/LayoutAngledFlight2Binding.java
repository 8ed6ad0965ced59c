/*
 * Wraps the view tree of layout_angled_flight_2 and exposes its two buttons, its label, its
 * pagerSelect image and its NestedScrollableViewPager as final fields. The static inflate methods
 * produce the tree and pass it to bind, which checks five ids in turn. bind either returns a fully
 * populated binding or throws for the first id it cannot resolve.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NestedScrollableViewPager;

public final class LayoutAngledFlight2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn1 and btn2 share the Button type, so only the ids used in bind keep them apart.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView pagerSelect;

  @NonNull
  public final NestedScrollableViewPager viewPager;

  private LayoutAngledFlight2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull TextView label, @NonNull ImageView pagerSelect,
      @NonNull NestedScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.label = label;
    this.pagerSelect = pagerSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngledFlight2Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot() has no parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAngledFlight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_angled_flight_2, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngledFlight2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The same pagerSelect and viewPager ids are resolved in LayoutAngledFlight1Binding as well;
      // each binding searches only under its own root.
      id = R.id.pagerSelect;
      ImageView pagerSelect = ViewBindings.findChildViewById(rootView, id);
      if (pagerSelect == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NestedScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutAngledFlight2Binding((ConstraintLayout) rootView, btn1, btn2, label,
          pagerSelect, viewPager);
    }
    // This line is reached only through a break, so id is the last one assigned, which is the
    // first missing view. For example, if label and viewPager are both absent, the message names
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
