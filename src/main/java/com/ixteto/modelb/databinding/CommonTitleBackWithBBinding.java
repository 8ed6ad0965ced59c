/*
 * Binds the common_title_back_with_b layout, a ConstraintLayout root with a click area view and a
 * back icon. bind resolves back_click_area and then mission_back_icon and returns the holder. If
 * either is absent, it throws a NullPointerException naming the first ID it could not find.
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

public final class CommonTitleBackWithBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind requires only that a view with this ID is present, whatever its
   * class.
   */
  @NonNull
  public final View backClickArea;

  @NonNull
  public final ImageView missionBackIcon;

  private CommonTitleBackWithBBinding(@NonNull ConstraintLayout rootView, @NonNull View backClickArea,
      @NonNull ImageView missionBackIcon) {
    this.rootView = rootView;
    this.backClickArea = backClickArea;
    this.missionBackIcon = missionBackIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBackWithBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBackWithBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is left to the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_title_back_with_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBackWithBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the failure path below can report exactly which of the
    // two children was absent.
    missingId: {
      id = R.id.back_click_area;
      View backClickArea = ViewBindings.findChildViewById(rootView, id);
      if (backClickArea == null) {
        break missingId;
      }

      id = R.id.mission_back_icon;
      ImageView missionBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionBackIcon == null) {
        break missingId;
      }

      return new CommonTitleBackWithBBinding((ConstraintLayout) rootView, backClickArea,
          missionBackIcon);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
