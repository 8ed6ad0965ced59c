/*
 * Wraps a mission layout whose ConstraintLayout root holds two FrameLayout containers, one for
 * content and one for a title. inflate produces the tree from the layout resource and calls bind.
 * bind requires both containers by id and otherwise throws with the first missing id's resource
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

public final class CommonMissionNotBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, a ViewGroup, so other views can be added into it; the same holds for
   * titleContainer.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout titleContainer;

  private CommonMissionNotBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionNotBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionNotBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater, so parent only supplies layout parameters; a true
    // attachToParent needs a non-null parent for the next step.
    View root = inflater.inflate(R.layout.common_mission_not_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionNotBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content_container is checked before title_container, so if both are missing the message
      // names content_container.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout.
      return new CommonMissionNotBottomBinding((ConstraintLayout) rootView, contentContainer,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
