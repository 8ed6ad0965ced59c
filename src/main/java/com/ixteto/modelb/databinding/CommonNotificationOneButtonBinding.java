/*
 * Binds the common_notification_one_button layout. Its RelativeLayout root holds a title bar with
 * two icons, a content text, a message text and a bottom container with one ok text. bind resolves
 * seven children by ID in a fixed order, from edit_dg_content through tv_ok, and builds the holder
 * only when all are found. The first absent child ends the search and is named in a
 * NullPointerException. inflate always creates a detached tree first, optionally adds it to the
 * parent, and then binds it.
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

public final class CommonNotificationOneButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass with this ID assigns, while an unrelated view
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final ImageView ivTitleCancel;

  @NonNull
  public final ImageView ivTitleType;

  @NonNull
  public final RelativeLayout linDialogTitle;

  @NonNull
  public final RelativeLayout llBottom;

  /**
   * Unlike editDgContent and tvOk, this field needs the custom IxtetoTextView class, so a plain
   * TextView with this ID fails the cast in bind.
   */
  @NonNull
  public final IxtetoTextView tvDlgMsg;

  @NonNull
  public final TextView tvOk;

  private CommonNotificationOneButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editDgContent, @NonNull ImageView ivTitleCancel,
      @NonNull ImageView ivTitleType, @NonNull RelativeLayout linDialogTitle,
      @NonNull RelativeLayout llBottom, @NonNull IxtetoTextView tvDlgMsg, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.ivTitleCancel = ivTitleCancel;
    this.ivTitleType = ivTitleType;
    this.linDialogTitle = linDialogTitle;
    this.llBottom = llBottom;
    this.tvDlgMsg = tvDlgMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNotificationOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNotificationOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. If attachToParent is true, the root is added by the next step, which
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.common_notification_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNotificationOneButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: iv_title_type is missing. edit_dg_content and iv_title_cancel are found first, then
    // id is set to R.id.iv_title_type. That lookup returns null, and the break skips the remaining
    // four searches.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.iv_title_cancel;
      ImageView ivTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCancel == null) {
        break missingId;
      }

      id = R.id.iv_title_type;
      ImageView ivTitleType = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleType == null) {
        break missingId;
      }

      id = R.id.lin_dialog_title;
      RelativeLayout linDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (linDialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // rootView is cast without a check, so the layout's top-level element must be a
      // RelativeLayout or this line throws ClassCastException.
      return new CommonNotificationOneButtonBinding((RelativeLayout) rootView, editDgContent,
          ivTitleCancel, ivTitleType, linDialogTitle, llBottom, tvDlgMsg, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
