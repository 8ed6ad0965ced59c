/*
 * Binds a container layout of four required children, two FrameLayout slots, a ScrollView and a
 * divider View, beneath a ConstraintLayout root. inflate creates the layout and delegates to bind,
 * which either returns a binding with every field set or throws naming the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentMissionContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final View titleDivider;

  /**
   * Only bind reaches this constructor, after all four lookups succeeded.
   */
  private FragmentMissionContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull ScrollView contentContainer,
      @NonNull FrameLayout titleContainer, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.titleContainer = titleContainer;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_mission_container, parent, false);
    // Needs a non-null parent when true. The root is added before bind validates its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which ID is reported: with both title_container and title_divider missing,
    // id stops at title_container.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMissionContainerBinding((ConstraintLayout) rootView, bottomContainer,
          contentContainer, titleContainer, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
