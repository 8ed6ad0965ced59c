/*
 * Gives typed access to the views of the personal_center_common_layout layout: a Guideline, an
 * ImageView, a FrameLayout and an IxtetoTextView under a ConstraintLayout root. inflate builds the
 * tree, optionally attaches it to a parent, and always finishes with bind. bind looks up the four
 * ids in a fixed order and either returns a binding holding all of them or throws, naming the
 * first that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class PersonalCenterCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View like the others here, so it is looked up and required the same way; a
   * layout without it fails bind.
   */
  @NonNull
  public final Guideline guidelinePersonalCenterCommonLayoutTop;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final FrameLayout personalCenterContainer;

  @NonNull
  public final IxtetoTextView tvCommonTitle;

  /**
   * Private, so instances exist only after bind has found all four views; the fields are final and
   * never reassigned.
   */
  private PersonalCenterCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelinePersonalCenterCommonLayoutTop, @NonNull ImageView ivCommonBack,
      @NonNull FrameLayout personalCenterContainer, @NonNull IxtetoTextView tvCommonTitle) {
    this.rootView = rootView;
    this.guidelinePersonalCenterCommonLayoutTop = guidelinePersonalCenterCommonLayoutTop;
    this.ivCommonBack = ivCommonBack;
    this.personalCenterContainer = personalCenterContainer;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false: the root is not attached and gets no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true, addView below does
    // it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.personal_center_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup jump straight to the error path with id naming the view
    // that was missing.
    missingId: {
      id = R.id.guideline_personal_center_common_layout_top;
      Guideline guidelinePersonalCenterCommonLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePersonalCenterCommonLayoutTop == null) {
        break missingId;
      }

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

      id = R.id.tv_common_title;
      IxtetoTextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all lookups succeed.
      return new PersonalCenterCommonLayoutBinding((ConstraintLayout) rootView,
          guidelinePersonalCenterCommonLayoutTop, ivCommonBack, personalCenterContainer,
          tvCommonTitle);
    }
    // Reached only through a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
