/*
 * Wraps the inflated activity_aircraft layout in a holder with one typed, final reference per
 * required view, so callers reach each view without doing their own id lookups. Both inflate
 * overloads inflate the layout without attaching it, attach it themselves if asked, and pass the
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It resolves every
 * id in a fixed order and builds the instance through the private constructor. The root must be a
 * CustomDrawerView and every listed id must resolve; otherwise binding throws instead of leaving a
 * field null. Once built, the holder only stores references and does no further lookups.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutCodec;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutMap;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.ImageBackgroundSelected;
import com.ixteto.modelb.widget.StrokeTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Each public field is
 * set once at construction and holds the very view object found in the tree, so changes made
 * through a field show in the displayed layout.
 */
public final class ActivityAircraftBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot. drawerLayout below holds this same
   * object, because bind fills both from the one rootView argument.
   */
  @NonNull
  private final CustomDrawerView rootView;

  @NonNull
  public final ConstraintLayout activityMainContent;

  @NonNull
  public final FrameLayout attitudeContainer;

  @NonNull
  public final TextView cancelReturnBtn;

  @NonNull
  public final FragmentContainerView debugLayout;

  @NonNull
  public final StrokeTextView distance;

  @NonNull
  public final StrokeTextView distanceSpeed;

  /**
   * Not found by id: bind fills this by casting the root itself. It is therefore the instance
   * getRoot returns, and it can never be the view named in the missing-view error.
   */
  @NonNull
  public final CustomDrawerView drawerLayout;

  @NonNull
  public final ImageView droneStatusIcon;

  @NonNull
  public final FrameLayout droneStatusWarnContainer;

  @NonNull
  public final FrameLayout flSpeech;

  @NonNull
  public final RelativeLayout fplBt;

  @NonNull
  public final FrameLayout fragmentAvoidanceContainer;

  @NonNull
  public final FrameLayout fragmentBottomContainer;

  /**
   * Typed as the app's InterceptLayoutCodec, so the view under fragment_camera_container must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final InterceptLayoutCodec fragmentCameraContainer;

  @NonNull
  public final FrameLayout fragmentCameraSettingContainer;

  @NonNull
  public final FrameLayout fragmentLeftContainer;

  /**
   * Same type rule as the camera container, with InterceptLayoutMap as the required class.
   */
  @NonNull
  public final InterceptLayoutMap fragmentMapContainer;

  @NonNull
  public final FrameLayout fragmentMissionContainer;

  @NonNull
  public final FrameLayout fragmentRightContainer;

  @NonNull
  public final FrameLayout fragmentTopContainer;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final StrokeTextView height;

  @NonNull
  public final StrokeTextView heightSpeed;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgSpeech;

  @NonNull
  public final ImageBackgroundSelected ivCastLeftList;

  @NonNull
  public final ImageBackgroundSelected ivCastLightList;

  @NonNull
  public final ImageBackgroundSelected ivCastList;

  @NonNull
  public final ImageBackgroundSelected ivCastRightList;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMegaphone;

  @NonNull
  public final RelativeLayout layoutMask;

  @NonNull
  public final ConstraintLayout leftDrawerContainer;

  @NonNull
  public final LinearLayout llCastList;

  @NonNull
  public final FrameLayout pluginsContainer;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final ImageView warnCurrentIcon;

  @NonNull
  public final ImageView warnHistoryIcon;

  @NonNull
  public final LinearLayout warnStatusIconLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores the arguments; the parameter order matches the argument list in bind's return
   * statement.
   */
  private ActivityAircraftBinding(@NonNull CustomDrawerView rootView,
      @NonNull ConstraintLayout activityMainContent, @NonNull FrameLayout attitudeContainer,
      @NonNull TextView cancelReturnBtn, @NonNull FragmentContainerView debugLayout,
      @NonNull StrokeTextView distance, @NonNull StrokeTextView distanceSpeed,
      @NonNull CustomDrawerView drawerLayout, @NonNull ImageView droneStatusIcon,
      @NonNull FrameLayout droneStatusWarnContainer, @NonNull FrameLayout flSpeech,
      @NonNull RelativeLayout fplBt, @NonNull FrameLayout fragmentAvoidanceContainer,
      @NonNull FrameLayout fragmentBottomContainer,
      @NonNull InterceptLayoutCodec fragmentCameraContainer,
      @NonNull FrameLayout fragmentCameraSettingContainer,
      @NonNull FrameLayout fragmentLeftContainer, @NonNull InterceptLayoutMap fragmentMapContainer,
      @NonNull FrameLayout fragmentMissionContainer, @NonNull FrameLayout fragmentRightContainer,
      @NonNull FrameLayout fragmentTopContainer, @NonNull Guideline guideline13,
      @NonNull Guideline guideline15, @NonNull Guideline guideline34, @NonNull Guideline guideline5,
      @NonNull StrokeTextView height, @NonNull StrokeTextView heightSpeed, @NonNull ImageView img,
      @NonNull ImageView imgSpeech, @NonNull ImageBackgroundSelected ivCastLeftList,
      @NonNull ImageBackgroundSelected ivCastLightList,
      @NonNull ImageBackgroundSelected ivCastList,
      @NonNull ImageBackgroundSelected ivCastRightList, @NonNull ImageView ivLight,
      @NonNull ImageView ivMegaphone, @NonNull RelativeLayout layoutMask,
      @NonNull ConstraintLayout leftDrawerContainer, @NonNull LinearLayout llCastList,
      @NonNull FrameLayout pluginsContainer, @NonNull TextView tvLog,
      @NonNull ImageView warnCurrentIcon, @NonNull ImageView warnHistoryIcon,
      @NonNull LinearLayout warnStatusIconLayout) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.attitudeContainer = attitudeContainer;
    this.cancelReturnBtn = cancelReturnBtn;
    this.debugLayout = debugLayout;
    this.distance = distance;
    this.distanceSpeed = distanceSpeed;
    this.drawerLayout = drawerLayout;
    this.droneStatusIcon = droneStatusIcon;
    this.droneStatusWarnContainer = droneStatusWarnContainer;
    this.flSpeech = flSpeech;
    this.fplBt = fplBt;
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
    this.height = height;
    this.heightSpeed = heightSpeed;
    this.img = img;
    this.imgSpeech = imgSpeech;
    this.ivCastLeftList = ivCastLeftList;
    this.ivCastLightList = ivCastLightList;
    this.ivCastList = ivCastList;
    this.ivCastRightList = ivCastRightList;
    this.ivLight = ivLight;
    this.ivMegaphone = ivMegaphone;
    this.layoutMask = layoutMask;
    this.leftDrawerContainer = leftDrawerContainer;
    this.llCastList = llCastList;
    this.pluginsContainer = pluginsContainer;
    this.tvLog = tvLog;
    this.warnCurrentIcon = warnCurrentIcon;
    this.warnHistoryIcon = warnHistoryIcon;
    this.warnStatusIconLayout = warnStatusIconLayout;
  }

  /**
   * Narrows ViewBinding's View return type to CustomDrawerView, so callers can use that class's
   * methods without a cast.
   */
  @Override
  @NonNull
  public CustomDrawerView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToParent false, so the returned root is detached and the caller
   * must attach it.
   */
  @NonNull
  public static ActivityAircraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent then only supplies layout params,
    // and the returned view is this layout's own root rather than the parent. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_aircraft, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the tree is already in the parent here, so a failure in bind
    // leaves it attached.
    return bind(root);
  }

  /**
   * Resolves each required view by id in the order below and hands them all to the constructor.
   * The first id that does not resolve stops the walk and is reported by name. The argument must
   * be the root of an activity_aircraft tree, because it is cast to CustomDrawerView.
   */
  @NonNull
  public static ActivityAircraftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // A labeled block rather than a loop. Each successful lookup falls through to the next, and
    // only the return at the end leaves normally, so the code after the block runs only after a
    // break.
    missingId: {
      // Example: if activity_main_content is absent, id still holds R.id.activity_main_content at
      // the break, the message names that id, and no later id is looked up.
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

      id = R.id.cancel_return_btn;
      TextView cancelReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelReturnBtn == null) {
        break missingId;
      }

      id = R.id.debug_layout;
      FragmentContainerView debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      StrokeTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceSpeed;
      StrokeTextView distanceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (distanceSpeed == null) {
        break missingId;
      }

      // The root is cast only after six lookups. A root of another type, with those six views
      // present, fails here with ClassCastException before any later view is checked.
      CustomDrawerView drawerLayout = (CustomDrawerView) rootView;

      id = R.id.drone_status_icon;
      ImageView droneStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (droneStatusIcon == null) {
        break missingId;
      }

      id = R.id.drone_status_warn_container;
      FrameLayout droneStatusWarnContainer = ViewBindings.findChildViewById(rootView, id);
      if (droneStatusWarnContainer == null) {
        break missingId;
      }

      id = R.id.fl_speech;
      FrameLayout flSpeech = ViewBindings.findChildViewById(rootView, id);
      if (flSpeech == null) {
        break missingId;
      }

      id = R.id.fpl_bt;
      RelativeLayout fplBt = ViewBindings.findChildViewById(rootView, id);
      if (fplBt == null) {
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

      // A view of some other class under this id makes the generic lookup's implicit cast fail
      // with ClassCastException, not with the missing-view error.
      id = R.id.fragment_camera_container;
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

      // The four Guideline views are required like the visible ones. A layout edit that drops one
      // of these ids makes bind throw even if no code reads the field.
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

      id = R.id.height;
      StrokeTextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.heightSpeed;
      StrokeTextView heightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (heightSpeed == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgSpeech;
      ImageView imgSpeech = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeech == null) {
        break missingId;
      }

      id = R.id.iv_cast_left_list;
      ImageBackgroundSelected ivCastLeftList = ViewBindings.findChildViewById(rootView, id);
      if (ivCastLeftList == null) {
        break missingId;
      }

      id = R.id.iv_cast_light_list;
      ImageBackgroundSelected ivCastLightList = ViewBindings.findChildViewById(rootView, id);
      if (ivCastLightList == null) {
        break missingId;
      }

      id = R.id.iv_cast_list;
      ImageBackgroundSelected ivCastList = ViewBindings.findChildViewById(rootView, id);
      if (ivCastList == null) {
        break missingId;
      }

      id = R.id.iv_cast_right_list;
      ImageBackgroundSelected ivCastRightList = ViewBindings.findChildViewById(rootView, id);
      if (ivCastRightList == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_megaphone;
      ImageView ivMegaphone = ViewBindings.findChildViewById(rootView, id);
      if (ivMegaphone == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      RelativeLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.left_drawer_container;
      ConstraintLayout leftDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerContainer == null) {
        break missingId;
      }

      id = R.id.ll_cast_list;
      LinearLayout llCastList = ViewBindings.findChildViewById(rootView, id);
      if (llCastList == null) {
        break missingId;
      }

      id = R.id.plugins_container;
      FrameLayout pluginsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pluginsContainer == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.warn_current_icon;
      ImageView warnCurrentIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnCurrentIcon == null) {
        break missingId;
      }

      id = R.id.warn_history_icon;
      ImageView warnHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnHistoryIcon == null) {
        break missingId;
      }

      // Last of the 41 id lookups. Passing this check means every view was found, because
      // drawerLayout is the only field filled without a lookup.
      id = R.id.warn_status_icon_layout;
      LinearLayout warnStatusIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnStatusIconLayout == null) {
        break missingId;
      }

      // The cast of rootView cannot fail here, because the same cast already succeeded for
      // drawerLayout. The first two constructor arguments are therefore one object.
      return new ActivityAircraftBinding((CustomDrawerView) rootView, activityMainContent,
          attitudeContainer, cancelReturnBtn, debugLayout, distance, distanceSpeed, drawerLayout,
          droneStatusIcon, droneStatusWarnContainer, flSpeech, fplBt, fragmentAvoidanceContainer,
          fragmentBottomContainer, fragmentCameraContainer, fragmentCameraSettingContainer,
          fragmentLeftContainer, fragmentMapContainer, fragmentMissionContainer,
          fragmentRightContainer, fragmentTopContainer, guideline13, guideline15, guideline34,
          guideline5, height, heightSpeed, img, imgSpeech, ivCastLeftList, ivCastLightList,
          ivCastList, ivCastRightList, ivLight, ivMegaphone, layoutMask, leftDrawerContainer,
          llCastList, pluginsContainer, tvLog, warnCurrentIcon, warnHistoryIcon,
          warnStatusIconLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a failed bind must catch NullPointerException, the type thrown
    // here for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
