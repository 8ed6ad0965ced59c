/*
 * Binds the aircraft_warn_fragment layout, whose only named view is its ConstraintLayout root, so
 * bind does no child lookups and just checks and casts the root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class AircraftWarnFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since both come from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout aircraftWarnFragmentContainer;

  private AircraftWarnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aircraftWarnFragmentContainer) {
    this.rootView = rootView;
    this.aircraftWarnFragmentContainer = aircraftWarnFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AircraftWarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AircraftWarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aircraft_warn_fragment, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AircraftWarnFragmentBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java, so without it a null root would
    // reach the constructor unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    ConstraintLayout aircraftWarnFragmentContainer = (ConstraintLayout) rootView;

    return new AircraftWarnFragmentBinding((ConstraintLayout) rootView, aircraftWarnFragmentContainer);
  }
}
