/*
 * Binds the dialog_personal_center_rebind_device_succeed layout, a LinearLayout root with three
 * IxtetoTextView children, to typed final fields. inflate produces the root, and bind resolves the
 * children in order. bind constructs a binding only when all three are present and otherwise
 * throws with the missing id's name.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class DialogPersonalCenterRebindDeviceSucceedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxtetoTextView textDlgMsg;

  @NonNull
  public final IxtetoTextView tvCancel;

  @NonNull
  public final IxtetoTextView tvOk;

  private DialogPersonalCenterRebindDeviceSucceedBinding(@NonNull LinearLayout rootView,
      @NonNull IxtetoTextView textDlgMsg, @NonNull IxtetoTextView tvCancel,
      @NonNull IxtetoTextView tvOk) {
    this.rootView = rootView;
    this.textDlgMsg = textDlgMsg;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterRebindDeviceSucceedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used, so attaching and layout params are left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterRebindDeviceSucceedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root, not parent, must reach bind, so attachToRoot stays false and addView attaches
    // it afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_personal_center_rebind_device_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterRebindDeviceSucceedBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // If text_dlg_msg and tv_cancel are present but tv_ok is absent, id ends as R.id.tv_ok and
    // that name is reported.
    missingId: {
      id = R.id.text_dlg_msg;
      IxtetoTextView textDlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (textDlgMsg == null) {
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPersonalCenterRebindDeviceSucceedBinding((LinearLayout) rootView,
          textDlgMsg, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
