/*
 * Binds the popupwindow_mission_guidance layout. Its RelativeLayout root holds a ViewPager, a
 * CircleIndicator, text titles, an exit image and two plain divider Views. inflate creates the
 * tree and calls bind, which resolves all nine children by id in their declared order. The first
 * failed lookup aborts with an exception naming that id; otherwise the private constructor stores
 * every view in a final field.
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
import androidx.viewpager.widget.ViewPager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class PopupwindowMissionGuidanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class for bottom_container
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final IxtetoTextView bottomLeftTitle;

  @NonNull
  public final IxtetoTextView bottomRightTitle;

  /**
   * The assignment in bind requires a ViewPager at content_container; a view of another class
   * throws ClassCastException there.
   */
  @NonNull
  public final ViewPager contentContainer;

  @NonNull
  public final ImageView ivMissionGuidanceExit;

  /**
   * Typed only as View, so any view class satisfies this lookup and no cast can fail; only a
   * missing id can.
   */
  @NonNull
  public final View missionGuidanceBottomDivider;

  /**
   * The project's CircleIndicator; the layout element must be that class or a subclass.
   */
  @NonNull
  public final CircleIndicator missionIndicator;

  @NonNull
  public final IxtetoTextView tvMissionGuidanceTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the views bind has already checked and assigns them without further checks.
   */
  private PopupwindowMissionGuidanceBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull IxtetoTextView bottomLeftTitle,
      @NonNull IxtetoTextView bottomRightTitle, @NonNull ViewPager contentContainer,
      @NonNull ImageView ivMissionGuidanceExit, @NonNull View missionGuidanceBottomDivider,
      @NonNull CircleIndicator missionIndicator, @NonNull IxtetoTextView tvMissionGuidanceTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLeftTitle = bottomLeftTitle;
    this.bottomRightTitle = bottomRightTitle;
    this.contentContainer = contentContainer;
    this.ivMissionGuidanceExit = ivMissionGuidanceExit;
    this.missionGuidanceBottomDivider = missionGuidanceBottomDivider;
    this.missionIndicator = missionIndicator;
    this.tvMissionGuidanceTitle = tvMissionGuidanceTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as its argument.
    return rootView;
  }

  @NonNull
  public static PopupwindowMissionGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMissionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. The view is added explicitly below when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_mission_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMissionGuidanceBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // bottom_container is checked first and view_divider last, so a layout missing both reports
    // bottom_container.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_left_title;
      IxtetoTextView bottomLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftTitle == null) {
        break missingId;
      }

      id = R.id.bottom_right_title;
      IxtetoTextView bottomRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTitle == null) {
        break missingId;
      }

      id = R.id.content_container;
      ViewPager contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_mission_guidance_exit;
      ImageView ivMissionGuidanceExit = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionGuidanceExit == null) {
        break missingId;
      }

      id = R.id.mission_guidance_bottom_divider;
      // A lookup typed as plain View still fails when no child carries the id.
      View missionGuidanceBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (missionGuidanceBottomDivider == null) {
        break missingId;
      }

      id = R.id.mission_indicator;
      CircleIndicator missionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (missionIndicator == null) {
        break missingId;
      }

      id = R.id.tv_mission_guidance_title;
      IxtetoTextView tvMissionGuidanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionGuidanceTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The root cast throws
      // ClassCastException if the top element is not a RelativeLayout.
      return new PopupwindowMissionGuidanceBinding((RelativeLayout) rootView, bottomContainer,
          bottomLeftTitle, bottomRightTitle, contentContainer, ivMissionGuidanceExit,
          missionGuidanceBottomDivider, missionIndicator, tvMissionGuidanceTitle, viewDivider);
    }
    // Converts the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
