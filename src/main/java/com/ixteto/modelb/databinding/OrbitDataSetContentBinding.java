/*
 * Binds the orbit_data_set_content layout, a ConstraintLayout root with one FrameLayout child
 * exposed as orbitExecuteRemoteContainer. Both inflate overloads end in bind. With only one
 * lookup, bind tests the result directly instead of using a labeled block, and either returns the
 * binding or throws naming that single id.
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

public final class OrbitDataSetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout orbitExecuteRemoteContainer;

  private OrbitDataSetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout orbitExecuteRemoteContainer) {
    this.rootView = rootView;
    this.orbitExecuteRemoteContainer = orbitExecuteRemoteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitDataSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitDataSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching is left to addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.orbit_data_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitDataSetContentBinding bind(@NonNull View rootView) {
    int id = R.id.orbit_execute_remote_container;
    FrameLayout orbitExecuteRemoteContainer = ViewBindings.findChildViewById(rootView, id);
    if (orbitExecuteRemoteContainer == null) {
      // The numeric id is mapped back to its resource name so the exception text names the view
      // rather than showing a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when the
    // container was found.
    return new OrbitDataSetContentBinding((ConstraintLayout) rootView, orbitExecuteRemoteContainer);
  }
}
