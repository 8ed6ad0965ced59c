/*
 * Binds view_general_setting_app_version to a ConstraintLayout root holding two LinearLayouts and
 * three IxtetoTextViews. inflate builds the view tree and forwards its root to bind. bind fetches
 * each child by ID in a fixed order and returns an immutable holder. If a child is missing, bind
 * throws a NullPointerException naming that child's ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewGeneralSettingAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView atvViewGeneralSettingAboutAppIcon;

  @NonNull
  public final LinearLayout llAppBottomView;

  /**
   * The lookup uses ll_top_info, an ID name also used by the about binding. Android gives one R.id
   * constant to each ID name across the app, so both bindings search for the same integer.
   */
  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final IxtetoTextView textAppVersion;

  @NonNull
  public final IxtetoTextView textAppWebsite;

  private ViewGeneralSettingAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView atvViewGeneralSettingAboutAppIcon,
      @NonNull LinearLayout llAppBottomView, @NonNull LinearLayout llTopInfo,
      @NonNull IxtetoTextView textAppVersion, @NonNull IxtetoTextView textAppWebsite) {
    this.rootView = rootView;
    this.atvViewGeneralSettingAboutAppIcon = atvViewGeneralSettingAboutAppIcon;
    this.llAppBottomView = llAppBottomView;
    this.llTopInfo = llTopInfo;
    this.textAppVersion = textAppVersion;
    this.textAppWebsite = textAppWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralSettingAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSettingAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching, when requested, is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_general_setting_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSettingAppVersionBinding bind(@NonNull View rootView) {

    int id;
    // Every failed lookup jumps past the return. The code after this block therefore runs only
    // when some child is absent, with id set to that child.
    missingId: {
      id = R.id.atv_view_general_setting_about_app_icon;
      IxtetoTextView atvViewGeneralSettingAboutAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (atvViewGeneralSettingAboutAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_bottom_view;
      LinearLayout llAppBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llAppBottomView == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      IxtetoTextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_app_website;
      IxtetoTextView textAppWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textAppWebsite == null) {
        break missingId;
      }

      // Reached only when all five children were found, so no field of the new binding can be
      // null.
      return new ViewGeneralSettingAppVersionBinding((ConstraintLayout) rootView,
          atvViewGeneralSettingAboutAppIcon, llAppBottomView, llTopInfo, textAppVersion,
          textAppWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
