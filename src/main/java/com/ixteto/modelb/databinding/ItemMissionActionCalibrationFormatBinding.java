/*
 * Gives typed access to the views of the item_mission_action_calibration_format layout. inflate
 * builds the view tree and hands its root to bind, which looks up the one required child, checks
 * that it is there and stores both in final fields. The root LinearLayout also serves as
 * idItemEditLayout, so that field and getRoot return the same object.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemMissionActionCalibrationFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionActionValue;

  private ItemMissionActionCalibrationFormatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idItemEditLayout, @NonNull IxtetoTextView idItemMissionActionValue) {
    this.rootView = rootView;
    this.idItemEditLayout = idItemEditLayout;
    this.idItemMissionActionValue = idItemMissionActionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionActionCalibrationFormatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent, so the caller must add it to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionActionCalibrationFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply only the layout
    // parameters. Attaching is left to addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mission_action_calibration_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActionCalibrationFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is used as the edit layout, so a root that is not a LinearLayout fails
      // here with a ClassCastException before any lookup runs.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      id = R.id.id_item_mission_action_value;
      IxtetoTextView idItemMissionActionValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionActionValue == null) {
        break missingId;
      }

      return new ItemMissionActionCalibrationFormatBinding((LinearLayout) rootView,
          idItemEditLayout, idItemMissionActionValue);
    }
    // id still holds the lookup that failed, so the message names that view in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
