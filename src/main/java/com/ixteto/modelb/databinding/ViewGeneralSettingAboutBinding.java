/*
 * Binds view_general_setting_about to a ConstraintLayout root and six children. Two are
 * LinearLayouts, three are IxtetoTextViews and one is a TextView. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the children one after another in field order. It
 * returns a holder only when every child is present, and otherwise throws with the first missing
 * ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewGeneralSettingAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView atvViewGeneralSettingAboutIcon;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final IxtetoTextView textVersion;

  @NonNull
  public final IxtetoTextView textWebsite;

  /**
   * Declared as a plain TextView, unlike the IxtetoTextView fields, so bind's generic lookup
   * expects a TextView or a subclass at tvUpdate.
   */
  @NonNull
  public final TextView tvUpdate;

  private ViewGeneralSettingAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView atvViewGeneralSettingAboutIcon, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llTopInfo, @NonNull IxtetoTextView textVersion,
      @NonNull IxtetoTextView textWebsite, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.atvViewGeneralSettingAboutIcon = atvViewGeneralSettingAboutIcon;
    this.llBottomView = llBottomView;
    this.llTopInfo = llTopInfo;
    this.textVersion = textVersion;
    this.textWebsite = textWebsite;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with an explicit addView instead of by the inflater, so the returned
    // root is the layout's own view in both cases.
    View root = inflater.inflate(R.layout.view_general_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSettingAboutBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before each lookup. On a break it therefore names the view that was not
    // found, and the message below reports it.
    missingId: {
      id = R.id.atv_view_general_setting_about_icon;
      IxtetoTextView atvViewGeneralSettingAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (atvViewGeneralSettingAboutIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.text_version;
      IxtetoTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.text_website;
      IxtetoTextView textWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textWebsite == null) {
        break missingId;
      }

      // This ID is camel-cased, unlike the other IDs here, and the lookup must use that exact
      // name.
      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all six lookups pass. A root of
      // another type throws ClassCastException here.
      return new ViewGeneralSettingAboutBinding((ConstraintLayout) rootView,
          atvViewGeneralSettingAboutIcon, llBottomView, llTopInfo, textVersion, textWebsite,
          tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
