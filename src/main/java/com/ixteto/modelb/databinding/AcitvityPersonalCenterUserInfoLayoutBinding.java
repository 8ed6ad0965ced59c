/*
 * Binds the views of the acitvity_personal_center_user_info_layout resource to typed final fields,
 * so callers reach them without doing their own id lookups. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up seven required views by id. If one is absent, it
 * throws a NullPointerException naming the first one it could not find; otherwise it hands them to
 * the private constructor. The root must be a ConstraintLayout, because bind casts it before
 * storing it for getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.QuickIndexBar;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class AcitvityPersonalCenterUserInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final FrameLayout personalCenterContainer;

  /**
   * Typed as QuickIndexBar, so the view with id quick_index_bar must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QuickIndexBar quickIndexBar;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final IxtetoTextView tvCommonTitle;

  @NonNull
  public final IxtetoTextView tvLogout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewPersonalCenterMask;

  /**
   * bind is the only caller, and it passes only views it has checked for null, so every public
   * field is set once and is never null.
   */
  private AcitvityPersonalCenterUserInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCommonBack, @NonNull FrameLayout personalCenterContainer,
      @NonNull QuickIndexBar quickIndexBar, @NonNull RelativeLayout topContainer,
      @NonNull IxtetoTextView tvCommonTitle, @NonNull IxtetoTextView tvLogout,
      @NonNull View viewPersonalCenterMask) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.personalCenterContainer = personalCenterContainer;
    this.quickIndexBar = quickIndexBar;
    this.topContainer = topContainer;
    this.tvCommonTitle = tvCommonTitle;
    this.tvLogout = tvLogout;
    this.viewPersonalCenterMask = viewPersonalCenterMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvityPersonalCenterUserInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvityPersonalCenterUserInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params for the root without
    // adding it. That way inflate returns the root itself, and the attach happens just below.
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.acitvity_personal_center_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvityPersonalCenterUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_common_back is found but personal_center_container is not, the second break
    // fires while id still holds R.id.personal_center_container, so that is the name reported.
    missingId: {
      id = R.id.iv_common_back;
      ImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.personal_center_container;
      FrameLayout personalCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterContainer == null) {
        break missingId;
      }

      id = R.id.quick_index_bar;
      QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      IxtetoTextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      IxtetoTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.view_personal_center_mask;
      View viewPersonalCenterMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalCenterMask == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new AcitvityPersonalCenterUserInfoLayoutBinding((ConstraintLayout) rootView,
          ivCommonBack, personalCenterContainer, quickIndexBar, topContainer, tvCommonTitle,
          tvLogout, viewPersonalCenterMask);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
