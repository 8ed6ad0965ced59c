/*
 * Binds the common_dialog_notification_three_button layout. It has a RelativeLayout root, a title
 * LinearLayout with an ImageView, message text views, and three text views named tv_cancel,
 * tv_middle and tv_ok inside or beside a bottom RelativeLayout. The static inflate overloads
 * inflate the layout and delegate to bind. bind checks eight required ids in a fixed order and
 * fails fast with the first missing one. Nothing is cached between calls, so each bind returns a
 * new object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationThreeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final LinearLayout linDialogTitle;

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

  /**
   * Only bind calls this, and it does so after all eight lookups have returned non-null views.
   */
  private CommonDialogNotificationThreeButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull ImageView ivTitleType,
      @NonNull LinearLayout linDialogTitle, @NonNull RelativeLayout llBottom,
      @NonNull TextView tvCancel, @NonNull IxtetoTextView tvDlgMsg, @NonNull TextView tvMiddle,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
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
  public static CommonDialogNotificationThreeButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is a shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The manual addView below then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_notification_three_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationThreeButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then tests for null. Keeping that order is what lets the
    // throw below report the right id.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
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

      // The RelativeLayout cast matches the declared root type and throws if the layout root
      // differs.
      return new CommonDialogNotificationThreeButtonBinding((RelativeLayout) rootView, editDgContent,
          ivTitleType, linDialogTitle, llBottom, tvCancel, tvDlgMsg, tvMiddle, tvOk);
    }
    // Example: with tv_middle absent, the six earlier lookups succeed, id becomes R.id.tv_middle
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
