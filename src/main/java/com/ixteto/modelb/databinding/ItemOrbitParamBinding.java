/*
 * Binds the item_orbit_param layout, whose ConstraintLayout root holds two divider views. Callers
 * reach bind either directly or through the inflate overloads. bind looks up the two dividers and
 * reuses the root itself as idParentLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemOrbitParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both divider fields are plain View, so any view type under these IDs is accepted.
   */
  @NonNull
  public final View idItemOrbitDivider;

  @NonNull
  public final View idItemOrbitShortDivider;

  /**
   * This is the same object as rootView and as the value getRoot returns. bind takes it from the
   * root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout idParentLayout;

  private ItemOrbitParamBinding(@NonNull ConstraintLayout rootView, @NonNull View idItemOrbitDivider,
      @NonNull View idItemOrbitShortDivider, @NonNull ConstraintLayout idParentLayout) {
    this.rootView = rootView;
    this.idItemOrbitDivider = idItemOrbitDivider;
    this.idItemOrbitShortDivider = idItemOrbitShortDivider;
    this.idParentLayout = idParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrbitParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrbitParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_orbit_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrbitParamBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.id_item_orbit_divider;
      View idItemOrbitDivider = ViewBindings.findChildViewById(rootView, id);
      if (idItemOrbitDivider == null) {
        break missingId;
      }

      // The short divider is checked only after the long divider was found.
      id = R.id.id_item_orbit_short_divider;
      View idItemOrbitShortDivider = ViewBindings.findChildViewById(rootView, id);
      if (idItemOrbitShortDivider == null) {
        break missingId;
      }

      // No lookup is made here because findChildViewById skips the root, and this ID belongs to
      // the root. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout idParentLayout = (ConstraintLayout) rootView;

      return new ItemOrbitParamBinding((ConstraintLayout) rootView, idItemOrbitDivider,
          idItemOrbitShortDivider, idParentLayout);
    }
    // Only the two divider IDs can reach this line. For example, if id_item_orbit_short_divider is
    // absent, the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
