/*
 * Binds the waypoint_checkbox_title layout, exposing a CheckBox and two IxtetoTextView children
 * under a ConstraintLayout root. Both inflate overloads end in bind, which finds all_check, ok_btn
 * and title_tv in that order. It throws at the first one missing, and otherwise returns a binding
 * whose fields are all final and non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointCheckboxTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allCheck;

  /**
   * Typed as IxtetoTextView, so the ok_btn entry in the layout must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final IxtetoTextView okBtn;

  @NonNull
  public final IxtetoTextView titleTv;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private WaypointCheckboxTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allCheck, @NonNull IxtetoTextView okBtn, @NonNull IxtetoTextView titleTv) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointCheckboxTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and its root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointCheckboxTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.waypoint_checkbox_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointCheckboxTitleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.all_check;
      // The generic result is cast to CheckBox at this assignment.
      CheckBox allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      IxtetoTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      IxtetoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups have passed.
      return new WaypointCheckboxTitleBinding((ConstraintLayout) rootView, allCheck, okBtn,
          titleTv);
    }
    // Names the first absent child in check order. For example, if ok_btn and title_tv are both
    // missing, the message names ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
