/*
 * Gives typed access to the single FrameLayout in the personal_center_login_register_layout layout
 * under a ConstraintLayout root. inflate creates the tree and bind checks that the FrameLayout is
 * present. bind then returns an immutable binding, or throws with the missing view's resource
 * name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class PersonalCenterLoginRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout personalCenterLoginRegisterContainer;

  /**
   * Private; only bind calls it, after confirming the container exists.
   */
  private PersonalCenterLoginRegisterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout personalCenterLoginRegisterContainer) {
    this.rootView = rootView;
    this.personalCenterLoginRegisterContainer = personalCenterLoginRegisterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterLoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterLoginRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_center_login_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterLoginRegisterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup sits in the labeled block, but it keeps the same break-to-error path, and id
    // is set before the only possible failure.
    missingId: {
      id = R.id.personal_center_login_register_container;
      FrameLayout personalCenterLoginRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterLoginRegisterContainer == null) {
        break missingId;
      }

      return new PersonalCenterLoginRegisterLayoutBinding((ConstraintLayout) rootView,
          personalCenterLoginRegisterContainer);
    }
    // Gets here only when the container is missing, and reports its resource name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
