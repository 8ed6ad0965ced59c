/*
 * Binds the fragment_orbit_content layout, whose root is a ConstraintLayout with one required
 * child, a FrameLayout found by id. inflate builds the tree and passes the root to bind, which
 * throws a NullPointerException naming the id when that child is absent.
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

public final class FragmentOrbitContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout orbitViewContainer;

  private FragmentOrbitContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout orbitViewContainer) {
    this.rootView = rootView;
    this.orbitViewContainer = orbitViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrbitContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrbitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_orbit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrbitContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.orbit_view_container;
      FrameLayout orbitViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (orbitViewContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentOrbitContentBinding((ConstraintLayout) rootView, orbitViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
