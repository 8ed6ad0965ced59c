/*
 * Binds the dialog_personal_center_two_edit_text layout, whose LinearLayout root holds a CheckBox,
 * two NoMenuEditText inputs, a RelativeLayout and four IxtetoTextView children, to typed final
 * fields. inflate creates the tree and passes its root to bind. bind searches the eight ids one
 * after another and reaches the private constructor only when every search succeeds. A returned
 * binding therefore never holds a null field, and the first missing id is the one named in the
 * thrown exception.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogPersonalCenterTwoEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final NoMenuEditText etDataPassword;

  @NonNull
  public final NoMenuEditText etSureDataPassword;

  @NonNull
  public final RelativeLayout rlDoNotShow;

  @NonNull
  public final IxtetoTextView textDlgContent;

  @NonNull
  public final IxtetoTextView textDlgTitle;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvOk;

  private DialogPersonalCenterTwoEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull NoMenuEditText etDataPassword,
      @NonNull NoMenuEditText etSureDataPassword, @NonNull RelativeLayout rlDoNotShow,
      @NonNull IxtetoTextView textDlgContent, @NonNull IxtetoTextView textDlgTitle,
      @NonNull IxtetoTextView tvCancel, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.etDataPassword = etDataPassword;
    this.etSureDataPassword = etSureDataPassword;
    this.rlDoNotShow = rlDoNotShow;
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
  public static DialogPersonalCenterTwoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterTwoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root, so attaching
    // is done separately with addView; a true attachToParent with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.dialog_personal_center_two_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterTwoEditTextBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // The order is checkbox, et_data_password, et_sure_data_password, rl_do_not_show,
    // text_dlg_content, text_dlg_title, tv_cancel, tv_ok; a layout missing both edit texts reports
    // et_data_password, since the search stops there.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_data_password;
      NoMenuEditText etDataPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDataPassword == null) {
        break missingId;
      }

      id = R.id.et_sure_data_password;
      NoMenuEditText etSureDataPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSureDataPassword == null) {
        break missingId;
      }

      id = R.id.rl_do_not_show;
      RelativeLayout rlDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (rlDoNotShow == null) {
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

      // Arguments follow the constructor's parameter order, which matches the field order; the
      // root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogPersonalCenterTwoEditTextBinding((LinearLayout) rootView, checkbox,
          etDataPassword, etSureDataPassword, rlDoNotShow, textDlgContent, textDlgTitle, tvCancel,
          tvOk);
    }
    // getResourceName gives the full resource name for the id left by the break, so the message
    // shows a name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
