/*
 * Binds the common_dialog_notification_one_button_with_dont_show_again layout. It has a
 * RelativeLayout root, a title LinearLayout with two ImageViews, a ScrollView scroll_container, a
 * CheckBox model_choice_no_pop_cb, the message text views, a bottom RelativeLayout and tv_ok.
 * Callers get an instance only from inflate or bind. bind checks all nine children in field order
 * and builds the object only when all are present, so every public field is non-null once an
 * instance exists. getRoot hands back the root view passed to bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationOneButtonWithDontShowAgainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final LinearLayout linDialogTitle;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final CheckBox modelChoiceNoPopCb;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private CommonDialogNotificationOneButtonWithDontShowAgainBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView editDgContent,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivTitleType,
      @NonNull LinearLayout linDialogTitle, @NonNull RelativeLayout llBottom,
      @NonNull CheckBox modelChoiceNoPopCb, @NonNull ScrollView scrollContainer,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.ivCloseDialog = ivCloseDialog;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.llBottom = llBottom;
    this.modelChoiceNoPopCb = modelChoiceNoPopCb;
    this.scrollContainer = scrollContainer;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationOneButtonWithDontShowAgainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonWithDontShowAgainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. Attaching is done afterwards with addView, so
    // bind still gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.common_dialog_notification_one_button_with_dont_show_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonWithDontShowAgainBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first in this
      // order is reported.
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_title_type;
      ImageView ivTitleType = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleType == null) {
        break missingId;
      }

      id = R.id.lin_dialog_title;
      LinearLayout linDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (linDialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.model_choice_no_pop_cb;
      // The lookup is generic, so the declared type is only checked on assignment. A view with
      // this id that is not a CheckBox throws ClassCastException here rather than taking the
      // missing-view path.
      CheckBox modelChoiceNoPopCb = ViewBindings.findChildViewById(rootView, id);
      if (modelChoiceNoPopCb == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_dlg_msg;
      IxtetoTextView tvDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's return type. A layout with any other
      // root type fails here.
      return new CommonDialogNotificationOneButtonWithDontShowAgainBinding((RelativeLayout) rootView, editDgContent,
          ivCloseDialog, ivTitleType, linDialogTitle, llBottom, modelChoiceNoPopCb, scrollContainer,
          tvDlgMsg, tvOk);
    }
    // Example: if scroll_container is absent but the six earlier views are found, id equals
    // R.id.scroll_container and the NullPointerException reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
