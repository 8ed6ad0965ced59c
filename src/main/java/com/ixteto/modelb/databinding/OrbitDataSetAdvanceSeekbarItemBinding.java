/*
 * Wraps the orbit_data_set_advance_seekbar_item layout, whose ConstraintLayout root carries two
 * IxtetoTextView children exposed as orbitAdvanceItemTitle and oribitAdvanceItemLimit. Inflating
 * and binding share one path: inflate builds the tree and may attach it to a parent, then bind
 * resolves both children or throws.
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

public final class OrbitDataSetAdvanceSeekbarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView orbitAdvanceItemTitle;

  @NonNull
  public final IxtetoTextView oribitAdvanceItemLimit;

  private OrbitDataSetAdvanceSeekbarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView orbitAdvanceItemTitle, @NonNull IxtetoTextView oribitAdvanceItemLimit) {
    this.rootView = rootView;
    this.orbitAdvanceItemTitle = orbitAdvanceItemTitle;
    this.oribitAdvanceItemLimit = oribitAdvanceItemLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitDataSetAdvanceSeekbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitDataSetAdvanceSeekbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent is handled by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.orbit_data_set_advance_seekbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitDataSetAdvanceSeekbarItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.orbit_advance_item_title;
      // findChildViewById infers its return type from this variable, so a view with this id that
      // is not an IxtetoTextView raises ClassCastException instead of the missing-view error.
      IxtetoTextView orbitAdvanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (orbitAdvanceItemTitle == null) {
        break missingId;
      }

      id = R.id.oribit_advance_item_limit;
      IxtetoTextView oribitAdvanceItemLimit = ViewBindings.findChildViewById(rootView, id);
      if (oribitAdvanceItemLimit == null) {
        break missingId;
      }

      return new OrbitDataSetAdvanceSeekbarItemBinding((ConstraintLayout) rootView,
          orbitAdvanceItemTitle, oribitAdvanceItemLimit);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception text
    // reads as a name such as oribit_advance_item_limit rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
