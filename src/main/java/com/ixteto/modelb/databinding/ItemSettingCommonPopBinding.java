/*
 * Binds the item_setting_common_pop layout, whose only required child is the IxtetoTextView at
 * tv_item_value under a RelativeLayout root. inflate builds the view tree, and bind resolves that
 * child and wraps it with the root in final fields.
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

public final class ItemSettingCommonPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvItemValue;

  private ItemSettingCommonPopBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSettingCommonPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive LayoutParams; attachment happens explicitly afterwards.
    View root = inflater.inflate(R.layout.item_setting_common_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonPopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure means tv_item_value is absent, and the exception below
    // names it.
    missingId: {
      id = R.id.tv_item_value;
      IxtetoTextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSettingCommonPopBinding((RelativeLayout) rootView, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
