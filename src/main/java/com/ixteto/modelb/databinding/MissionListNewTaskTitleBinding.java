/*
 * Wraps the root ConstraintLayout of the mission_list_new_task_title layout, which exposes no
 * child views, so binding only casts the root and never looks anything up.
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

public final class MissionListNewTaskTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MissionListNewTaskTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionListNewTaskTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionListNewTaskTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view; adding happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mission_list_new_task_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionListNewTaskTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MissionListNewTaskTitleBinding((ConstraintLayout) rootView);
  }
}
