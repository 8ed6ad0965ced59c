/*
 * Binds the item_camera_mf_short layout, which needs one child by id, a divider typed as plain
 * View, under a RelativeLayout root that doubles as rlModeParameterItem. The inflate overloads
 * create the tree and pass it to bind. bind throws a NullPointerException naming the divider's id
 * when it is absent, and otherwise returns the binding.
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

public final class ItemCameraMfShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; it is the cast root, not a separately found view.
   */
  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final View rlModeParameterShortDivider;

  private ItemCameraMfShortBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlModeParameterItem,
      @NonNull View rlModeParameterShortDivider) {
    this.rootView = rootView;
    this.rlModeParameterItem = rlModeParameterItem;
    this.rlModeParameterShortDivider = rlModeParameterShortDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraMfShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraMfShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the returned view. The optional addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_mf_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraMfShortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, id can only hold the divider's id when the block is left early.
    missingId: {
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.rl_mode_parameter_short_divider;
      // Typed as View, so any class with this id passes. Only a null result, meaning no such view
      // under the root, breaks out.
      View rlModeParameterShortDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlModeParameterShortDivider == null) {
        break missingId;
      }

      return new ItemCameraMfShortBinding((RelativeLayout) rootView, rlModeParameterItem,
          rlModeParameterShortDivider);
    }
    // Builds the message from the divider's resource name, the only id that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
