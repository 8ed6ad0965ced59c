/*
 * Holds typed references to the root ConstraintLayout and the single RecyclerView of the
 * sliding_drop_press_view layout. Both inflate overloads inflate that layout and pass its root to
 * bind, which looks up the RecyclerView and builds the holder. A layout without that child, or
 * with a root that is not a ConstraintLayout, fails in bind rather than later when the fields are
 * used.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class SlidingDropPressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView missionDropRv;

  private SlidingDropPressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView missionDropRv) {
    this.rootView = rootView;
    this.missionDropRv = missionDropRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingDropPressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingDropPressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.sliding_drop_press_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingDropPressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      RecyclerView missionDropRv = ViewBindings.findChildViewById(rootView, R.id.mission_drop_rv);
      if (missionDropRv == null) {
        id = R.id.mission_drop_rv;
        break missingId;
      }
      return new SlidingDropPressViewBinding((ConstraintLayout) rootView, missionDropRv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
