/*
 * Binds the common_dialog_notification_three_button_cancel layout. Its fields match those of the
 * three-button binding, plus an ImageView iv_cancel, and here the title container lin_dialog_title
 * is a RelativeLayout. Both inflate paths lead to bind, which requires all nine children. bind
 * returns a new instance only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first id that failed. The root view given to bind is kept and
 * returned by getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationThreeButtonCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTitleType;

  /**
   * This is typed RelativeLayout here, so the layout's lin_dialog_title must be one for bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout linDialogTitle;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvOk;

  private CommonDialogNotificationThreeButtonCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTitleType, @NonNull RelativeLayout linDialogTitle,
      @NonNull RelativeLayout llBottom, @NonNull TextView tvCancel,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull TextView tvMiddle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.ivCancel = ivCancel;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvDlgMsg = tvDlgMsg;
    this.tvMiddle = tvMiddle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogNotificationThreeButtonCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form leaves attaching and placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationThreeButtonCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens manually afterwards, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.common_dialog_notification_three_button_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationThreeButtonCancelBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and goes straight to the error path, with id
    // set to the failed view.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_title_type;
      ImageView ivTitleType = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleType == null) {
        break missingId;
      }

      id = R.id.lin_dialog_title;
      // This generic lookup is cast to RelativeLayout on assignment. A view of another type under
      // this id throws ClassCastException instead of the missing-view error.
      RelativeLayout linDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (linDialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_msg;
      IxtetoTextView tvDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reaching here means all nine lookups were non-null, so every field of the new binding is
      // set.
      return new CommonDialogNotificationThreeButtonCancelBinding((RelativeLayout) rootView,
          editDgContent, ivCancel, ivTitleType, linDialogTitle, llBottom, tvCancel, tvDlgMsg,
          tvMiddle, tvOk);
    }
    // Example: if only iv_title_type is missing, edit_dg_content and iv_cancel pass, id stays
    // R.id.iv_title_type and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
