/*
 * Turns the view_route_setting layout into one object whose typed, final fields point straight at
 * its route-setting widgets, so callers avoid repeated id lookups. The inflate methods build the
 * view tree from the layout resource and then pass its root to bind. Callers that already hold the
 * tree can call bind directly. bind looks up all twenty-three required children in a fixed order
 * and stops at the first one that is absent. It then throws with that id's resource name, and only
 * when every lookup succeeds does it reach the private constructor. The instance keeps the
 * references found at bind time and never looks them up again.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonEditCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.newMission.home.widget.RouteGimbalPitchView;

/**
 * Implementing ViewBinding lets generic code that only knows the interface reach the layout's top
 * view through getRoot.
 */
public final class ViewRouteSettingBinding implements ViewBinding {
  /**
   * Top view of the bound tree; bind casts the passed view to RelativeLayout, so a layout whose
   * root is another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public widget field is final and non-null, because the only way to construct this class
   * is through bind after all its lookups succeed.
   */
  @NonNull
  public final ImageView altitudeTypeSelectIcon;

  @NonNull
  public final ImageView cameraActionSelectIcon;

  @NonNull
  public final ImageView cameraParamIcon;

  @NonNull
  public final ImageView droneHeadingSelectIcon;

  @NonNull
  public final ImageView finishActionSelectIcon;

  @NonNull
  public final ImageView gimbalPitchSelectIcon;

  @NonNull
  public final ImageView heightSelectIcon;

  @NonNull
  public final ImageView lossActionSelectIcon;

  @NonNull
  public final EditText missionNameEdit;

