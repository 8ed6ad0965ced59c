/*
 * Wraps the inflated fragment_ixteto_map tree, exposing a container for map content and a
 * container for touch handling, each as a final field. The inflate overloads create the tree and
 * call bind. bind verifies both children exist before constructing, and reports the first absent
 * id by resource name in a NullPointerException.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * Binding for fragment_ixteto_map. Unlike the others here, its root is a ConstraintLayout and it
 * holds just two required FrameLayout children.
 */
public final class FragmentIxtetoMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout touchContainer;

  private FragmentIxtetoMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull FrameLayout touchContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.touchContainer = touchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIxtetoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller owns placement and layout params of
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIxtetoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. A non-null parent only shapes its
    // layout params, and the explicit addView below needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ixteto_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIxtetoMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // map_container is checked before touch_container. If both are missing, only map_container
    // appears in the exception message.
    missingId: {
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.touch_container;
      FrameLayout touchContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchContainer == null) {
        break missingId;
      }

      // Both children were found at this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentIxtetoMapBinding((ConstraintLayout) rootView, mapContainer, touchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
