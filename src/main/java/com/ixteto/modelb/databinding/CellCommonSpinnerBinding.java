/*
 * Binds the cell_common_spinner layout: a CommonSpinnerView and a title TextView inside a
 * ConstraintLayout root. Callers either inflate a fresh tree or pass an existing root to bind.
 * bind checks both children and throws if either one is absent, so a returned instance never has
 * null fields.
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
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;

public final class CellCommonSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSpinnerView cellSpinnerSpinner;

  @NonNull
  public final TextView cellSpinnerTitle;

  private CellCommonSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSpinnerView cellSpinnerSpinner, @NonNull TextView cellSpinnerTitle) {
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
  public static CellCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent. Any attaching is done once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.cell_common_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The spinner is looked up first. If both views are missing, the error names
    // cell_spinner_spinner.
    missingId: {
      id = R.id.cell_spinner_spinner;
      CommonSpinnerView cellSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cellSpinnerSpinner == null) {
        break missingId;
      }

      id = R.id.cell_spinner_title;
      TextView cellSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSpinnerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after both lookups succeed.
      return new CellCommonSpinnerBinding((ConstraintLayout) rootView, cellSpinnerSpinner,
          cellSpinnerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
