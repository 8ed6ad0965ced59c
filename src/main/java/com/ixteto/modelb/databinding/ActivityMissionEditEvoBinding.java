/*
 * Binds the activity_mission_edit_evo layout, whose root is a RelativeLayout, to typed final
 * fields so callers need no findViewById calls of their own. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree, and bind looks up each required id in a
 * fixed order. Only when every id is found does bind build the object. Three fields hold binding
 * objects for included layouts rather than views; each is made by passing the included root to
 * that binding's own bind. A missing id ends binding with a NullPointerException naming it, so a
 * partly filled binding is never returned.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutCodec;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutMap;
import com.ixteto.modelb.view.newMissionEvo.setting.view.TaskSummaryInfoViewEvo;

public final class ActivityMissionEditEvoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was handed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout activityMainContent;

  @NonNull
  public final FrameLayout attitudeContainer;

  @NonNull
  public final FrameLayout fragmentAvoidanceContainer;

  @NonNull
  public final FrameLayout fragmentBottomContainer;

  @NonNull
  public final InterceptLayoutCodec fragmentCameraContainer;

  @NonNull
  public final FrameLayout fragmentCameraSettingContainer;

  @NonNull
  public final FrameLayout fragmentLeftContainer;

  @NonNull
  public final InterceptLayoutMap fragmentMapContainer;

  @NonNull
  public final FrameLayout fragmentMissionContainer;

  @NonNull
  public final FrameLayout fragmentRightContainer;

  @NonNull
  public final FrameLayout fragmentTopContainer;

  /**
   * The four guidelines only position other children inside the ConstraintLayout, yet bind still
   * requires each one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final RelativeLayout layoutMask;

  /**
   * Holds the binding built for the included map_control_tools layout, not the included root view.
   */
  @NonNull
  public final LayoutMapControlToolsEvoBinding mapControlTools;

  @NonNull
  public final ImageView missionEditCollapse;

  @NonNull
  public final TextView missionEditFlyBtn;

  @NonNull
  public final LayoutMissionEditToolsBinding missionEditTools;

  @NonNull
  public final LayoutMissionExecuteToolsEvoBinding missionExecuteTools;

  @NonNull
  public final TaskSummaryInfoViewEvo missionSummaryInfoView;

  @NonNull
  public final FrameLayout pluginsContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private ActivityMissionEditEvoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout activityMainContent, @NonNull FrameLayout attitudeContainer,
      @NonNull FrameLayout fragmentAvoidanceContainer,
      @NonNull FrameLayout fragmentBottomContainer,
      @NonNull InterceptLayoutCodec fragmentCameraContainer,
      @NonNull FrameLayout fragmentCameraSettingContainer,
      @NonNull FrameLayout fragmentLeftContainer, @NonNull InterceptLayoutMap fragmentMapContainer,
      @NonNull FrameLayout fragmentMissionContainer,
      @NonNull FrameLayout fragmentRightContainer, @NonNull FrameLayout fragmentTopContainer,
      @NonNull Guideline guideline13, @NonNull Guideline guideline15, @NonNull Guideline guideline34,
      @NonNull Guideline guideline5, @NonNull RelativeLayout layoutMask,
      @NonNull LayoutMapControlToolsEvoBinding mapControlTools,
      @NonNull ImageView missionEditCollapse, @NonNull TextView missionEditFlyBtn,
      @NonNull LayoutMissionEditToolsBinding missionEditTools,
      @NonNull LayoutMissionExecuteToolsEvoBinding missionExecuteTools,
      @NonNull TaskSummaryInfoViewEvo missionSummaryInfoView,
      @NonNull FrameLayout pluginsContainer) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.attitudeContainer = attitudeContainer;
    this.fragmentAvoidanceContainer = fragmentAvoidanceContainer;
    this.fragmentBottomContainer = fragmentBottomContainer;
    this.fragmentCameraContainer = fragmentCameraContainer;
    this.fragmentCameraSettingContainer = fragmentCameraSettingContainer;
    this.fragmentLeftContainer = fragmentLeftContainer;
    this.fragmentMapContainer = fragmentMapContainer;
    this.fragmentMissionContainer = fragmentMissionContainer;
    this.fragmentRightContainer = fragmentRightContainer;
    this.fragmentTopContainer = fragmentTopContainer;
    this.guideline13 = guideline13;
    this.guideline15 = guideline15;
    this.guideline34 = guideline34;
    this.guideline5 = guideline5;
    this.layoutMask = layoutMask;
    this.mapControlTools = mapControlTools;
    this.missionEditCollapse = missionEditCollapse;
    this.missionEditFlyBtn = missionEditFlyBtn;
    this.missionEditTools = missionEditTools;
    this.missionExecuteTools = missionExecuteTools;
    this.missionSummaryInfoView = missionSummaryInfoView;
    this.pluginsContainer = pluginsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are ignored and the root stays
   * detached until the caller adds getRoot(), for example through setContentView.
   */
  @NonNull
  public static ActivityMissionEditEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionEditEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root; passing parent
    // still lets it create layout params of the parent's type. With true it would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_mission_edit_evo, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as one already set by
   * setContentView, but rootView itself must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityMissionEditEvoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each step stores the id before looking it up, so at any break id names exactly the view that
    // was not found. When several are missing, the order of steps decides which one is reported.
    missingId: {
      id = R.id.activity_main_content;
      ConstraintLayout activityMainContent = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContent == null) {
        break missingId;
      }

      id = R.id.attitudeContainer;
      FrameLayout attitudeContainer = ViewBindings.findChildViewById(rootView, id);
      if (attitudeContainer == null) {
        break missingId;
      }

      id = R.id.fragment_avoidance_container;
      FrameLayout fragmentAvoidanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAvoidanceContainer == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_container;
      FrameLayout fragmentBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomContainer == null) {
        break missingId;
      }

      id = R.id.fragment_camera_container;
      // The lookup is generic, so the cast happens at this assignment: if the view under
      // fragment_camera_container is not an InterceptLayoutCodec, a ClassCastException is thrown
      // here rather than the missing-view error.
      InterceptLayoutCodec fragmentCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCameraContainer == null) {
        break missingId;
      }

      id = R.id.fragment_camera_setting_container;
      FrameLayout fragmentCameraSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCameraSettingContainer == null) {
        break missingId;
      }

      id = R.id.fragment_left_container;
      FrameLayout fragmentLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftContainer == null) {
        break missingId;
      }

      id = R.id.fragment_map_container;
      InterceptLayoutMap fragmentMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapContainer == null) {
        break missingId;
      }

      id = R.id.fragment_mission_container;
      FrameLayout fragmentMissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMissionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_right_container;
      FrameLayout fragmentRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightContainer == null) {
        break missingId;
      }

      id = R.id.fragment_top_container;
      FrameLayout fragmentTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTopContainer == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline34;
      Guideline guideline34 = ViewBindings.findChildViewById(rootView, id);
      if (guideline34 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      RelativeLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.map_control_tools;
      // Included layouts are looked up as a plain View because the field stores a binding object.
      // The null check comes before the child bind, so a missing include is reported under this
      // layout's id.
      View mapControlTools = ViewBindings.findChildViewById(rootView, id);
      if (mapControlTools == null) {
        break missingId;
      }
      // The included root found above is not kept; only the binding built from it reaches the
      // constructor.
      LayoutMapControlToolsEvoBinding binding_mapControlTools = LayoutMapControlToolsEvoBinding.bind(mapControlTools);

      id = R.id.mission_edit_collapse;
      ImageView missionEditCollapse = ViewBindings.findChildViewById(rootView, id);
      if (missionEditCollapse == null) {
        break missingId;
      }

      id = R.id.mission_edit_fly_btn;
      TextView missionEditFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionEditFlyBtn == null) {
        break missingId;
      }

      id = R.id.mission_edit_tools;
      View missionEditTools = ViewBindings.findChildViewById(rootView, id);
      if (missionEditTools == null) {
        break missingId;
      }
      LayoutMissionEditToolsBinding binding_missionEditTools = LayoutMissionEditToolsBinding.bind(missionEditTools);

      id = R.id.mission_execute_tools;
      View missionExecuteTools = ViewBindings.findChildViewById(rootView, id);
      if (missionExecuteTools == null) {
        break missingId;
      }
      LayoutMissionExecuteToolsEvoBinding binding_missionExecuteTools = LayoutMissionExecuteToolsEvoBinding.bind(missionExecuteTools);

      id = R.id.mission_summary_info_view;
      TaskSummaryInfoViewEvo missionSummaryInfoView = ViewBindings.findChildViewById(rootView, id);
      if (missionSummaryInfoView == null) {
        break missingId;
      }

      id = R.id.plugins_container;
      FrameLayout pluginsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pluginsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityMissionEditEvoBinding((RelativeLayout) rootView, activityMainContent,
          attitudeContainer, fragmentAvoidanceContainer, fragmentBottomContainer,
          fragmentCameraContainer, fragmentCameraSettingContainer, fragmentLeftContainer,
          fragmentMapContainer, fragmentMissionContainer, fragmentRightContainer,
          fragmentTopContainer, guideline13, guideline15, guideline34, guideline5, layoutMask,
          binding_mapControlTools, missionEditCollapse, missionEditFlyBtn, binding_missionEditTools,
          binding_missionExecuteTools, missionSummaryInfoView, pluginsContainer);
    }
    // Runs only after a break. getResourceName turns the int id into a name of the form
    // package:id/entry, for example ending in id/fragment_camera_container, and itself throws
    // Resources.NotFoundException for an id that is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of falling through keeps bind's @NonNull promise: it either returns a
    // complete binding or does not return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
