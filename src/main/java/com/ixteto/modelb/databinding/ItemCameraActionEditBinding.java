/*
 * Wraps the item_camera_action_edit layout, whose LinearLayout root is exposed both as getRoot and
 * as idItemEditLayout, alongside one IxtetoTextView. Both inflate overloads feed bind, which finds
 * the text view or throws naming the missing id.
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

public final class ItemCameraActionEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionEdtValue;

  private ItemCameraActionEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idItemEditLayout, @NonNull IxtetoTextView idItemMissionEdtValue) {
    this.rootView = rootView;
    this.idItemEditLayout = idItemEditLayout;
    this.idItemMissionEdtValue = idItemMissionEdtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView only when requested, which requires a non-null parent;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_camera_action_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraActionEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the edit layout, so no lookup is needed and it cannot be missing. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      // This is the only lookup, so a missing id_item_mission_edt_value is the only way to the
      // error path.
      id = R.id.id_item_mission_edt_value;
      IxtetoTextView idItemMissionEdtValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionEdtValue == null) {
        break missingId;
      }

      return new ItemCameraActionEditBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionEdtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
