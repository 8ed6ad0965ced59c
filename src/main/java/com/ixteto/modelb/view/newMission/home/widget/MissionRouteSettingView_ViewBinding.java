/*
 * Wires a MissionRouteSettingView to the views of its route-setting form and routes their clicks
 * back into it. The constructor finds each view by ID under a source view and stores it in the
 * target's fields. Eight icons share one click handler, onSelectIconClick, which receives the
 * clicked view, while the OK and Cancel buttons each call their own handler with no argument.
 * Every view given a listener is also kept in a private field so unbind can detach it. unbind
 * clears the target's fields and those listeners, and it can run only once.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonEditCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public class MissionRouteSettingView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MissionRouteSettingView target;

  /**
   * Kept only so unbind can remove this icon's click listener. The nine view fields below serve
   * the same purpose for their own views.
   */
  private View heightIconView;

  private View speedIconView;

  private View lossActionIconView;

  private View altitudeTypeIconView;

  private View finishActionIconView;

  private View droneHeadingIconView;

  private View cameraActionIconView;

  private View pitchIconView;

  private View okBtnView;

  private View cancelBtnView;

  public MissionRouteSettingView_ViewBinding(MissionRouteSettingView target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listeners capture it. They keep calling into the view
   * until unbind removes them.
   */
  public MissionRouteSettingView_ViewBinding(final MissionRouteSettingView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View so the same reference
    // can be cast into the target field, stored for unbind, and given a listener.
    View view;
    // Views with no click handler are found and type-checked in a single call. A missing ID or
    // wrong type throws, with the quoted text naming the field.
    target.mMissionNameEdit = Utils.findRequiredViewAsType(source, R.id.mission_name_edit, "field 'mMissionNameEdit'", EditText.class);
    target.mHeightCell = Utils.findRequiredViewAsType(source, R.id.route_setting_height_item, "field 'mHeightCell'", CommonEditCell.class);
    target.mSpeedCell = Utils.findRequiredViewAsType(source, R.id.route_setting_speed_item, "field 'mSpeedCell'", CommonEditCell.class);
    target.mAltitudeTypeCell = Utils.findRequiredViewAsType(source, R.id.route_setting_altitude_item, "field 'mAltitudeTypeCell'", CommonSpinnerCell.class);
    target.mFinishActionCell = Utils.findRequiredViewAsType(source, R.id.route_setting_finish_action_item, "field 'mFinishActionCell'", CommonSpinnerCell.class);
    target.mHeadingCell = Utils.findRequiredViewAsType(source, R.id.route_setting_heading_item, "field 'mHeadingCell'", CommonSpinnerCell.class);
    target.mLossActionCell = Utils.findRequiredViewAsType(source, R.id.route_setting_loss_action_item, "field 'mLossActionCell'", CommonSpinnerCell.class);
    target.mCameraActionCell = Utils.findRequiredViewAsType(source, R.id.route_setting_camera_action_item, "field 'mCameraActionCell'", CommonSpinnerCell.class);
    target.mCameraParamCell = Utils.findRequiredViewAsType(source, R.id.route_setting_camera_param_item, "field 'mCameraParamCell'", CommonEditCell.class);
    // The pitch cell is bound as a RouteGimbalPitchView rather than one of the common cell types
    // used above.
    target.mPitchCell = Utils.findRequiredViewAsType(source, R.id.route_setting_pitch_item, "field 'mPitchCell'", RouteGimbalPitchView.class);
    // The description names both the field and the handler, so an exception for a missing ID
    // reports everything that depends on that view.
    view = Utils.findRequiredView(source, R.id.height_select_icon, "field 'mHeightSelectIcon' and method 'onSelectIconClick'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.mHeightSelectIcon = Utils.castView(view, R.id.height_select_icon, "field 'mHeightSelectIcon'", ImageView.class);
    heightIconView = view;
    // ButterKnife's debouncing listener ignores further clicks on any of its listeners until the
    // main thread runs the re-enable it posts after a click. A fast double tap therefore reaches
    // onSelectIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked icon itself. Since all eight icons call the same
        // method, that view is its only argument for telling them apart.
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_select_icon, "field 'mSpeedSelectIcon' and method 'onSelectIconClick'");
    target.mSpeedSelectIcon = Utils.castView(view, R.id.speed_select_icon, "field 'mSpeedSelectIcon'", ImageView.class);
    speedIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loss_action_select_icon, "field 'mLossActionSelectIcon' and method 'onSelectIconClick'");
    target.mLossActionSelectIcon = Utils.castView(view, R.id.loss_action_select_icon, "field 'mLossActionSelectIcon'", ImageView.class);
    lossActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.altitude_type_select_icon, "field 'mAltitudeTypeSelectIcon' and method 'onSelectIconClick'");
    target.mAltitudeTypeSelectIcon = Utils.castView(view, R.id.altitude_type_select_icon, "field 'mAltitudeTypeSelectIcon'", ImageView.class);
    altitudeTypeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_action_select_icon, "field 'mFinishActionSelectIcon' and method 'onSelectIconClick'");
    target.mFinishActionSelectIcon = Utils.castView(view, R.id.finish_action_select_icon, "field 'mFinishActionSelectIcon'", ImageView.class);
    finishActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drone_heading_select_icon, "field 'mDroneHeadingSelectIcon' and method 'onSelectIconClick'");
    target.mDroneHeadingSelectIcon = Utils.castView(view, R.id.drone_heading_select_icon, "field 'mDroneHeadingSelectIcon'", ImageView.class);
    droneHeadingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_action_select_icon, "field 'mCameraActionSelectIcon' and method 'onSelectIconClick'");
    target.mCameraActionSelectIcon = Utils.castView(view, R.id.camera_action_select_icon, "field 'mCameraActionSelectIcon'", ImageView.class);
    cameraActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gimbal_pitch_select_icon, "field 'mPitchSelectIcon' and method 'onSelectIconClick'");
    target.mPitchSelectIcon = Utils.castView(view, R.id.gimbal_pitch_select_icon, "field 'mPitchSelectIcon'", ImageView.class);
    pitchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClick(p0);
      }
    });
    // The weather and camera-parameter icons are bound without a listener, so clicks on them are
    // not routed through this class.
    target.mWeatherSelectIcon = Utils.findRequiredViewAsType(source, R.id.weather_model_select_icon, "field 'mWeatherSelectIcon'", ImageView.class);
    target.mCameraParamIcon = Utils.findRequiredViewAsType(source, R.id.camera_param_icon, "field 'mCameraParamIcon'", ImageView.class);
    target.mWeatherCell = Utils.findRequiredViewAsType(source, R.id.route_setting_weather_action_item, "field 'mWeatherCell'", CommonSpinnerCell.class);
    // The OK button has no field on the target. This binding's reference is the only one kept, and
    // it exists for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.route_setting_ok_btn, "method 'onOkBtnClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the icon handler, this one takes no argument.
        target.onOkBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.route_setting_cancel_btn, "method 'onCancelBtnClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionRouteSettingView target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor filled, so the target no longer holds these views
    // after unbind.
    target.mMissionNameEdit = null;
    target.mHeightCell = null;
    target.mSpeedCell = null;
    target.mAltitudeTypeCell = null;
    target.mFinishActionCell = null;
    target.mHeadingCell = null;
    target.mLossActionCell = null;
    target.mCameraActionCell = null;
    target.mCameraParamCell = null;
    target.mPitchCell = null;
    target.mHeightSelectIcon = null;
    target.mSpeedSelectIcon = null;
    target.mLossActionSelectIcon = null;
    target.mAltitudeTypeSelectIcon = null;
    target.mFinishActionSelectIcon = null;
    target.mDroneHeadingSelectIcon = null;
    target.mCameraActionSelectIcon = null;
    target.mPitchSelectIcon = null;
    target.mWeatherSelectIcon = null;
    target.mCameraParamIcon = null;
    target.mWeatherCell = null;

    // Listeners are removed through the views stored here, since the target's fields were nulled
    // above. The OK and Cancel buttons can only be reached this way.
    heightIconView.setOnClickListener(null);
    heightIconView = null;
    speedIconView.setOnClickListener(null);
    speedIconView = null;
    lossActionIconView.setOnClickListener(null);
    lossActionIconView = null;
    altitudeTypeIconView.setOnClickListener(null);
    altitudeTypeIconView = null;
    finishActionIconView.setOnClickListener(null);
    finishActionIconView = null;
    droneHeadingIconView.setOnClickListener(null);
    droneHeadingIconView = null;
    cameraActionIconView.setOnClickListener(null);
    cameraActionIconView = null;
    pitchIconView.setOnClickListener(null);
    pitchIconView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
