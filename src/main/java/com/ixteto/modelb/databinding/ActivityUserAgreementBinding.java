/*
 * Binds the activity_user_agreement layout: a ConstraintLayout root with agree and disagree text
 * views, a top image, a bottom LinearLayout, and a UserAgreementPageView. inflate builds the view
 * tree from the resource and gives its root to bind. bind looks up the five required children one
 * after another and returns a binding holding all of them. If any is missing, it throws instead,
 * so a returned binding never has a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.UserAgreementPageView;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disAgree;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final UserAgreementPageView userView;

  private ActivityUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agree, @NonNull TextView disAgree, @NonNull ImageView imgTop,
      @NonNull LinearLayout llBottom, @NonNull UserAgreementPageView userView) {
    this.rootView = rootView;
    this.agree = agree;
    this.disAgree = disAgree;
    this.imgTop = imgTop;
    this.llBottom = llBottom;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload forwards a null parent and no attaching, so the returned root is detached and
    // has no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false, and the addView below does the attaching.
    // That call needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for error reporting: agree, disAgree, img_top, ll_bottom, userView. With
    // img_top and userView both absent, the exception names img_top, because id is set to it and
    // the block exits before userView is tried.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disAgree;
      TextView disAgree = ViewBindings.findChildViewById(rootView, id);
      if (disAgree == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.userView;
      UserAgreementPageView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // Reached only with all five views found. The cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityUserAgreementBinding((ConstraintLayout) rootView, agree, disAgree, imgTop,
          llBottom, userView);
    }
    // id holds the resource id of the view whose lookup just failed, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
