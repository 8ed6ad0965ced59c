/*
 * Binds the item_general_camera_setting_image_pop layout, a RelativeLayout with an ImageView and
 * an IxtetoTextView, to public fields. Both inflate overloads inflate the layout, optionally
 * attach it and pass the root to bind. bind looks up the two children by id in order and throws
 * NullPointerException naming the first one absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds an image and an IxtetoTextView for one value. bind guarantees both are non-null before
 * constructing.
 */
public final class ItemGeneralCameraSettingImagePopBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView generalSettingImageItemValue;

  public final IxtetoTextView generalSettingImageItemValueText;

  private ItemGeneralCameraSettingImagePopBinding(RelativeLayout rootView,
      ImageView generalSettingImageItemValue, IxtetoTextView generalSettingImageItemValueText) {
    this.rootView = rootView;
    this.generalSettingImageItemValue = generalSettingImageItemValue;
    this.generalSettingImageItemValueText = generalSettingImageItemValueText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGeneralCameraSettingImagePopBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ItemGeneralCameraSettingImagePopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent is handled by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_general_camera_setting_image_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGeneralCameraSettingImagePopBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names
      // general_setting_image_item_value.
      id = R.id.general_setting_image_item_value;
      ImageView generalSettingImageItemValue = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingImageItemValue == null) {
        break missingId;
      }

      id = R.id.general_setting_image_item_value_text;
      // The view under this id must be an IxtetoTextView or a subclass of it.
      IxtetoTextView generalSettingImageItemValueText = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingImageItemValueText == null) {
        break missingId;
      }

      return new ItemGeneralCameraSettingImagePopBinding((RelativeLayout) rootView,
          generalSettingImageItemValue, generalSettingImageItemValueText);
    }
    // Maps the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
