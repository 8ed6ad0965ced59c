/*
 * Binds the activity_add_home_point layout, rooted at a RelativeLayout, to typed views including
 * two custom widgets and a fragment container. inflate creates the tree and calls bind. bind
 * resolves four children by ID in order and stops at the first one missing, throwing with its
 * resource name. drawerLayout is not looked up: it is the root itself, so the same object backs
 * both getRoot and that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.AddHomePointView;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;

public final class ActivityAddHomePointBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout. It is the same instance stored in drawerLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddHomePointView addHomePointView;

  @NonNull
  public final CreateProjectView createProjectView;

  /**
   * Holds the root view, not a child, so it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentMissionContainer;

  @NonNull
  public final ImageView ivActivityAddHomePointBack;

  /**
   * Only bind constructs instances, after every looked-up child has been confirmed present.
   */
  private ActivityAddHomePointBinding(@NonNull RelativeLayout rootView,
      @NonNull AddHomePointView addHomePointView,
      @NonNull CreateProjectView createProjectView, @NonNull RelativeLayout drawerLayout,
      @NonNull FrameLayout fragmentMissionContainer, @NonNull ImageView ivActivityAddHomePointBack) {
    this.rootView = rootView;
    this.addHomePointView = addHomePointView;
    this.createProjectView = createProjectView;
    this.drawerLayout = drawerLayout;
    this.fragmentMissionContainer = fragmentMissionContainer;
    this.ivActivityAddHomePointBack = ivActivityAddHomePointBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHomePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHomePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is passed, but attaching happens only through the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_home_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHomePointBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The stored id always names the most recent lookup, so after a break it identifies the
    // missing view. If add_home_point_view is absent, the block exits immediately and the later
    // three lookups are skipped.
    missingId: {
      id = R.id.add_home_point_view;
      AddHomePointView addHomePointView = ViewBindings.findChildViewById(rootView, id);
      if (addHomePointView == null) {
        break missingId;
      }

      id = R.id.create_project_view;
      CreateProjectView createProjectView = ViewBindings.findChildViewById(rootView, id);
      if (createProjectView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a child lookup, so there is no null check. This
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.fragment_mission_container;
      FrameLayout fragmentMissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMissionContainer == null) {
        break missingId;
      }

      id = R.id.iv_activity_add_home_point_back;
      ImageView ivActivityAddHomePointBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityAddHomePointBack == null) {
        break missingId;
      }

      // Every child was found, and the root is passed twice: once as rootView and once as
      // drawerLayout.
      return new ActivityAddHomePointBinding((RelativeLayout) rootView, addHomePointView,
          createProjectView, drawerLayout, fragmentMissionContainer, ivActivityAddHomePointBack);
    }
    // Turns the failed ID into its package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
