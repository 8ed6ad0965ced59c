/*
 * Gives typed access to the views of R.layout.view_personal_center_user_info_name: a Button, a
 * NoMenuEditText, an ImageView and a RelativeLayout. The inflate overloads create the tree and
 * pass its root to bind. bind checks the four children in order and builds the binding only if
 * each one is present. A missing child ends binding with a NullPointerException that names its id.
 * The root must be a ConstraintLayout, and the fields are final once bound.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;

public final class ViewPersonalCenterUserInfoNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final NoMenuEditText etUsername;

  @NonNull
  public final ImageView imageDis;

  @NonNull
  public final RelativeLayout rlLimit;

  /**
   * Private constructor: bind is the single entry point and guarantees none of the four children
   * is null.
   */
  private ViewPersonalCenterUserInfoNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull NoMenuEditText etUsername, @NonNull ImageView imageDis,
      @NonNull RelativeLayout rlLimit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etUsername = etUsername;
    this.imageDis = imageDis;
    this.rlLimit = rlLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterUserInfoNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterUserInfoNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only contributes layout params. A null parent with
    // attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.view_personal_center_user_info_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterUserInfoNameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run btn_submit, et_username, image_dis, rl_limit. If only rl_limit is missing, the
    // first three succeed, id is left at R.id.rl_limit, and that name appears in the message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_username;
      NoMenuEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.image_dis;
      ImageView imageDis = ViewBindings.findChildViewById(rootView, id);
      if (imageDis == null) {
        break missingId;
      }

      id = R.id.rl_limit;
      RelativeLayout rlLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlLimit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new ViewPersonalCenterUserInfoNameBinding((ConstraintLayout) rootView, btnSubmit,
          etUsername, imageDis, rlLimit);
    }
    // Falls through to here only by a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
