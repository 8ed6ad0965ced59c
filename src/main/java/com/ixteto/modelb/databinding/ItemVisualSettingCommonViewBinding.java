/*
 * Binds item_visual_setting_common_view, whose only required child is an included layout bound
 * through ItemSettingCommonImageWithTextBinding. bind finds the included view's root by id, binds
 * it with that class, and wraps the result with the LinearLayout root. The nested binding then
 * gives access to the included row's own views.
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

public final class ItemVisualSettingCommonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding itemSettingWidthText;

  private ItemVisualSettingCommonViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingCommonImageWithTextBinding itemSettingWidthText) {
    this.rootView = rootView;
    this.itemSettingWidthText = itemSettingWidthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisualSettingCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisualSettingCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_visual_setting_common_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisualSettingCommonViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_setting_width_text;
      // Only the included layout's root is found here, as a plain View; its typed children are
      // resolved by the nested bind call below.
      View itemSettingWidthText = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingWidthText == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out, because nothing here catches
      // it; only a missing item_setting_width_text reaches the error below.
      ItemSettingCommonImageWithTextBinding binding_itemSettingWidthText = ItemSettingCommonImageWithTextBinding.bind(itemSettingWidthText);

      return new ItemVisualSettingCommonViewBinding((LinearLayout) rootView, binding_itemSettingWidthText);
    }
    // Reached only when the included view itself is absent, so the message names
    // item_setting_width_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
