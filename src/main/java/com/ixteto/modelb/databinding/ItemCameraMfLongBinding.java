/*
 * Binds the item_camera_mf_long layout, whose RelativeLayout root also serves as
 * rlModeParameterItem, plus a divider and a value text found by id. Both inflate overloads inflate
 * the layout and then call bind. bind checks the divider before the text and reports the first
 * missing id in a NullPointerException; only when both are found does it build the binding.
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
 * Views of item_camera_mf_long. The divider is typed as plain View, so any view class with that id
 * is accepted, while the value text must be an IxtetoTextView.
 */
public final class ItemCameraMfLongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not searched by id; bind assigns the root here, so this equals getRoot.
   */
  @NonNull
  public final RelativeLayout rlModeParameterItem;

  @NonNull
  public final View rlModeParameterLongDivider;

  @NonNull
  public final IxtetoTextView rlModeParameterValueTv;

  private ItemCameraMfLongBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlModeParameterItem,
      @NonNull View rlModeParameterLongDivider,
      @NonNull IxtetoTextView rlModeParameterValueTv) {
    this.rootView = rootView;
    this.rlModeParameterItem = rlModeParameterItem;
    this.rlModeParameterLongDivider = rlModeParameterLongDivider;
    this.rlModeParameterValueTv = rlModeParameterValueTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraMfLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraMfLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind gets the item root. attachToParent true then
    // relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_camera_mf_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraMfLongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the failed view. If the
    // divider is missing, the value text is never looked up.
    missingId: {
      // This cast runs before id is ever assigned, so a root that is not a RelativeLayout escapes
      // as ClassCastException rather than reaching the missing-id message.
      RelativeLayout rlModeParameterItem = (RelativeLayout) rootView;

      id = R.id.rl_mode_parameter_long_divider;
      View rlModeParameterLongDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlModeParameterLongDivider == null) {
        break missingId;
      }

      id = R.id.rl_mode_parameter_value_tv;
      IxtetoTextView rlModeParameterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rlModeParameterValueTv == null) {
        break missingId;
      }

      return new ItemCameraMfLongBinding((RelativeLayout) rootView, rlModeParameterItem,
          rlModeParameterLongDivider, rlModeParameterValueTv);
    }
    // getResourceName converts the failing id to its full name, for example one ending in
    // id/rl_mode_parameter_value_tv when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
