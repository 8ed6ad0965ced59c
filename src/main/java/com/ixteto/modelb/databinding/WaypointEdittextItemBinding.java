/*
 * Inflates the waypoint_edittext_item layout, a labelled input row with a name label, an edit
 * field, a unit label and a guideline, and exposes each as a final field. bind walks the four IDs
 * in a fixed order and stops at the first absent one, throwing NullPointerException with its
 * resource name; the private constructor runs only after all four are found and the root is cast
 * to ConstraintLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointEdittextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is required like the visible views, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline itemEditGuideline1;

  @NonNull
  public final IxtetoEditTextView itemEditText;

  @NonNull
  public final IxtetoTextView tvEditTextName;

  @NonNull
  public final IxtetoTextView tvUnitText;

  /**
   * Both IxtetoTextView parameters share a type, so swapping tvEditTextName and tvUnitText in a
   * call would still compile but bind each field to the wrong label.
   */
  private WaypointEdittextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemEditGuideline1, @NonNull IxtetoEditTextView itemEditText,
      @NonNull IxtetoTextView tvEditTextName, @NonNull IxtetoTextView tvUnitText) {
    this.rootView = rootView;
    this.itemEditGuideline1 = itemEditGuideline1;
    this.itemEditText = itemEditText;
    this.tvEditTextName = tvEditTextName;
    this.tvUnitText = tvUnitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointEdittextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointEdittextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters suited to parent without
    // adding it; the addView below does that only on request.
    View root = inflater.inflate(R.layout.waypoint_edittext_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointEdittextItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.item_edit_guideline1;
      Guideline itemEditGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEditGuideline1 == null) {
        break missingId;
      }

      id = R.id.item_edit_text;
      // If the view under this ID is not an IxtetoEditTextView, the assignment throws
      // ClassCastException rather than reporting a missing ID.
      IxtetoEditTextView itemEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemEditText == null) {
        break missingId;
      }

      id = R.id.tv_edit_text_name;
      IxtetoTextView tvEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTextName == null) {
        break missingId;
      }

      // A missing unit label is reported only after the guideline, edit field and name label have
      // all resolved.
      id = R.id.tv_unit_text;
      IxtetoTextView tvUnitText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitText == null) {
        break missingId;
      }

      return new WaypointEdittextItemBinding((ConstraintLayout) rootView, itemEditGuideline1,
          itemEditText, tvEditTextName, tvUnitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
