/*
 * Binds the activity_mission_list layout, whose root is a ConstraintLayout, to typed final fields
 * for its title, close control, list and sticky header container. A caller either calls inflate,
 * which builds the tree and passes it to bind, or calls bind directly on a tree built elsewhere.
 * bind checks five ids in a fixed order and returns an instance only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

public final class ActivityMissionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missionFlyTitle;

  @NonNull
  public final ImageView missionFlyTitleImg;

  /**
   * Although named like an image, this is a RelativeLayout, so code that treats it as an ImageView
   * will not compile against this field.
   */
  @NonNull
  public final RelativeLayout missionListCloseImg;

  @NonNull
  public final RecyclerView missionListRecycler;

  /**
   * The lookup assigns to the grouped-adapter library's StickyHeaderLayout, so a view with this id
   * of any other class fails with ClassCastException inside bind.
   */
  @NonNull
  public final StickyHeaderLayout stickyLayout;

  private ActivityMissionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missionFlyTitle, @NonNull ImageView missionFlyTitleImg,
      @NonNull RelativeLayout missionListCloseImg, @NonNull RecyclerView missionListRecycler,
      @NonNull StickyHeaderLayout stickyLayout) {
    this.rootView = rootView;
    this.missionFlyTitle = missionFlyTitle;
    this.missionFlyTitleImg = missionFlyTitleImg;
    this.missionListCloseImg = missionListCloseImg;
    this.missionListRecycler = missionListRecycler;
    this.stickyLayout = stickyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // parent only supplies layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that was not found;
    // for example, a missing recycler reports mission_list_recycler, not sticky_layout.
    missingId: {
      id = R.id.mission_fly_title;
      TextView missionFlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionFlyTitle == null) {
        break missingId;
      }

      id = R.id.mission_fly_title_img;
      ImageView missionFlyTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (missionFlyTitleImg == null) {
        break missingId;
      }

      id = R.id.mission_list_close_img;
      RelativeLayout missionListCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (missionListCloseImg == null) {
        break missingId;
      }

      id = R.id.mission_list_recycler;
      RecyclerView missionListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (missionListRecycler == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      StickyHeaderLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a ConstraintLayout.
      return new ActivityMissionListBinding((ConstraintLayout) rootView, missionFlyTitle,
          missionFlyTitleImg, missionListCloseImg, missionListRecycler, stickyLayout);
    }
    // Converts the numeric id to its resource name only on failure, so a successful bind never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
