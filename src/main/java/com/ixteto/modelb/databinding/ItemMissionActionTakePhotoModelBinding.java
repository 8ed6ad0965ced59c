/*
 * Wraps the item_mission_action_take_photo_model layout in a holder with typed fields. inflate
 * creates the tree and hands its root to bind. bind takes the root LinearLayout as
 * idItemEditLayout and looks up the single required IxtetoTextView. If that view is missing, a
 * NullPointerException names its id instead of returning a partly filled binding.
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

public final class ItemMissionActionTakePhotoModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionActionValue;

  private ItemMissionActionTakePhotoModelBinding(@NonNull LinearLayout rootView,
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
  public static ItemMissionActionTakePhotoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionActionTakePhotoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. It is added
    // afterwards only when attachToParent is true, and in that case a null parent would fail on
    // addView.
    View root = inflater.inflate(R.layout.item_mission_action_take_photo_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActionTakePhotoModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The edit layout and the root are the same view, so any root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      id = R.id.id_item_mission_action_value;
      // The lookup only covers views below the root. For example, a layout whose value view is
      // nested deeper is still found, but the root's own id never matches.
      IxtetoTextView idItemMissionActionValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionActionValue == null) {
        break missingId;
      }

      return new ItemMissionActionTakePhotoModelBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionActionValue);
    }
    // At this point id names the lookup that came back null, and it is turned into a resource name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
