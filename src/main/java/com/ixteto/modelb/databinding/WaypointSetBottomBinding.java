/*
 * Gives typed access to the waypoint_set_bottom layout. inflate creates the view tree and passes
 * its root to bind, which resolves the btn_add and btn_start children and wraps them with the
 * ConstraintLayout root. The constructor is private and only bind calls it, so an instance exists
 * only when both children were found.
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

/**
 * Binds the bottom bar with its add and start controls, both IxtetoTextView rather than button
 * widgets.
 */
public final class WaypointSetBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView btnAdd;

  @NonNull
  public final IxtetoTextView btnStart;

  private WaypointSetBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView btnAdd, @NonNull IxtetoTextView btnStart) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so it returns the inflated root rather than the
    // parent. Attachment is done by addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.waypoint_set_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSetBottomBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed. If neither control is present, the
    // message names btn_add, the first one tried.
    missingId: {
      id = R.id.btn_add;
      IxtetoTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      IxtetoTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      return new WaypointSetBottomBinding((ConstraintLayout) rootView, btnAdd, btnStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
