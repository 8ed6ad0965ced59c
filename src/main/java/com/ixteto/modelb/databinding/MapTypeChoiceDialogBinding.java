/*
 * Binds a ConstraintLayout-rooted layout that exposes no children, so bind only validates and
 * casts the root, and getRoot returns it.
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

public final class MapTypeChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MapTypeChoiceDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTypeChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTypeChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_type_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTypeChoiceDialogBinding bind(@NonNull View rootView) {
    // This null check runs even though the parameter is annotated, because annotations alone do
    // not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapTypeChoiceDialogBinding((ConstraintLayout) rootView);
  }
}
