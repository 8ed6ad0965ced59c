/*
 * Connects an AircraftStateHeaderFragment to its header layout. It looks up twenty-one views by ID
 * and stores each in the matching fragment field; no click listeners are installed. unbind() nulls
 * those same twenty-one fields and drops the reference to the fragment. The expected order is to
 * construct once after inflation and to unbind once when the view goes away.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.BatteryAndEnduranceView;
import com.ixteto.modelb.widget.SignalView;

public class AircraftStateHeaderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. It is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private AircraftStateHeaderFragment target;

  /**
   * Every lookup is required: a missing ID, or a view of a different class, makes the constructor
   * throw. The layout and these field types therefore have to change together.
   */
  public AircraftStateHeaderFragment_ViewBinding(AircraftStateHeaderFragment target, View source) {
    this.target = target;

    target.tvModeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mode_title, "field 'tvModeTitle'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlCommonInfo = Utils.findRequiredViewAsType(source, R.id.rl_common_info, "field 'rlCommonInfo'", RelativeLayout.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.id_header_logo_iv, "field 'logoIv'", ImageView.class);
    target.ivObstacleAvoid = Utils.findRequiredViewAsType(source, R.id.iv_obstacle_avoid, "field 'ivObstacleAvoid'", ImageView.class);
    target.ivLte_4g = Utils.findRequiredViewAsType(source, R.id.iv_4g, "field 'ivLte_4g'", ImageView.class);
    target.ivLteMqtt = Utils.findRequiredViewAsType(source, R.id.iv_mqtt, "field 'ivLteMqtt'", ImageView.class);
    target.ivLteNtrip = Utils.findRequiredViewAsType(source, R.id.iv_ntrip, "field 'ivLteNtrip'", ImageView.class);
    // Custom widget classes are cast-checked as well, so these IDs must refer to a SignalView and
    // a BatteryAndEnduranceView respectively in the layout.
    target.mSignalView = Utils.findRequiredViewAsType(source, R.id.signal_view, "field 'mSignalView'", SignalView.class);
    target.fccModeView = Utils.findRequiredViewAsType(source, R.id.iv_fcc_mode, "field 'fccModeView'", ImageView.class);
    target.modemModeView = Utils.findRequiredViewAsType(source, R.id.iv_modem_mode, "field 'modemModeView'", ImageView.class);
    target.droneBattery = Utils.findRequiredViewAsType(source, R.id.drone_battery, "field 'droneBattery'", BatteryAndEnduranceView.class);
    target.remotePowerIcon = Utils.findRequiredViewAsType(source, R.id.remotePowerIcon, "field 'remotePowerIcon'", ImageView.class);
    target.remotePower = Utils.findRequiredViewAsType(source, R.id.remotePower, "field 'remotePower'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    // remotePowerView is bound as a plain View, so no class check is made for it.
    target.remotePowerView = Utils.findRequiredView(source, R.id.remotePowerView, "field 'remotePowerView'");
  }

  @Override
  public void unbind() {
    AircraftStateHeaderFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding on to the old view hierarchy. Any field
    // added to the constructor needs a matching line here.
    target.tvModeTitle = null;
    target.tvMode = null;
    target.rlMode = null;
    target.ivMode = null;
    target.rlSetting = null;
    target.rlLocation = null;
    target.rlLeft = null;
    target.rlCommonInfo = null;
    target.logoIv = null;
    target.ivObstacleAvoid = null;
    target.ivLte_4g = null;
    target.ivLteMqtt = null;
    target.ivLteNtrip = null;
    target.mSignalView = null;
    target.fccModeView = null;
    target.modemModeView = null;
    target.droneBattery = null;
    target.remotePowerIcon = null;
    target.remotePower = null;
    target.tvCountryCode = null;
    target.remotePowerView = null;
  }
}
