/*
 * Inflates or wraps the item_waypoint_edit_dialog layout and exposes its single value view. Both
 * inflate overloads end in bind, which builds the binding when tv_item_value is found and throws
 * otherwise.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds item_waypoint_edit_dialog: a RelativeLayout root with one required IxtetoTextView.
 */
public final class ItemWaypointEditDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvItemValue;

  private ItemWaypointEditDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView tvItemValue) {
    this.rootView = rootView;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaypointEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the result detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaypointEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation and is added by hand when attachToParent is true.
    // That step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_waypoint_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaypointEditDialogBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.tv_item_value;
      // Must be an IxtetoTextView; another class at that id throws ClassCastException on
      // assignment.
      IxtetoTextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after the lookup, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemWaypointEditDialogBinding((RelativeLayout) rootView, tvItemValue);
    }
    // With one child, the message names tv_item_value in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
