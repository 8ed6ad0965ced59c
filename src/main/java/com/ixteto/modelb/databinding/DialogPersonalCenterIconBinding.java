/*
 * Binds the dialog_personal_center_icon layout, a LinearLayout root holding an ImageView and three
 * IxtetoTextView children, to typed final fields. Both inflate overloads inflate that layout and
 * hand the root to bind. bind finds each child by id and is the only caller of the private
 * constructor, so a returned binding has every field set. A layout lacking any of the four ids
 * makes bind throw rather than return a partial binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogPersonalCenterIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarnToast;

  @NonNull
  public final IxtetoTextView textDlgContent;

  @NonNull
  public final IxtetoTextView textDlgTitle;

  @NonNull
  public final IxtetoTextView tvOk;

  private DialogPersonalCenterIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWarnToast, @NonNull IxtetoTextView textDlgContent,
      @NonNull IxtetoTextView textDlgTitle, @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.ivWarnToast = ivWarnToast;
    this.textDlgContent = textDlgContent;
    this.textDlgTitle = textDlgTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added by hand only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_personal_center_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterIconBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // A break leaves id at the first id not found: if iv_warn_toast is found but text_dlg_content
    // is not, the message names text_dlg_content and the later ids are never searched.
    missingId: {
      id = R.id.iv_warn_toast;
      ImageView ivWarnToast = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnToast == null) {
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

      id = R.id.tv_ok;
      IxtetoTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPersonalCenterIconBinding((LinearLayout) rootView, ivWarnToast,
          textDlgContent, textDlgTitle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
