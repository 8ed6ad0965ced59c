/*
 * Fills HeaderMoreInfoView's annotated fields by looking each id up in a source view, and clears
 * them again on unbind. ButterKnife.bind(target, contentView) reaches the two-argument
 * constructor, and HeaderMoreInfoView keeps the returned object as its Unbinder.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class HeaderMoreInfoView_ViewBinding implements Unbinder {
  private HeaderMoreInfoView target;

  /**
   * Uses the target itself as the root of the search.
   */
  public HeaderMoreInfoView_ViewBinding(HeaderMoreInfoView target) {
    this(target, target);
  }

  public HeaderMoreInfoView_ViewBinding(HeaderMoreInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the expected
    // class; the quoted field name goes into that error message.
    target.rlRemoteVoltage = Utils.findRequiredViewAsType(source, R.id.rl_remote_voltage, "field 'rlRemoteVoltage'", RelativeLayout.class);
    target.tvRemoteVoltage = Utils.findRequiredViewAsType(source, R.id.tv_remote_voltage, "field 'tvRemoteVoltage'", TextView.class);
    target.rlRemoteBattery = Utils.findRequiredViewAsType(source, R.id.rl_remote_battery, "field 'rlRemoteBattery'", RelativeLayout.class);
    target.rlDsp = Utils.findRequiredViewAsType(source, R.id.rl_dsp, "field 'rlDsp'", RelativeLayout.class);
    target.ivDsp = Utils.findRequiredViewAsType(source, R.id.iv_dsp_signal, "field 'ivDsp'", ImageView.class);
    target.rlRemoteSignal = Utils.findRequiredViewAsType(source, R.id.rl_remote_signal, "field 'rlRemoteSignal'", RelativeLayout.class);
    target.ivRemoteSignal = Utils.findRequiredViewAsType(source, R.id.iv_remote_signal, "field 'ivRemoteSignal'", ImageView.class);
    target.rlGPS = Utils.findRequiredViewAsType(source, R.id.rl_gps, "field 'rlGPS'", RelativeLayout.class);
    target.ivGPS = Utils.findRequiredViewAsType(source, R.id.iv_gps_signal, "field 'ivGPS'", ImageView.class);
    // The layout must declare this id as a RemoteBatteryQuantityView, or the type check fails.
    target.bpqRemoteBatteryView = Utils.findRequiredViewAsType(source, R.id.bpq_remote_battery, "field 'bpqRemoteBatteryView'", RemoteBatteryQuantityView.class);
    target.mRtkLayout = Utils.findRequiredViewAsType(source, R.id.rl_rtk, "field 'mRtkLayout'", LinearLayout.class);
    target.mRtkSignal = Utils.findRequiredViewAsType(source, R.id.iv_rtk_signal, "field 'mRtkSignal'", TextView.class);
    target.mRtkState = Utils.findRequiredViewAsType(source, R.id.iv_rtk_state, "field 'mRtkState'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderMoreInfoView target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    // HeaderMoreInfoView avoids this by nulling its unbinder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's references are dropped; the views themselves stay in the hierarchy until
    // HeaderMoreInfoView removes them.
    target.rlRemoteVoltage = null;
    target.tvRemoteVoltage = null;
    target.rlRemoteBattery = null;
    target.rlDsp = null;
    target.ivDsp = null;
    target.rlRemoteSignal = null;
    target.ivRemoteSignal = null;
    target.rlGPS = null;
    target.ivGPS = null;
    target.bpqRemoteBatteryView = null;
    target.mRtkLayout = null;
    target.mRtkSignal = null;
    target.mRtkState = null;
  }
}
