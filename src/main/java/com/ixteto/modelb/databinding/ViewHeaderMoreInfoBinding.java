/*
 * Wraps one inflated header layout and keeps typed references to its root and to the named views
 * inside it, so callers can update them without repeated lookups. An instance comes from inflate,
 * which builds the view tree and passes it to bind, or from bind called directly on an existing
 * tree. bind resolves every required view and either returns a fully populated instance or throws.
 * All references are final and set at construction, so an instance stays tied to the one tree it
 * was bound against.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.RemoteBatteryQuantityView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewHeaderMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RemoteBatteryQuantityView bpqRemoteBattery;

  @NonNull
  public final ImageView ivDspSignal;

  @NonNull
  public final ImageView ivGpsSignal;

  @NonNull
  public final ImageView ivRemoteSignal;

  /**
   * Typed as TextView, not ImageView, so code using it must treat it as text.
   */
  @NonNull
  public final TextView ivRtkSignal;

  @NonNull
  public final TextView ivRtkState;

  @NonNull
  public final RelativeLayout rlDsp;

  @NonNull
  public final RelativeLayout rlGps;

  /**
   * Not a separate child: bind stores the root view here, so this aliases rootView.
   */
  @NonNull
  public final ConstraintLayout rlMoreInfo;

  @NonNull
  public final RelativeLayout rlRemoteBattery;

  @NonNull
  public final RelativeLayout rlRemoteSignal;

  @NonNull
  public final RelativeLayout rlRemoteVoltage;

  @NonNull
  public final LinearLayout rlRtk;

  @NonNull
  public final IxtetoTextView tvRemoteVoltage;

  /**
   * Private, so instances come only from bind, which first checks that every argument was found in
   * the tree.
   */
  private ViewHeaderMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteBatteryQuantityView bpqRemoteBattery, @NonNull ImageView ivDspSignal,
      @NonNull ImageView ivGpsSignal, @NonNull ImageView ivRemoteSignal,
      @NonNull TextView ivRtkSignal, @NonNull TextView ivRtkState, @NonNull RelativeLayout rlDsp,
      @NonNull RelativeLayout rlGps, @NonNull ConstraintLayout rlMoreInfo,
      @NonNull RelativeLayout rlRemoteBattery, @NonNull RelativeLayout rlRemoteSignal,
      @NonNull RelativeLayout rlRemoteVoltage, @NonNull LinearLayout rlRtk,
      @NonNull IxtetoTextView tvRemoteVoltage) {
    this.rootView = rootView;
    this.bpqRemoteBattery = bpqRemoteBattery;
    this.ivDspSignal = ivDspSignal;
    this.ivGpsSignal = ivGpsSignal;
    this.ivRemoteSignal = ivRemoteSignal;
    this.ivRtkSignal = ivRtkSignal;
    this.ivRtkState = ivRtkState;
    this.rlDsp = rlDsp;
    this.rlGps = rlGps;
    this.rlMoreInfo = rlMoreInfo;
    this.rlRemoteBattery = rlRemoteBattery;
    this.rlRemoteSignal = rlRemoteSignal;
    this.rlRemoteVoltage = rlRemoteVoltage;
    this.rlRtk = rlRtk;
    this.tvRemoteVoltage = tvRemoteVoltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, which bind
    // casts; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.view_header_more_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a null result that breaks out leaves id
      // naming the first missing view; ViewBindings.findChildViewById searches below the root, not
      // the root itself.
      id = R.id.bpq_remote_battery;
      RemoteBatteryQuantityView bpqRemoteBattery = ViewBindings.findChildViewById(rootView, id);
      if (bpqRemoteBattery == null) {
        break missingId;
      }

      id = R.id.iv_dsp_signal;
      ImageView ivDspSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivDspSignal == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal;
      ImageView ivGpsSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_remote_signal;
      ImageView ivRemoteSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteSignal == null) {
        break missingId;
      }

      id = R.id.iv_rtk_signal;
      TextView ivRtkSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivRtkSignal == null) {
        break missingId;
      }

      id = R.id.iv_rtk_state;
      TextView ivRtkState = ViewBindings.findChildViewById(rootView, id);
      if (ivRtkState == null) {
        break missingId;
      }

      id = R.id.rl_dsp;
      RelativeLayout rlDsp = ViewBindings.findChildViewById(rootView, id);
      if (rlDsp == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      // The root fills this slot, so no lookup or null check is needed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rlMoreInfo = (ConstraintLayout) rootView;

      id = R.id.rl_remote_battery;
      RelativeLayout rlRemoteBattery = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteBattery == null) {
        break missingId;
      }

      id = R.id.rl_remote_signal;
      RelativeLayout rlRemoteSignal = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteSignal == null) {
        break missingId;
      }

      id = R.id.rl_remote_voltage;
      RelativeLayout rlRemoteVoltage = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteVoltage == null) {
        break missingId;
      }

      id = R.id.rl_rtk;
      LinearLayout rlRtk = ViewBindings.findChildViewById(rootView, id);
      if (rlRtk == null) {
        break missingId;
      }

      id = R.id.tv_remote_voltage;
      IxtetoTextView tvRemoteVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteVoltage == null) {
        break missingId;
      }

      return new ViewHeaderMoreInfoBinding((ConstraintLayout) rootView, bpqRemoteBattery,
          ivDspSignal, ivGpsSignal, ivRemoteSignal, ivRtkSignal, ivRtkState, rlDsp, rlGps,
          rlMoreInfo, rlRemoteBattery, rlRemoteSignal, rlRemoteVoltage, rlRtk, tvRemoteVoltage);
    }
    // Reached only through a break. For example, if iv_gps_signal is absent, the first two lookups
    // succeed, id still holds R.id.iv_gps_signal, and the message ends with a name of the form
    // package:id/iv_gps_signal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