  /**
   * Declared as the custom cell class; the generic lookup in bind casts to this type, so a view of
   * another class under that id throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final CommonSpinnerCell routeSettingAltitudeItem;

  @NonNull
  public final CommonSpinnerCell routeSettingCameraActionItem;

  @NonNull
  public final CommonEditCell routeSettingCameraParamItem;

  @NonNull
  public final TextView routeSettingCancelBtn;

  @NonNull
  public final CommonSpinnerCell routeSettingFinishActionItem;

  @NonNull
  public final CommonSpinnerCell routeSettingHeadingItem;

  @NonNull
  public final CommonEditCell routeSettingHeightItem;

  @NonNull
  public final CommonSpinnerCell routeSettingLossActionItem;

  @NonNull
  public final TextView routeSettingOkBtn;

  @NonNull
  public final RouteGimbalPitchView routeSettingPitchItem;

  @NonNull
  public final CommonEditCell routeSettingSpeedItem;

  @NonNull
  public final CommonSpinnerCell routeSettingWeatherActionItem;

  @NonNull
  public final ImageView speedSelectIcon;

  @NonNull
  public final ImageView weatherModelSelectIcon;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null;
   * the arguments are stored as given, with no copying or checks.
   */
  private ViewRouteSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView altitudeTypeSelectIcon, @NonNull ImageView cameraActionSelectIcon,
      @NonNull ImageView cameraParamIcon, @NonNull ImageView droneHeadingSelectIcon,
      @NonNull ImageView finishActionSelectIcon, @NonNull ImageView gimbalPitchSelectIcon,
      @NonNull ImageView heightSelectIcon, @NonNull ImageView lossActionSelectIcon,
      @NonNull EditText missionNameEdit, @NonNull CommonSpinnerCell routeSettingAltitudeItem,
      @NonNull CommonSpinnerCell routeSettingCameraActionItem,
      @NonNull CommonEditCell routeSettingCameraParamItem, @NonNull TextView routeSettingCancelBtn,
      @NonNull CommonSpinnerCell routeSettingFinishActionItem,
      @NonNull CommonSpinnerCell routeSettingHeadingItem,
      @NonNull CommonEditCell routeSettingHeightItem,
      @NonNull CommonSpinnerCell routeSettingLossActionItem, @NonNull TextView routeSettingOkBtn,
      @NonNull RouteGimbalPitchView routeSettingPitchItem,
      @NonNull CommonEditCell routeSettingSpeedItem,
      @NonNull CommonSpinnerCell routeSettingWeatherActionItem, @NonNull ImageView speedSelectIcon,
      @NonNull ImageView weatherModelSelectIcon) {
    this.rootView = rootView;
    this.altitudeTypeSelectIcon = altitudeTypeSelectIcon;
    this.cameraActionSelectIcon = cameraActionSelectIcon;
    this.cameraParamIcon = cameraParamIcon;
    this.droneHeadingSelectIcon = droneHeadingSelectIcon;
    this.finishActionSelectIcon = finishActionSelectIcon;
    this.gimbalPitchSelectIcon = gimbalPitchSelectIcon;
    this.heightSelectIcon = heightSelectIcon;
    this.lossActionSelectIcon = lossActionSelectIcon;
    this.missionNameEdit = missionNameEdit;
    this.routeSettingAltitudeItem = routeSettingAltitudeItem;
    this.routeSettingCameraActionItem = routeSettingCameraActionItem;
    this.routeSettingCameraParamItem = routeSettingCameraParamItem;
    this.routeSettingCancelBtn = routeSettingCancelBtn;
    this.routeSettingFinishActionItem = routeSettingFinishActionItem;
    this.routeSettingHeadingItem = routeSettingHeadingItem;
    this.routeSettingHeightItem = routeSettingHeightItem;
    this.routeSettingLossActionItem = routeSettingLossActionItem;
    this.routeSettingOkBtn = routeSettingOkBtn;
    this.routeSettingPitchItem = routeSettingPitchItem;
    this.routeSettingSpeedItem = routeSettingSpeedItem;
    this.routeSettingWeatherActionItem = routeSettingWeatherActionItem;
    this.speedSelectIcon = speedSelectIcon;
    this.weatherModelSelectIcon = weatherModelSelectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view on each call, the one bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewRouteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_ attributes have no parent to build
    // LayoutParams against, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRouteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false even when attaching is wanted; passing the
    // parent still lets the inflater build the root's LayoutParams, and the root itself, not the
    // parent, stays the value handed to bind.
    View root = inflater.inflate(R.layout.view_route_setting, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout lacking any required id throws here, after
    // the view has already been added to the parent when attaching.
    return bind(root);
  }

  @NonNull
  public static ViewRouteSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // error path with id still holding the id that failed; for example, if only mission_name_edit
    // is absent, the first eight lookups succeed, id is left at R.id.mission_name_edit, and the
    // message names that resource.
    missingId: {
      id = R.id.altitude_type_select_icon;
      // findChildViewById searches the views under rootView for the id; a null result means no
      // descendant carries it, and that is the only case that breaks out.
      ImageView altitudeTypeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTypeSelectIcon == null) {
        break missingId;
      }

      id = R.id.camera_action_select_icon;
      ImageView cameraActionSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionSelectIcon == null) {
        break missingId;
      }

      id = R.id.camera_param_icon;
      ImageView cameraParamIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraParamIcon == null) {
        break missingId;
      }

      id = R.id.drone_heading_select_icon;
      ImageView droneHeadingSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (droneHeadingSelectIcon == null) {
        break missingId;
      }

      id = R.id.finish_action_select_icon;
      ImageView finishActionSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishActionSelectIcon == null) {
        break missingId;
      }

      id = R.id.gimbal_pitch_select_icon;
      ImageView gimbalPitchSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (gimbalPitchSelectIcon == null) {
        break missingId;
      }

      id = R.id.height_select_icon;
      ImageView heightSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (heightSelectIcon == null) {
        break missingId;
      }

      id = R.id.loss_action_select_icon;
      ImageView lossActionSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (lossActionSelectIcon == null) {
        break missingId;
      }

      id = R.id.mission_name_edit;
      EditText missionNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (missionNameEdit == null) {
        break missingId;
      }

      id = R.id.route_setting_altitude_item;
      // The target type comes from the declared variable through generic inference; a view of the
      // wrong class at this id fails the cast with ClassCastException rather than reading as
      // missing.
      CommonSpinnerCell routeSettingAltitudeItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingAltitudeItem == null) {
        break missingId;
      }

      id = R.id.route_setting_camera_action_item;
      CommonSpinnerCell routeSettingCameraActionItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingCameraActionItem == null) {
        break missingId;
      }

      id = R.id.route_setting_camera_param_item;
      CommonEditCell routeSettingCameraParamItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingCameraParamItem == null) {
        break missingId;
      }

      id = R.id.route_setting_cancel_btn;
      TextView routeSettingCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingCancelBtn == null) {
        break missingId;
      }

      id = R.id.route_setting_finish_action_item;
      CommonSpinnerCell routeSettingFinishActionItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingFinishActionItem == null) {
        break missingId;
      }

      id = R.id.route_setting_heading_item;
      CommonSpinnerCell routeSettingHeadingItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingHeadingItem == null) {
        break missingId;
      }

      id = R.id.route_setting_height_item;
      CommonEditCell routeSettingHeightItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingHeightItem == null) {
        break missingId;
      }

      id = R.id.route_setting_loss_action_item;
      CommonSpinnerCell routeSettingLossActionItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingLossActionItem == null) {
        break missingId;
      }

      id = R.id.route_setting_ok_btn;
      TextView routeSettingOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingOkBtn == null) {
        break missingId;
      }

      id = R.id.route_setting_pitch_item;
      // The pitch item is the one custom view of its own kind here, so the layout must declare
      // exactly this class under route_setting_pitch_item.
      RouteGimbalPitchView routeSettingPitchItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingPitchItem == null) {
        break missingId;
      }

      id = R.id.route_setting_speed_item;
      CommonEditCell routeSettingSpeedItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingSpeedItem == null) {
        break missingId;
      }

      id = R.id.route_setting_weather_action_item;
      CommonSpinnerCell routeSettingWeatherActionItem = ViewBindings.findChildViewById(rootView, id);
      if (routeSettingWeatherActionItem == null) {
        break missingId;
      }

      id = R.id.speed_select_icon;
      ImageView speedSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedSelectIcon == null) {
        break missingId;
      }

      id = R.id.weather_model_select_icon;
      ImageView weatherModelSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherModelSelectIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the cast of rootView happens
      // here, after the lookups, so a non-RelativeLayout root that has all children still fails at
      // this point.
      return new ViewRouteSettingBinding((RelativeLayout) rootView, altitudeTypeSelectIcon,
          cameraActionSelectIcon, cameraParamIcon, droneHeadingSelectIcon, finishActionSelectIcon,
          gimbalPitchSelectIcon, heightSelectIcon, lossActionSelectIcon, missionNameEdit,
          routeSettingAltitudeItem, routeSettingCameraActionItem, routeSettingCameraParamItem,
          routeSettingCancelBtn, routeSettingFinishActionItem, routeSettingHeadingItem,
          routeSettingHeightItem, routeSettingLossActionItem, routeSettingOkBtn,
          routeSettingPitchItem, routeSettingSpeedItem, routeSettingWeatherActionItem,
          speedSelectIcon, weatherModelSelectIcon);
    }
    // Converts the int id into its full resource name for the message; this relies on the id
    // belonging to the resources reachable from rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing id's resource name tells the caller which
    // required view the layout lacks, since no binding is returned at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
