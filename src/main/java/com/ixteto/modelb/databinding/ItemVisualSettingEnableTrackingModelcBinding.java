/*
 * Holds the views of the item_visual_setting_enable_tracking_modelc layout, whose LinearLayout
 * root carries four included sub-layouts, each exposed as its own nested binding. Both inflate
 * overloads create the root view and end in bind, and callers with an already inflated root can
 * call bind directly. bind finds each child by id in a fixed order and passes it to the nested
 * binding's own bind. The object is built only after all four nested bindings exist.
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

public final class ItemVisualSettingEnableTrackingModelcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding goHome;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding hover;

  /**
   * light alone uses the Mult binding class, while goHome, hover and visible share
   * ItemSettingCommonImageWithTextBinding, so light's child is bound by a different class's bind.
   */
  @NonNull
  public final ItemSettingCommonImageWithTextMultBinding light;

  @NonNull
  public final ItemSettingCommonImageWithTextBinding visible;

  /**
   * Private, so instances come from bind, which has already checked every argument for null before
   * calling it.
   */
  private ItemVisualSettingEnableTrackingModelcBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSettingCommonImageWithTextBinding goHome,
      @NonNull ItemSettingCommonImageWithTextBinding hover,
      @NonNull ItemSettingCommonImageWithTextMultBinding light,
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
  public static ItemVisualSettingEnableTrackingModelcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisualSettingEnableTrackingModelcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params. The
    // view is added afterwards when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_visual_setting_enable_tracking_modelc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisualSettingEnableTrackingModelcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.go_home;
      View goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }
      // The nested bind runs before hover is looked up, so a failure inside goHome's own layout is
      // thrown from there and masks any later missing id at this level.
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
      ItemSettingCommonImageWithTextMultBinding binding_light = ItemSettingCommonImageWithTextMultBinding.bind(light);

      id = R.id.visible;
      View visible = ViewBindings.findChildViewById(rootView, id);
      if (visible == null) {
        break missingId;
      }
      ItemSettingCommonImageWithTextBinding binding_visible = ItemSettingCommonImageWithTextBinding.bind(visible);

      // The root is cast to LinearLayout at this point, after all four children are found, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view error.
      return new ItemVisualSettingEnableTrackingModelcBinding((LinearLayout) rootView, binding_goHome,
          binding_hover, binding_light, binding_visible);
    }
    // getResourceName returns the package:type/entry form of the id left by the failed check, so a
    // missing go_home child yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
