/*
 * Gives typed access to the four arrow ImageButtons of the coordinate_adjust_view layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each button by id
 * beneath the root and builds the holder only when all four are found. Otherwise it throws, naming
 * the first id it could not find. Callers then use the public fields and getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Every final field
 * therefore points at a view that was present in the tree when bind ran.
 */
public final class CoordinateAdjustViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton coordinateAdjustViewArrowDown;

  @NonNull
  public final ImageButton coordinateAdjustViewArrowLeft;

  @NonNull
  public final ImageButton coordinateAdjustViewArrowRight;

  @NonNull
  public final ImageButton coordinateAdjustViewArrowUp;

  private CoordinateAdjustViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton coordinateAdjustViewArrowDown,
      @NonNull ImageButton coordinateAdjustViewArrowLeft,
      @NonNull ImageButton coordinateAdjustViewArrowRight,
      @NonNull ImageButton coordinateAdjustViewArrowUp) {
    this.rootView = rootView;
    this.coordinateAdjustViewArrowDown = coordinateAdjustViewArrowDown;
    this.coordinateAdjustViewArrowLeft = coordinateAdjustViewArrowLeft;
    this.coordinateAdjustViewArrowRight = coordinateAdjustViewArrowRight;
    this.coordinateAdjustViewArrowUp = coordinateAdjustViewArrowUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinateAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container. The
    // caller must add getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinateAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Here the parent only
    // supplies layout params. Attaching is done by addView below, so the view passed to bind is
    // the layout's own root. With attachToRoot true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.coordinate_adjust_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinateAdjustViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each missing view breaks out to the error code after the block; only a full set of lookups
    // reaches the return inside. findChildViewById searches below rootView, not rootView itself.
    // The lookup order decides which id is reported when several are missing: down, then left,
    // right, up.
    missingId: {
      id = R.id.coordinate_adjust_view_arrow_down;
      ImageButton coordinateAdjustViewArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustViewArrowDown == null) {
        break missingId;
      }

      id = R.id.coordinate_adjust_view_arrow_left;
      ImageButton coordinateAdjustViewArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustViewArrowLeft == null) {
        break missingId;
      }

      id = R.id.coordinate_adjust_view_arrow_right;
      ImageButton coordinateAdjustViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustViewArrowRight == null) {
        break missingId;
      }

      id = R.id.coordinate_adjust_view_arrow_up;
      ImageButton coordinateAdjustViewArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustViewArrowUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view other than this layout's root.
      return new CoordinateAdjustViewBinding((ConstraintLayout) rootView,
          coordinateAdjustViewArrowDown, coordinateAdjustViewArrowLeft,
          coordinateAdjustViewArrowRight, coordinateAdjustViewArrowUp);
    }
    // getResourceName gives the full package:type/name form. For example, a missing up arrow
    // produces a message ending in :id/coordinate_adjust_view_arrow_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
