/*
 * Holds typed references to the content part of the dynamic mode layout: a SlidingUpView, a plain
 * divider view, a mode text view and a RelativeLayout container. inflate reads the layout and
 * passes its root to bind. bind looks up the four children by id in a fixed order and, if all are
 * found, casts the root to ConstraintLayout for the private constructor. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.SlidingUpView;

public final class CommonDynamicModeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SlidingUpView, so the view found under base_flight_direction_drop_select_view must be
   * that class or a subclass for the field to hold it.
   */
  @NonNull
  public final SlidingUpView baseFlightDirectionDropSelectView;

  /**
   * Declared as a plain View, so any view type under R.id.divier satisfies the lookup.
   */
  @NonNull
  public final View divier;

  @NonNull
  public final IxtetoTextView dynamicMode;

  @NonNull
  public final RelativeLayout layoutModeAnim;

  /**
   * Private, so every instance comes from bind with all four children non-null.
   */
  private CommonDynamicModeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingUpView baseFlightDirectionDropSelectView, @NonNull View divier,
      @NonNull IxtetoTextView dynamicMode, @NonNull RelativeLayout layoutModeAnim) {
    this.rootView = rootView;
    this.baseFlightDirectionDropSelectView = baseFlightDirectionDropSelectView;
    this.divier = divier;
    this.dynamicMode = dynamicMode;
    this.layoutModeAnim = layoutModeAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDynamicModeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDynamicModeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so root is the layout's own
    // ConstraintLayout root, not parent.
    View root = inflater.inflate(R.layout.common_dynamic_mode_content, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the view is added before bind checks
      // its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDynamicModeContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Any break here skips the constructor and reaches the throw with id holding the failing id.
    missingId: {
      id = R.id.base_flight_direction_drop_select_view;
      SlidingUpView baseFlightDirectionDropSelectView = ViewBindings.findChildViewById(rootView, id);
      if (baseFlightDirectionDropSelectView == null) {
        break missingId;
      }

      // If the sliding view resolves but R.id.divier does not, id equals R.id.divier at the break,
      // and dynamic_mode and layout_mode_anim are never looked up.
      id = R.id.divier;
      View divier = ViewBindings.findChildViewById(rootView, id);
      if (divier == null) {
        break missingId;
      }

      id = R.id.dynamic_mode;
      IxtetoTextView dynamicMode = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMode == null) {
        break missingId;
      }

      id = R.id.layout_mode_anim;
      RelativeLayout layoutModeAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeAnim == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new CommonDynamicModeContentBinding((ConstraintLayout) rootView,
          baseFlightDirectionDropSelectView, divier, dynamicMode, layoutModeAnim);
    }
    // The name has the package:id/entry form, e.g. ending in id/layout_mode_anim when that
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
