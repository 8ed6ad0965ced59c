/*
 * inflate creates the view tree from ixteto_connection_guide, and bind wraps its root without any
 * child lookups.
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

/**
 * Binding for ixteto_connection_guide. The layout has no id'd child views, so only the LinearLayout
 * root is kept.
 */
public final class IxtetoConnectionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IxtetoConnectionGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxtetoConnectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxtetoConnectionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, not the parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.ixteto_connection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxtetoConnectionGuideBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new IxtetoConnectionGuideBinding((LinearLayout) rootView);
  }
}
