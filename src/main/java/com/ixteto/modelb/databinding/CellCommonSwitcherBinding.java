/*
 * Binds the cell_common_switcher layout, an IxtetoSlidingSwitch with a title TextView under a
 * ConstraintLayout root. inflate produces the view tree and delegates to bind. bind confirms both
 * children exist before constructing the binding, and otherwise throws a NullPointerException
 * naming the missing ID.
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
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public final class CellCommonSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch cellSwitcherSwitch;

  @NonNull
  public final TextView cellSwitcherTitle;

  private CellCommonSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoSlidingSwitch cellSwitcherSwitch, @NonNull TextView cellSwitcherTitle) {
    this.rootView = rootView;
    this.cellSwitcherSwitch = cellSwitcherSwitch;
    this.cellSwitcherTitle = cellSwitcherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCommonSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCommonSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is set, the single explicit
    // addView below does it.
    View root = inflater.inflate(R.layout.cell_common_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCommonSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // The switch is checked before the title. If both are missing, the switch ID is reported.
    missingId: {
      id = R.id.cell_switcher_switch;
      IxtetoSlidingSwitch cellSwitcherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitcherSwitch == null) {
        break missingId;
      }

      id = R.id.cell_switcher_title;
      TextView cellSwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSwitcherTitle == null) {
        break missingId;
      }

      // Constructing the binding also casts the root. A root of any other type fails here with
      // ClassCastException.
      return new CellCommonSwitcherBinding((ConstraintLayout) rootView, cellSwitcherSwitch,
          cellSwitcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
