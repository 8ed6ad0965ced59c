/*
 * Connects FlightRecordSyncLoginActivity to its layout for ButterKnife.bind. The constructor finds
 * each view by id and casts it into the matching activity field. For the back, account-clear,
 * password-clear and login views it also installs a DebouncingOnClickListener that forwards to the
 * activity's single onClick. unbind reverses this by nulling the fields and detaching the four
 * listeners, and it works only once.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class FlightRecordSyncLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FlightRecordSyncLoginActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View backView;

  private View clearAccView;

  private View clearPswView;

  private View loginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public FlightRecordSyncLoginActivity_ViewBinding(FlightRecordSyncLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlightRecordSyncLoginActivity_ViewBinding(final FlightRecordSyncLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent instead of returning null; the description
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.flight_record_back, "field 'flightRecordBack' and method 'onClick'");
    target.flightRecordBack = Utils.castView(view, R.id.flight_record_back, "field 'flightRecordBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before it re-arms, which keeps a
    // quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigationTitle'", TextView.class);
    target.flightRecordSync = Utils.findRequiredViewAsType(source, R.id.flight_record_sync, "field 'flightRecordSync'", TextView.class);
    target.etInputAcc = Utils.findRequiredViewAsType(source, R.id.et_input_acc, "field 'etInputAcc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_acc_clear, "field 'ivAccClear' and method 'onClick'");
    target.ivAccClear = Utils.castView(view, R.id.iv_acc_clear, "field 'ivAccClear'", ImageView.class);
    clearAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_psw, "field 'etInputPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psw_clear, "field 'ivPswClear' and method 'onClick'");
    target.ivPswClear = Utils.castView(view, R.id.iv_psw_clear, "field 'ivPswClear'", ImageView.class);
    clearPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views have no click handler, so they are only looked up and cast into their fields.
    target.rlInputPsw = Utils.findRequiredViewAsType(source, R.id.rl_input_psw, "field 'rlInputPsw'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.customizeService = Utils.findRequiredViewAsType(source, R.id.customize_service, "field 'customizeService'", ConstraintLayout.class);
    target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    FlightRecordSyncLoginActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightRecordBack = null;
    target.navigationTitle = null;
    target.flightRecordSync = null;
    target.etInputAcc = null;
    target.ivAccClear = null;
    target.etInputPsw = null;
    target.ivPswClear = null;
    target.tvLogin = null;
    target.rlInputPsw = null;
    target.checkbox = null;
    target.customizeService = null;
    target.serviceAddress = null;

    // Detaching the listeners drops their references to the activity held through the final target
    // captured by each listener.
    backView.setOnClickListener(null);
    backView = null;
    clearAccView.setOnClickListener(null);
    clearAccView = null;
    clearPswView.setOnClickListener(null);
    clearPswView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
