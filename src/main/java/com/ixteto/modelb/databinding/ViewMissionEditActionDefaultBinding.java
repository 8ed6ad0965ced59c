/*
 * Wraps the view_mission_edit_action_default layout, a ConstraintLayout root that holds one tip
 * text view. bind checks that this child exists and also exposes the root under a second field,
 * layoutActionDefault, so that field and getRoot() refer to the same object. inflate builds the
 * tree and hands it to bind.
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

public final class ViewMissionEditActionDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView idTipTv;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutActionDefault;

  private ViewMissionEditActionDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idTipTv, @NonNull ConstraintLayout layoutActionDefault) {
    this.rootView = rootView;
    this.idTipTv = idTipTv;
    this.layoutActionDefault = layoutActionDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditActionDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditActionDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_mission_edit_action_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditActionDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_tip_tv;
      IxtetoTextView idTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idTipTv == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches the root's
      // descendants and never matches the root itself.
      ConstraintLayout layoutActionDefault = (ConstraintLayout) rootView;

      return new ViewMissionEditActionDefaultBinding((ConstraintLayout) rootView, idTipTv,
          layoutActionDefault);
    }
    // Reached only when the tip text view is absent, so id still holds R.id.id_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
