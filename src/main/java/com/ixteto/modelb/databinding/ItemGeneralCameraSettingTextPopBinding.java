package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Wraps one IxtetoTextView value. It is non-null once constructed, since bind throws rather than
 * building with it absent.
 */
public final class ItemGeneralCameraSettingTextPopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final IxtetoTextView generalSettingTvItemValue;

  private ItemGeneralCameraSettingTextPopBinding(RelativeLayout rootView,
      IxtetoTextView generalSettingTvItemValue) {
    this.rootView = rootView;
    this.generalSettingTvItemValue = generalSettingTvItemValue;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGeneralCameraSettingTextPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGeneralCameraSettingTextPopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_general_camera_setting_text_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGeneralCameraSettingTextPopBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.general_setting_tv_item_value;
      // The view under this id must be an IxtetoTextView or a subclass of it.
      IxtetoTextView generalSettingTvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingTvItemValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ItemGeneralCameraSettingTextPopBinding((RelativeLayout) rootView,
          generalSettingTvItemValue);
    }
    // With a single lookup, id can only be general_setting_tv_item_value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
