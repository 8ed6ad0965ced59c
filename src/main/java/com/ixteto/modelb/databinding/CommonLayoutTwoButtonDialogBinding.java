/*
 * Gives typed access to the two-button dialog layout. Its FrameLayout root contains a
 * ConstraintLayout, two divider views, cancel, confirm, message and title text views, and a
 * LinearLayout. inflate builds the view tree from the layout resource and always ends in bind,
 * which locates all eight children by id in a fixed sequence. Construction succeeds only when
 * every lookup returns a view. The first failure stops the sequence and raises an exception
 * carrying that id's resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonLayoutTwoButtonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final View divideLine;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  /**
   * Held as a LinearLayout, the same type bind looks it up as, so only ViewGroup-level calls apply
   * to it, not TextView ones.
   */
  @NonNull
  public final LinearLayout tvMsgContent;

  @NonNull
  public final TextView tvTitle;

  private CommonLayoutTwoButtonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull View divideLine, @NonNull View horizontalLine,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMsg,
      @NonNull LinearLayout tvMsgContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.divideLine = divideLine;
    this.horizontalLine = horizontalLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvMsgContent = tvMsgContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the returned root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutTwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when parent is non-null it only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.common_layout_two_button_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutTwoButtonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // clDialog is checked first, so if it and later views are all missing, the error names
      // cl_dialog.
      id = R.id.cl_dialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      LinearLayout tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups pass; the cast also requires the inflated or supplied
      // root to be a FrameLayout.
      return new CommonLayoutTwoButtonDialogBinding((FrameLayout) rootView, clDialog, divideLine,
          horizontalLine, tvCancel, tvConfirm, tvMsg, tvMsgContent, tvTitle);
    }
    // Example: with cl_dialog, divide_line and horizontal_line present but tv_cancel absent, id is
    // R.id.tv_cancel here, and the message is the prefix followed by its package:id/tv_cancel
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
