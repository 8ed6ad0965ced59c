/*
 * Binds the bottom part of the dynamic mode layout, whose only checked child is the dynamicStart
 * text view. inflate reads the layout and passes its root to bind, which either wraps the root and
 * that child or throws naming the missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDynamicModeBottomBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView dynamicStart;

  private CommonDynamicModeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView dynamicStart) {
    this.rootView = rootView;
    this.dynamicStart = dynamicStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDynamicModeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDynamicModeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the returned root is the layout itself;
    // attaching, when requested, needs a non-null parent below.
    View root = inflater.inflate(R.layout.common_dynamic_mode_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDynamicModeBottomBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    // A single lookup, so id is assigned only on the failure path, just before the break; on
    // success it is never read.
    missingId: {
      // Returns null when no view under rootView carries R.id.dynamic_start, which sends control
      // to the throw.
      IxtetoTextView dynamicStart = ViewBindings.findChildViewById(rootView, R.id.dynamic_start);
      if (dynamicStart == null) {
        id = R.id.dynamic_start;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CommonDynamicModeBottomBinding((ConstraintLayout) rootView, dynamicStart);
    }
    // The message ends in id/dynamic_start, the only id this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
