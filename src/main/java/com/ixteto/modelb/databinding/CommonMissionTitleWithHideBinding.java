/*
 * Binds the common_mission_title_with_hide layout, whose ConstraintLayout root holds two
 * IxtetoTextView children. Both inflate overloads end in bind, which finds common_hide and then
 * common_title. bind returns the holder, or throws a NullPointerException naming the first child
 * that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonMissionTitleWithHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields have the same view class, so swapping their IDs in the layout would still bind
   * without error; only the IDs decide which view lands in which field.
   */
  @NonNull
  public final IxtetoTextView commonHide;

  @NonNull
  public final IxtetoTextView commonTitle;

  private CommonMissionTitleWithHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView commonHide, @NonNull IxtetoTextView commonTitle) {
    this.rootView = rootView;
    this.commonHide = commonHide;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionTitleWithHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionTitleWithHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the returned root stays detached, even though the parent was
    // passed to the inflater; the caller must add getRoot() to a parent itself.
    View root = inflater.inflate(R.layout.common_mission_title_with_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionTitleWithHideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.common_hide;
      IxtetoTextView commonHide = ViewBindings.findChildViewById(rootView, id);
      if (commonHide == null) {
        break missingId;
      }

      id = R.id.common_title;
      IxtetoTextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      return new CommonMissionTitleWithHideBinding((ConstraintLayout) rootView, commonHide,
          commonTitle);
    }
    // Reached only by a break from the labeled block, so id here is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
