/*
 * Binds the waypoint_cell_common_spinner layout: a title text view and a custom spinner view under
 * a ConstraintLayout root. Each inflate overload produces the tree and delegates to bind. bind
 * requires both children, checking the spinner first, before it builds the final binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointCommonSpinnerView;

public final class WaypointCellCommonSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the looked-up view to WaypointCommonSpinnerView, so the layout entry for
   * cell_spinner_spinner must be that class or a subclass.
   */
  @NonNull
  public final WaypointCommonSpinnerView cellSpinnerSpinner;

  @NonNull
  public final TextView cellSpinnerTitle;

  /**
   * Private, so instances come only from bind with both children already found.
   */
  private WaypointCellCommonSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaypointCommonSpinnerView cellSpinnerSpinner, @NonNull TextView cellSpinnerTitle) {
    this.rootView = rootView;
    this.cellSpinnerSpinner = cellSpinnerSpinner;
    this.cellSpinnerTitle = cellSpinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointCellCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with a null parent the root's XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointCellCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so any attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.waypoint_cell_common_spinner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointCellCommonSpinnerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cell_spinner_spinner;
      // The generic result is cast to the spinner type at this assignment, so a different view
      // type under this id throws ClassCastException.
      WaypointCommonSpinnerView cellSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellSpinnerSpinner == null) {
        break missingId;
      }

      id = R.id.cell_spinner_title;
      TextView cellSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSpinnerTitle == null) {
        break missingId;
      }

      // The root cast is the last step and only fails if the layout's root is not a
      // ConstraintLayout.
      return new WaypointCellCommonSpinnerBinding((ConstraintLayout) rootView, cellSpinnerSpinner,
          cellSpinnerTitle);
    }
    // If both children are missing, cell_spinner_spinner is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
