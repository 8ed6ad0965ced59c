/*
 * Binds the mission_setting_image_display_item layout: a ConstraintLayout root with two
 * IxtetoTextView children and one ImageView. inflate builds the view tree and defers to bind,
 * which resolves bottom_summary, imageView and title_tips in that order and throws on the first
 * one absent, so a returned binding always has all three fields set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class MissionSettingImageDisplayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView bottomSummary;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final IxtetoTextView titleTips;

  private MissionSettingImageDisplayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView bottomSummary, @NonNull ImageView imageView,
      @NonNull IxtetoTextView titleTips) {
    this.rootView = rootView;
    this.bottomSummary = bottomSummary;
    this.imageView = imageView;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSettingImageDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSettingImageDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is false even when attaching, because the root is added to
    // parent explicitly below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mission_setting_image_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSettingImageDisplayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_summary;
      IxtetoTextView bottomSummary = ViewBindings.findChildViewById(rootView, id);
      if (bottomSummary == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The found view is assigned to ImageView without a check, so a view of another type under
      // this id fails with ClassCastException rather than the missing-view exception.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_tips;
      IxtetoTextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      return new MissionSettingImageDisplayItemBinding((ConstraintLayout) rootView, bottomSummary,
          imageView, titleTips);
    }
    // Example: if imageView and title_tips are both absent, id is imageView's here, since the
    // break happened before title_tips was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
