/*
 * Binds the item_camera_params_edit layout, whose root is a LinearLayout. Unlike the
 * RelativeLayout bindings, the root is not reused as a field here: both public views are found by
 * id. The inflate overloads create the tree and call bind, which checks id_item_edit_layout first,
 * then the IxtetoTextView value, and throws a NullPointerException naming the first id not found.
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

public final class ItemCameraParamsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a different view from getRoot even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionEdtValue;

  private ItemCameraParamsEditBinding(@NonNull LinearLayout rootView,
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
  public static ItemCameraParamsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraParamsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the item's own LinearLayout for bind. addView below runs only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_params_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraParamsEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view. For
    // example, if the edit layout is present but the value text is not, the message names
    // id_item_mission_edt_value.
    missingId: {
      id = R.id.id_item_edit_layout;
      LinearLayout idItemEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (idItemEditLayout == null) {
        break missingId;
      }

      id = R.id.id_item_mission_edt_value;
      IxtetoTextView idItemMissionEdtValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionEdtValue == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException only when both views exist.
      return new ItemCameraParamsEditBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionEdtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
