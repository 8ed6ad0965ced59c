/*
 * Binds the five required children of R.layout.dialog_personal_center_confirm_account under a
 * LinearLayout root: a NoMenuEditText and four TextView fields. inflate expands the layout and
 * delegates to bind. bind finds et_password, text_dlg_msg, tv_account, tv_cancel and tv_ok in that
 * order, and either builds a complete binding or throws with the first missing id. Lookups are
 * scoped to the given root, so the same ids in other layouts do not interfere.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;

public final class DialogPersonalCenterConfirmAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoMenuEditText etPassword;

  @NonNull
  public final TextView textDlgMsg;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so bind is the only caller and every stored view has already been checked as
   * non-null.
   */
  private DialogPersonalCenterConfirmAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NoMenuEditText etPassword, @NonNull TextView textDlgMsg,
      @NonNull TextView tvAccount, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.textDlgMsg = textDlgMsg;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterConfirmAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_center_confirm_account, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterConfirmAccountBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // id keeps the lookup in progress; if tv_account is missing after et_password and text_dlg_msg
    // were found, id stays R.id.tv_account and the message names it.
    missingId: {
      id = R.id.et_password;
      NoMenuEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.text_dlg_msg;
      TextView textDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDlgMsg == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Only reached when all five views exist; the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogPersonalCenterConfirmAccountBinding((LinearLayout) rootView, etPassword,
          textDlgMsg, tvAccount, tvCancel, tvOk);
    }
    // getResourceName converts the failing id to its package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
