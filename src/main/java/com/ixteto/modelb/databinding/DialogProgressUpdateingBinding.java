/*
 * Binds the dialog_progress_updateing layout, a ConstraintLayout root with a ProgressBar and a
 * TextView, to typed final fields. inflate produces the root, and bind looks up both children.
 * bind builds the binding only when both exist and otherwise throws with the missing id's resource
 * name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogProgressUpdateingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbDialogPercentage;

  @NonNull
  public final TextView tvPercentage;

  private DialogProgressUpdateingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbDialogPercentage, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.pbDialogPercentage = pbDialogPercentage;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressUpdateingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressUpdateingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent; addView
    // attaches it afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_progress_updateing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressUpdateingBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // pb_dialog_percentage is searched first, so if both children are absent the message names it
    // and tv_percentage is never searched.
    missingId: {
      id = R.id.pb_dialog_percentage;
      ProgressBar pbDialogPercentage = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogPercentage == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogProgressUpdateingBinding((ConstraintLayout) rootView, pbDialogPercentage,
          tvPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
