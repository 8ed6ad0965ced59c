/*
 * Binds the common_dialog_notification_one_button_with_dont_show_again_new layout. It holds the
 * same kinds of views as the layout without the New suffix, with two differences: the title
 * container is a ConstraintLayout, and there are two close images, iv_close and iv_close_dialog.
 * inflate creates the view tree and passes its root to bind. bind resolves all nine children in
 * order and either returns a fully populated instance or throws for the first absent one. All
 * fields are final and set once in the private constructor.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDialogNotificationOneButtonWithDontShowAgainNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editDgContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ConstraintLayout linDialogTitle;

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

  private CommonDialogNotificationOneButtonWithDontShowAgainNewBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView editDgContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseDialog,
      @NonNull ConstraintLayout linDialogTitle, @NonNull RelativeLayout llBottom,
      @NonNull CheckBox modelChoiceNoPopCb, @NonNull ScrollView scrollContainer,
      @NonNull IxtetoTextView tvDlgMsg, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.editDgContent = editDgContent;
    this.ivClose = ivClose;
    this.ivCloseDialog = ivCloseDialog;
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
  public static CommonDialogNotificationOneButtonWithDontShowAgainNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent set to false means the root gets no layout
    // params from a container. Whoever shows the view has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonWithDontShowAgainNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. If it were, the returned view would be
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.common_dialog_notification_one_button_with_dont_show_again_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogNotificationOneButtonWithDontShowAgainNewBinding bind(
      @NonNull View rootView) {
    int id;
    // The block either returns a new binding or falls through to the throw with id naming the
    // failed lookup. No partial binding is ever built.
    missingId: {
      id = R.id.edit_dg_content;
      TextView editDgContent = ViewBindings.findChildViewById(rootView, id);
      if (editDgContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.lin_dialog_title;
      // This field and lookup are typed ConstraintLayout, so the layout's lin_dialog_title must be
      // a ConstraintLayout. A different type throws ClassCastException on this assignment.
      ConstraintLayout linDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (linDialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.model_choice_no_pop_cb;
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

      // Only the root is cast explicitly, and the other nine references are passed exactly as
      // found.
      return new CommonDialogNotificationOneButtonWithDontShowAgainNewBinding((RelativeLayout) rootView,
          editDgContent, ivClose, ivCloseDialog, linDialogTitle, llBottom, modelChoiceNoPopCb,
          scrollContainer, tvDlgMsg, tvOk);
    }
    // For example, if the layout has iv_close_dialog but not iv_close, id is R.id.iv_close and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
