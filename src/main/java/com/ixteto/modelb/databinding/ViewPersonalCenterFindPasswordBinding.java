/*
 * Binds a layout with a Button and a NoMenuEditText under a ConstraintLayout root. inflate builds
 * R.layout.view_personal_center_find_password and passes the root to bind. bind finds
 * btn_send_email, then et_email, and wraps both with the root, or throws NullPointerException
 * naming whichever it failed on first.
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

public final class ViewPersonalCenterFindPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final NoMenuEditText etEmail;

  /**
   * Private, so a holder exists only when both views are present.
   */
  private ViewPersonalCenterFindPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendEmail, @NonNull NoMenuEditText etEmail) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_center_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterFindPasswordBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // If both views were absent, only btn_send_email is reported, since the search breaks before
    // et_email is tried.
    missingId: {
      id = R.id.btn_send_email;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      NoMenuEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // All three references are stored as found; nothing is configured on the views here.
      return new ViewPersonalCenterFindPasswordBinding((ConstraintLayout) rootView, btnSendEmail,
          etEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
