/*
 * Gives typed access to the views of R.layout.view_personal_center_user_agreement: the back
 * ImageView, the top RelativeLayout, two IxtetoTextView fields and the LinearLayout container.
 * Both inflate overloads end in bind. bind finds each required child by id and either builds an
 * instance holding all of them or throws, naming the first id it could not find. The root must be
 * a ConstraintLayout. Every field is final, so an instance always points at the tree it was bound
 * to.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewPersonalCenterUserAgreementBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns this same final reference on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final IxtetoTextView tvLogout;

  @NonNull
  public final IxtetoTextView tvTitle;

  @NonNull
  public final LinearLayout webViewContainer;

  /**
   * Private so that instances come only from bind, after every child has passed its null check.
   */
  private ViewPersonalCenterUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout topContainer,
      @NonNull IxtetoTextView tvLogout, @NonNull IxtetoTextView tvTitle,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.topContainer = topContainer;
    this.tvLogout = tvLogout;
    this.tvTitle = tvTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false gives the root no parent layout params, and it stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterUserAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout params while
    // this method decides about attaching itself. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_personal_center_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterUserAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step writes id before its lookup, so on a break id names the view that failed. If
    // tv_title and web_view_container are both missing, tv_title is checked first and is the one
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      IxtetoTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IxtetoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewPersonalCenterUserAgreementBinding((ConstraintLayout) rootView, ivBack,
          topContainer, tvLogout, tvTitle, webViewContainer);
    }
    // Turns the numeric id into its resource name so the exception message reads as a layout
    // entry, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
