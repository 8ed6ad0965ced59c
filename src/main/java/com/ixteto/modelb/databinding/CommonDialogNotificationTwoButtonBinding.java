/*
 * Holds typed references to the views of the two-button notification dialog layout, so callers
 * reach each child without repeated lookups. Either inflate overload reads the layout and passes
 * its root to bind. bind finds eleven named children and builds the instance through the private
 * constructor, or throws if any child is absent. The root and every child are fixed at
 * construction, and getRoot returns the same RelativeLayout that bind received.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationTwoButtonBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as RelativeLayout because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView editDgContent;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivPrompt;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final LinearLayout linDialogTitle;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llPrompt;

  @NonNull
  public final ScrollView scrView;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final IxtetoTextView tvOk;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null;
   * all fields are final and never reassigned.
   */
  private CommonDialogNotificationTwoButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView editDgContent, @NonNull EditText etInputText,
      @NonNull ImageView ivPrompt, @NonNull ImageView ivTitleType,
      @NonNull LinearLayout linDialogTitle, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llPrompt, @NonNull ScrollView scrView, @NonNull IxtetoTextView tvCancel,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.etInputText = etInputText;
    this.ivPrompt = ivPrompt;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.llBottom = llBottom;
    this.llPrompt = llPrompt;
    this.scrView = scrView;
    this.tvCancel = tvCancel;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent and no layout params from
    // one; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent, when given, only supplies the root's layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.common_dialog_notification_two_button, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if a required id is absent, and by then the root has
    // already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationTwoButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      // Setting id before each lookup lets the throw name the exact view; for example, if
      // edit_dg_content and et_input_text resolve but iv_prompt does not, id equals R.id.iv_prompt
      // at the break and the later ids are never searched.
      id = R.id.edit_dg_content;
      IxtetoTextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.iv_prompt;
      ImageView ivPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivPrompt == null) {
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

      id = R.id.ll_prompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.scr_view;
      ScrollView scrView = ViewBindings.findChildViewById(rootView, id);
      if (scrView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      IxtetoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_msg;
      IxtetoTextView tvDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires rootView to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new CommonDialogNotificationTwoButtonBinding((RelativeLayout) rootView, editDgContent,
          etInputText, ivPrompt, ivTitleType, linDialogTitle, llBottom, llPrompt, scrView, tvCancel,
          tvDlgMsg, tvOk);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so a missing tv_ok
    // produces a message ending in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
