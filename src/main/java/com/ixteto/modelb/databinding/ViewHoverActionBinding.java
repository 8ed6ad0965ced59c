/*
 * Wraps the hover-action layout: a LinearLayout root holding two seekbar cells and one spinner
 * cell. inflate creates the tree and calls bind, which finds each cell below the root. bind
 * returns a populated instance or throws, naming the first cell whose id was not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public final class ViewHoverActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the CommonSeekbarCell type with hoverRadiusCell; the two are told apart only by their
   * ids.
   */
  @NonNull
  public final CommonSeekbarCell hoverCylinderNumberCell;

  @NonNull
  public final CommonSpinnerCell hoverDirectionCell;

  @NonNull
  public final CommonSeekbarCell hoverRadiusCell;

  private ViewHoverActionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSeekbarCell hoverCylinderNumberCell,
      @NonNull CommonSpinnerCell hoverDirectionCell, @NonNull CommonSeekbarCell hoverRadiusCell) {
    this.rootView = rootView;
    this.hoverCylinderNumberCell = hoverCylinderNumberCell;
    this.hoverDirectionCell = hoverDirectionCell;
    this.hoverRadiusCell = hoverRadiusCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoverActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHoverActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind's cast. Attaching happens next
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_hover_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHoverActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup; a null result breaks out of the block with id still
      // naming that cell.
      id = R.id.hover_cylinder_number_cell;
      CommonSeekbarCell hoverCylinderNumberCell = ViewBindings.findChildViewById(rootView, id);
      if (hoverCylinderNumberCell == null) {
        break missingId;
      }

      id = R.id.hover_direction_cell;
      CommonSpinnerCell hoverDirectionCell = ViewBindings.findChildViewById(rootView, id);
      if (hoverDirectionCell == null) {
        break missingId;
      }

      id = R.id.hover_radius_cell;
      CommonSeekbarCell hoverRadiusCell = ViewBindings.findChildViewById(rootView, id);
      if (hoverRadiusCell == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewHoverActionBinding((LinearLayout) rootView, hoverCylinderNumberCell,
          hoverDirectionCell, hoverRadiusCell);
    }
    // Converts the failing id into its resource name, for example hover_radius_cell when only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
