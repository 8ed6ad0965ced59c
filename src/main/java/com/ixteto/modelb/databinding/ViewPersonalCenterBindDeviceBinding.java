/*
 * Binds a layout of one Button and three NoMenuEditText fields under a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind. bind finds each view by id and
 * returns a holder, or throws NullPointerException naming the first missing id. Callers read the
 * public final fields, and getRoot gives the root layout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;

public final class ViewPersonalCenterBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmitBind;

  @NonNull
  public final NoMenuEditText etConfirmNewEmail;

  @NonNull
  public final NoMenuEditText etModifyReason;

  @NonNull
  public final NoMenuEditText etNewEmail;

  private ViewPersonalCenterBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitBind, @NonNull NoMenuEditText etConfirmNewEmail,
      @NonNull NoMenuEditText etModifyReason, @NonNull NoMenuEditText etNewEmail) {
    this.rootView = rootView;
    this.btnSubmitBind = btnSubmitBind;
    this.etConfirmNewEmail = etConfirmNewEmail;
    this.etModifyReason = etModifyReason;
    this.etNewEmail = etNewEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below does the attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_center_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterBindDeviceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // The labeled block lets all four null checks share the single error path below instead of
    // each throwing on its own.
    missingId: {
      id = R.id.btn_submit_bind;
      Button btnSubmitBind = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBind == null) {
        break missingId;
      }

      id = R.id.et_confirm_new_email;
      NoMenuEditText etConfirmNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewEmail == null) {
        break missingId;
      }

      id = R.id.et_modify_reason;
      NoMenuEditText etModifyReason = ViewBindings.findChildViewById(rootView, id);
      if (etModifyReason == null) {
        break missingId;
      }

      id = R.id.et_new_email;
      NoMenuEditText etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top view is a ConstraintLayout; otherwise it
      // throws ClassCastException.
      return new ViewPersonalCenterBindDeviceBinding((ConstraintLayout) rootView, btnSubmitBind,
          etConfirmNewEmail, etModifyReason, etNewEmail);
    }
    // getResourceName turns the int id into its full resource name, for example a name ending in
    // et_new_email if that field were the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
