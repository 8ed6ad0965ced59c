/*
 * Binds item_visual_setting_enable_tracking, a LinearLayout holding four included rows that share
 * one layout type. bind finds each row's root by id in order (go_home, hover, light, visible) and
 * binds it with ItemSettingCommonImageWithTextBinding. It then passes the four nested bindings to
 * the constructor. A missing row stops the lookups at once, so later rows are never searched.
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

public final class ItemVisualSettingEnableTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding goHome;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding hover;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding light;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding visible;

  private ItemVisualSettingEnableTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingCommonImageWithTextBinding goHome,
      @NonNull ItemSettingCommonImageWithTextBinding hover,
      @NonNull ItemSettingCommonImageWithTextBinding light,
      @NonNull ItemSettingCommonImageWithTextBinding visible) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.hover = hover;
    this.light = light;
    this.visible = visible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisualSettingEnableTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisualSettingEnableTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_visual_setting_enable_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisualSettingEnableTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Each row is found, then bound at once, before the next id is set; if go_home binds but hover
    // is missing, id holds R.id.hover and the loop of work stops there.
    missingId: {
      id = R.id.go_home;
      View goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }
      // Nested binding of one included row; nothing here catches exceptions, so any exception from
      // this bind leaves the method before the remaining rows are searched.
      ItemSettingCommonImageWithTextBinding binding_goHome = ItemSettingCommonImageWithTextBinding.bind(goHome);

      id = R.id.hover;
      View hover = ViewBindings.findChildViewById(rootView, id);
      if (hover == null) {
        break missingId;
      }
      ItemSettingCommonImageWithTextBinding binding_hover = ItemSettingCommonImageWithTextBinding.bind(hover);

      id = R.id.light;
      View light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }
      ItemSettingCommonImageWithTextBinding binding_light = ItemSettingCommonImageWithTextBinding.bind(light);

      id = R.id.visible;
      View visible = ViewBindings.findChildViewById(rootView, id);
      if (visible == null) {
        break missingId;
      }
      ItemSettingCommonImageWithTextBinding binding_visible = ItemSettingCommonImageWithTextBinding.bind(visible);

      // The root is cast to LinearLayout only here, after all four rows are bound, so a wrong root
      // type surfaces as ClassCastException at the very end.
      return new ItemVisualSettingEnableTrackingBinding((LinearLayout) rootView, binding_goHome,
          binding_hover, binding_light, binding_visible);
    }
    // Names the first row whose root view was not found; failures inside a nested bind never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
