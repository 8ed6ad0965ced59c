/*
 * Holds typed references to the top part of the dynamic mode layout: a title text view, a settings
 * image and a RelativeLayout close control. inflate reads that layout and passes its root to bind.
 * bind looks up the three children by id and either builds the instance around the root, cast to
 * ConstraintLayout, or throws naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonDynamicModeTopBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; its type depends on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView dynamicTitle;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final RelativeLayout missionBtnClose;

  /**
   * Only bind calls this, so the three children are known to be present in this root.
   */
  private CommonDynamicModeTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView dynamicTitle, @NonNull ImageView imageSetting,
      @NonNull RelativeLayout missionBtnClose) {
    this.rootView = rootView;
    this.dynamicTitle = dynamicTitle;
    this.imageSetting = imageSetting;
    this.missionBtnClose = missionBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDynamicModeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDynamicModeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false, so the returned view is the layout root that bind
    // casts, even when parent is given.
    View root = inflater.inflate(R.layout.common_dynamic_mode_top, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDynamicModeTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Breaking out skips the return and lands on the throw, carrying whichever id was last
    // assigned.
    missingId: {
      id = R.id.dynamic_title;
      IxtetoTextView dynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTitle == null) {
        break missingId;
      }

      // This id is camelCase in resources while its neighbours use underscores, so the reported
      // name for a missing settings image ends in id/imageSetting.
      id = R.id.imageSetting;
      ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      // If dynamic_title and imageSetting resolve but this container does not, id is
      // R.id.mission_btn_close at the break.
      id = R.id.mission_btn_close;
      RelativeLayout missionBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (missionBtnClose == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new CommonDynamicModeTopBinding((ConstraintLayout) rootView, dynamicTitle, imageSetting,
          missionBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
