/*
 * Binds the views of layout_angled_flight_pick_point to typed fields: a ConstraintLayout named
 * tab, three text views, two image views and a ViewPager2. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up all seven views by id in a fixed order, stops at the
 * first one it cannot find, and otherwise wraps them with the root in one holder whose fields
 * never change.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixteto.modelb.R;

public final class LayoutAngledFlightPickPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lineAb;

  @NonNull
  public final ImageView lineBc;

  @NonNull
  public final ConstraintLayout tab;

  @NonNull
  public final TextView tabA;

  @NonNull
  public final TextView tabB;

  @NonNull
  public final TextView tabC;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private LayoutAngledFlightPickPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lineAb, @NonNull ImageView lineBc, @NonNull ConstraintLayout tab,
      @NonNull TextView tabA, @NonNull TextView tabB, @NonNull TextView tabC,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lineAb = lineAb;
    this.lineBc = lineBc;
    this.tab = tab;
    this.tabA = tabA;
    this.tabB = tabB;
    this.tabC = tabC;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAngledFlightPickPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAngledFlightPickPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens below only on request, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_angled_flight_pick_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAngledFlightPickPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still holding the
    // lookup that failed. The first absent view in this order is the one reported; for example,
    // with line_ab present and line_bc absent, the message names id/line_bc and the five later
    // lookups never run.
    missingId: {
      id = R.id.line_ab;
      ImageView lineAb = ViewBindings.findChildViewById(rootView, id);
      if (lineAb == null) {
        break missingId;
      }

      id = R.id.line_bc;
      ImageView lineBc = ViewBindings.findChildViewById(rootView, id);
      if (lineBc == null) {
        break missingId;
      }

      id = R.id.tab;
      ConstraintLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tabA;
      TextView tabA = ViewBindings.findChildViewById(rootView, id);
      if (tabA == null) {
        break missingId;
      }

      id = R.id.tabB;
      TextView tabB = ViewBindings.findChildViewById(rootView, id);
      if (tabB == null) {
        break missingId;
      }

      id = R.id.tabC;
      TextView tabC = ViewBindings.findChildViewById(rootView, id);
      if (tabC == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view message.
      return new LayoutAngledFlightPickPointBinding((ConstraintLayout) rootView, lineAb, lineBc,
          tab, tabA, tabB, tabC, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
