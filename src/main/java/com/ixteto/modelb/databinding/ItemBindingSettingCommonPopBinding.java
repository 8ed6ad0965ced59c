/*
 * Inflates or binds the item_binding_setting_common_pop layout and keeps its root and value view
 * as final fields. bind is the only path that creates an instance, and it throws instead of
 * returning a partial binding.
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
 * Binding for R.layout.item_binding_setting_common_pop, with a single required IxtetoTextView under
 * a RelativeLayout root.
 */
public final class ItemBindingSettingCommonPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvItemValue;

  private ItemBindingSettingCommonPopBinding(@NonNull RelativeLayout rootView,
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
  public static ItemBindingSettingCommonPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindingSettingCommonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches when requested and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_binding_setting_common_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindingSettingCommonPopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the error below is a missing tv_item_value.
    missingId: {
      id = R.id.tv_item_value;
      IxtetoTextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemBindingSettingCommonPopBinding((RelativeLayout) rootView, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
