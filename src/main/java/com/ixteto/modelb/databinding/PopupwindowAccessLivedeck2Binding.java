/*
 * Binds popupwindow_access_livedeck2: six required children under a RelativeLayout root, namely
 * three IxtetoTextViews, an ImageView and two plain View lines. bind resolves them in declaration
 * order and hands them to the private constructor, the only way to create an instance. Every
 * binding in use has therefore passed all six lookups.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class PopupwindowAccessLivedeck2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView bottomBt;

  @NonNull
  public final ImageView ivExit;

  /**
   * line1 and line2 are typed as plain View, so any view class under those ids satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final IxtetoTextView tvContent;

  @NonNull
  public final IxtetoTextView tvMissionGuidanceTitle;

  private PopupwindowAccessLivedeck2Binding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView bottomBt, @NonNull ImageView ivExit, @NonNull View line1,
      @NonNull View line2, @NonNull IxtetoTextView tvContent,
      @NonNull IxtetoTextView tvMissionGuidanceTitle) {
    this.rootView = rootView;
    this.bottomBt = bottomBt;
    this.ivExit = ivExit;
    this.line1 = line1;
    this.line2 = line2;
    this.tvContent = tvContent;
    this.tvMissionGuidanceTitle = tvMissionGuidanceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAccessLivedeck2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no LayoutParams from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAccessLivedeck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true it is added afterwards, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.popupwindow_access_livedeck2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAccessLivedeck2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Example: with line2 and tv_content both missing, the break happens at line2. The message
    // reads "Missing required view with ID: " followed by the resource name of line2.
    missingId: {
      id = R.id.bottom_bt;
      // Declaring the result as IxtetoTextView makes findChildViewById cast it, so a plain
      // TextView under bottom_bt throws ClassCastException here instead of breaking out.
      IxtetoTextView bottomBt = ViewBindings.findChildViewById(rootView, id);
      if (bottomBt == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IxtetoTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mission_guidance_title;
      IxtetoTextView tvMissionGuidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionGuidanceTitle == null) {
        break missingId;
      }

      return new PopupwindowAccessLivedeck2Binding((RelativeLayout) rootView, bottomBt, ivExit,
          line1, line2, tvContent, tvMissionGuidanceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
