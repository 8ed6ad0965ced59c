/*
 * Wraps item_setting_live_display_mode's RelativeLayout root with an IxtetoTextView, two
 * RadioButtons and an IxtetoSegmentedGroup. bind looks them up in field order and constructs the
 * binding only when all four are found. The first absent id is reported in a NullPointerException.
 * The binding keeps references only and does not set which button is checked.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds the four required views of item_setting_live_display_mode. Both radio buttons and the
 * IxtetoSegmentedGroup must exist under the root.
 */
public final class ItemSettingLiveDisplayModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView itemTextTitle;

  /**
   * bind finds this button by id anywhere under the root. The lookup does not require it to sit
   * inside sg_live_screen_mode.
   */
  @NonNull
  public final RadioButton rbHorizontalScreen;

  @NonNull
  public final RadioButton rbVerticalScreen;

  @NonNull
  public final IxtetoSegmentedGroup sgLiveScreenMode;

  private ItemSettingLiveDisplayModeBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView itemTextTitle, @NonNull RadioButton rbHorizontalScreen,
      @NonNull RadioButton rbVerticalScreen, @NonNull IxtetoSegmentedGroup sgLiveScreenMode) {
    this.rootView = rootView;
    this.itemTextTitle = itemTextTitle;
    this.rbHorizontalScreen = rbHorizontalScreen;
    this.rbVerticalScreen = rbVerticalScreen;
    this.sgLiveScreenMode = sgLiveScreenMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLiveDisplayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLiveDisplayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root for bind while still building
    // LayoutParams for parent. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_setting_live_display_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLiveDisplayModeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // item_text_title is checked first, so if it and rb_vertical_screen are both missing, the
    // message names item_text_title.
    missingId: {
      id = R.id.item_text_title;
      IxtetoTextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      id = R.id.rb_horizontal_screen;
      RadioButton rbHorizontalScreen = ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontalScreen == null) {
        break missingId;
      }

      id = R.id.rb_vertical_screen;
      RadioButton rbVerticalScreen = ViewBindings.findChildViewById(rootView, id);
      if (rbVerticalScreen == null) {
        break missingId;
      }

      id = R.id.sg_live_screen_mode;
      // sg_live_screen_mode must be an IxtetoSegmentedGroup or subclass. Another view type throws
      // ClassCastException at this assignment.
      IxtetoSegmentedGroup sgLiveScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (sgLiveScreenMode == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last, so a root of another type throws
      // ClassCastException only after all four lookups succeed.
      return new ItemSettingLiveDisplayModeBinding((RelativeLayout) rootView, itemTextTitle,
          rbHorizontalScreen, rbVerticalScreen, sgLiveScreenMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
