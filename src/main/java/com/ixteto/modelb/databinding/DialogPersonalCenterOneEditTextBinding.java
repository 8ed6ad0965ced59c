/*
 * Binds the dialog_personal_center_one_edit_text layout, a LinearLayout root with one
 * NoMenuEditText and four IxtetoTextView children, to typed final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up the five children in a fixed order and calls the
 * private constructor only once all are found. Callers read the fields directly, and getRoot
 * returns the same root instance that bind received.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogPersonalCenterOneEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoMenuEditText etDataPassword;

  @NonNull
  public final IxtetoTextView textDlgContent;

  @NonNull
  public final IxtetoTextView textDlgTitle;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvOk;

  private DialogPersonalCenterOneEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull NoMenuEditText etDataPassword, @NonNull IxtetoTextView textDlgContent,
      @NonNull IxtetoTextView textDlgTitle, @NonNull IxtetoTextView tvCancel,
      @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.etDataPassword = etDataPassword;
    this.textDlgContent = textDlgContent;
    this.textDlgTitle = textDlgTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterOneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterOneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because inflating with it true would return parent rather
    // than the new root that bind needs; the addView below attaches instead, and attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_personal_center_one_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterOneEditTextBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // Lookups run et_data_password, text_dlg_content, text_dlg_title, tv_cancel, tv_ok in that
    // order; with both of the first two missing, only et_data_password is reported.
    missingId: {
      id = R.id.et_data_password;
      NoMenuEditText etDataPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDataPassword == null) {
        break missingId;
      }

      id = R.id.text_dlg_content;
      IxtetoTextView textDlgContent = ViewBindings.findChildViewById(rootView, id);
      if (textDlgContent == null) {
        break missingId;
      }

      id = R.id.text_dlg_title;
      IxtetoTextView textDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDlgTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      IxtetoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogPersonalCenterOneEditTextBinding((LinearLayout) rootView, etDataPassword,
          textDlgContent, textDlgTitle, tvCancel, tvOk);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this
    // NullPointerException is thrown for whichever child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
