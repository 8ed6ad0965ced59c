/*
 * Holds typed references to the seven child views of the image variant of the two-button
 * notification dialog. inflate reads that layout and passes its root to bind, which looks up each
 * child by id. bind then either builds the instance through the private constructor or throws,
 * naming the first id it could not find. Compared with the two-button binding above, it checks no
 * EditText, prompt views or ScrollView.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationTwoButtonImgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that class; it is returned
   * unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView editDgContent;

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
   * Private, so every instance comes from bind with all seven children already confirmed non-null.
   */
  private CommonDialogNotificationTwoButtonImgBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView editDgContent, @NonNull ImageView ivTitleType,
      @NonNull LinearLayout linDialogTitle, @NonNull RelativeLayout llBottom,
      @NonNull IxtetoTextView tvCancel, @NonNull IxtetoTextView tvDlgMsg,
      @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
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
  public static CommonDialogNotificationTwoButtonImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationTwoButtonImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so root is always the layout's own root
    // view even when parent is given; parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.common_dialog_notification_two_button_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationTwoButtonImgBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // set to the failing id.
    missingId: {
      id = R.id.edit_dg_content;
      IxtetoTextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported; if both iv_title_type and tv_ok were absent,
      // only iv_title_type would be named, because the search stops at the first break.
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

      // Only reached after all seven children were found; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new CommonDialogNotificationTwoButtonImgBinding((RelativeLayout) rootView,
          editDgContent, ivTitleType, linDialogTitle, llBottom, tvCancel, tvDlgMsg, tvOk);
    }
    // The resource name has the form package:id/entry, such as one ending in id/lin_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
