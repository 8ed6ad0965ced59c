/*
 * Binds item_mission_action, a LinearLayout row that also serves as the edit layout and holds one
 * value text view. bind takes the root as idItemEditLayout, then looks up
 * id_item_mission_action_value. It returns the binding or throws naming that id, and both inflate
 * overloads route through it.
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

public final class ItemMissionActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself; bind assigns it by cast, with no search.
   */
  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionActionValue;

  private ItemMissionActionBinding(@NonNull LinearLayout rootView,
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
  public static ItemMissionActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mission_action, parent, false);
    // A true flag with a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs a LinearLayout root and runs before id is ever set; no break can occur
      // until id is assigned below.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      id = R.id.id_item_mission_action_value;
      IxtetoTextView idItemMissionActionValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionActionValue == null) {
        break missingId;
      }

      // rootView and idItemEditLayout are the same object passed twice.
      return new ItemMissionActionBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionActionValue);
    }
    // Only the value view can be missing, so the message always names
    // id_item_mission_action_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
