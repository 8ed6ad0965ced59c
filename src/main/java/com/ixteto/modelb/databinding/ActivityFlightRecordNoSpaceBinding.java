/*
 * Binds a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * carries only that root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixteto.modelb.R;

public final class ActivityFlightRecordNoSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityFlightRecordNoSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightRecordNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightRecordNoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens below so that the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_flight_record_no_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightRecordNoSpaceBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is rejected here with the message
    // "rootView". A root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFlightRecordNoSpaceBinding((LinearLayout) rootView);
  }
}
