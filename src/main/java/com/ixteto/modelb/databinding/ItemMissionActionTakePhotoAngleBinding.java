/*
 * Binds the item_mission_action_take_photo_angle layout to typed fields. Either inflate overload
 * builds the tree and passes the root to bind. bind reuses the root LinearLayout as
 * idItemEditLayout, requires one IxtetoTextView child and throws if that child is absent. Because
 * the constructor is private and is called only from bind, every field of a returned binding is
 * non-null.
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

public final class ItemMissionActionTakePhotoAngleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemEditLayout;

  @NonNull
  public final IxtetoTextView idItemMissionActionValue;

  private ItemMissionActionTakePhotoAngleBinding(@NonNull LinearLayout rootView,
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
  public static ItemMissionActionTakePhotoAngleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionActionTakePhotoAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. The real attach happens in the next step
    // and calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_mission_action_take_photo_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActionTakePhotoAngleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done for the edit layout. The root is cast directly, so it must be a
      // LinearLayout.
      LinearLayout idItemEditLayout = (LinearLayout) rootView;

      id = R.id.id_item_mission_action_value;
      // The search runs through the root's children rather than the root itself. If the root is
      // not a ViewGroup, it yields null and falls through to the exception.
      IxtetoTextView idItemMissionActionValue = ViewBindings.findChildViewById(rootView, id);
      if (idItemMissionActionValue == null) {
        break missingId;
      }

      return new ItemMissionActionTakePhotoAngleBinding((LinearLayout) rootView, idItemEditLayout,
          idItemMissionActionValue);
    }
    // Breaking out of the labelled block leaves id set to the missing view, and that view's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
