/*
 * Holds typed references to the views of the notification dialog layout that carries a text input,
 * including the EditText found under the id input_text. inflate reads the layout and hands its
 * root to bind. bind looks up eight children by id and passes them, with the root cast to
 * RelativeLayout, to the private constructor. If any child is absent, bind throws instead of
 * returning, naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationWithEdittextBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; its RelativeLayout type depends on the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView editDgContent;

  /**
   * Located by R.id.input_text, not by the et_input_text id that the two-button binding uses, so
   * the two layouts cannot share one lookup for their text fields.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final LinearLayout linDialogTitle;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final IxtetoTextView tvOk;

  /**
   * Only bind calls this, so each field is a child that was found in the same root view.
   */
  private CommonDialogNotificationWithEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView editDgContent, @NonNull EditText inputText,
      @NonNull ImageView ivTitleType, @NonNull LinearLayout linDialogTitle,
      @NonNull RelativeLayout llBottom, @NonNull IxtetoTextView tvCancel,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.inputText = inputText;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.llBottom = llBottom;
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
  public static CommonDialogNotificationWithEdittextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationWithEdittextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's root rather than parent, which is
    // what bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.common_dialog_notification_with_edittext, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attaching happens before bind, so a failed lookup still
      // leaves the view inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationWithEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Each break leaves this block early, so the constructor call is skipped and control reaches
    // the throw with id naming the child that failed.
    missingId: {
      id = R.id.edit_dg_content;
      IxtetoTextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      // If edit_dg_content resolves but input_text does not, id is R.id.input_text at the break
      // and the remaining six ids are never looked up.
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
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

      // All eight lookups succeeded to get here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new CommonDialogNotificationWithEdittextBinding((RelativeLayout) rootView,
          editDgContent, inputText, ivTitleType, linDialogTitle, llBottom, tvCancel, tvDlgMsg,
          tvOk);
    }
    // Converts the numeric id into its package:id/entry name for the message, e.g. one ending in
    // id/input_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
