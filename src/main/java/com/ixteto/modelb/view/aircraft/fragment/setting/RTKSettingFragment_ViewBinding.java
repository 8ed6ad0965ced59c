/*
 * Connects the views of an RTK settings layout to fields of RTKSettingFragment and sends four view
 * clicks to its handler methods, using ButterKnife's internal helpers. The constructor finds every
 * view by id under the given root, casts it where a type is needed, stores it on the fragment, and
 * for the four clickable views keeps a private reference and attaches a debouncing listener.
 * unbind undoes all of this: it nulls every fragment field, removes the four listeners and drops
 * the binding's own references. The constructor runs once per binding, and unbind may then be
 * called once; a second call throws.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonTextCell;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

/**
 * Each instance belongs to one fragment and one inflated view tree; the target field doubles as
 * the marker of whether this binding is still active.
 */
public class RTKSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * repeated call.
   */
  private RTKSettingFragment target;

  /**
   * The four View fields hold the clickable views so unbind can detach their listeners later; two
   * of them, history_account and rtk_diagnosis_item, are stored nowhere on the fragment, so this
   * binding holds the only reference that can reach them.
   */
  private View rtkLoginTextView;

  private View loginBtnView;

  private View historyAccountView;

  private View diagnosisItemView;

  /**
   * Must be called with the root of the already inflated layout; any lookup that fails throws from
   * the constructor, so the fragment's fields stay partly assigned and no later click wiring runs.
   */
  public RTKSettingFragment_ViewBinding(final RTKSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the match to the given class;
    // the quoted description goes into the exception message when the id is absent or the view has
    // another type, so it names the fragment field to check in the layout.
    target.mUseRtkLocationItem = Utils.findRequiredViewAsType(source, R.id.drone_rtk_location_item, "field 'mUseRtkLocationItem'", CommonSwitcherCell.class);
    target.mActivateRtkItem = Utils.findRequiredViewAsType(source, R.id.activate_item, "field 'mActivateRtkItem'", CommonTextCell.class);
    target.mReceiveRtkItem = Utils.findRequiredViewAsType(source, R.id.receive_rtk_signal_item, "field 'mReceiveRtkItem'", CommonSpinnerCell.class);
    target.rlAccountLinear = Utils.findRequiredViewAsType(source, R.id.rtk_account_linear, "field 'rlAccountLinear'", RelativeLayout.class);
    target.mRtkCoordinateSystemItem = Utils.findRequiredViewAsType(source, R.id.rtk_coordinate_system_item, "field 'mRtkCoordinateSystemItem'", CommonSpinnerCell.class);
    target.mConnectStatusTitle = Utils.findRequiredViewAsType(source, R.id.network_connect_status_title, "field 'mConnectStatusTitle'", TextView.class);
    target.mConnectStatusTv = Utils.findRequiredViewAsType(source, R.id.network_connect_status, "field 'mConnectStatusTv'", TextView.class);
    target.mRtkSignalIcon = Utils.findRequiredViewAsType(source, R.id.network_connect_status_signal, "field 'mRtkSignalIcon'", ImageView.class);
    target.mDroneLocationTypeTv = Utils.findRequiredViewAsType(source, R.id.drone_location_tv, "field 'mDroneLocationTypeTv'", TextView.class);
    target.mRtkLocationTypeTv = Utils.findRequiredViewAsType(source, R.id.rtk_location_tv, "field 'mRtkLocationTypeTv'", TextView.class);
    target.mDroneLatitudeTv = Utils.findRequiredViewAsType(source, R.id.drone_latitude_tv, "field 'mDroneLatitudeTv'", TextView.class);
    target.mDroneLongitudeTv = Utils.findRequiredViewAsType(source, R.id.drone_longitude_tv, "field 'mDroneLongitudeTv'", TextView.class);
    target.mDroneAltitudeTv = Utils.findRequiredViewAsType(source, R.id.drone_altitude_tv, "field 'mDroneAltitudeTv'", TextView.class);
    target.mRtkLatitudeTv = Utils.findRequiredViewAsType(source, R.id.rtk_latitude_tv, "field 'mRtkLatitudeTv'", TextView.class);
    target.mRtkLongitudeTv = Utils.findRequiredViewAsType(source, R.id.rtk_longitude_tv, "field 'mRtkLongitudeTv'", TextView.class);
    target.mRtkAltitudeTv = Utils.findRequiredViewAsType(source, R.id.rtk_altitude_tv, "field 'mRtkAltitudeTv'", TextView.class);
    target.mDroneGpsNumberTv = Utils.findRequiredViewAsType(source, R.id.drone_gps_number_tv, "field 'mDroneGpsNumberTv'", TextView.class);
    target.mDroneBeidouNumberTv = Utils.findRequiredViewAsType(source, R.id.drone_beidou_number_tv, "field 'mDroneBeidouNumberTv'", TextView.class);
    target.mDroneGlonassNumberTv = Utils.findRequiredViewAsType(source, R.id.drone_glonass_number_tv, "field 'mDroneGlonassNumberTv'", TextView.class);
    target.mDroneGalileoNumberTv = Utils.findRequiredViewAsType(source, R.id.drone_galileo_number_tv, "field 'mDroneGalileoNumberTv'", TextView.class);
    target.mRtkGpsNumberTv = Utils.findRequiredViewAsType(source, R.id.rtk_gps_number_tv, "field 'mRtkGpsNumberTv'", TextView.class);
    target.mRtkBeidouNumberTv = Utils.findRequiredViewAsType(source, R.id.rtk_beidou_number_tv, "field 'mRtkBeidouNumberTv'", TextView.class);
    target.mRtkGlonassNumberTv = Utils.findRequiredViewAsType(source, R.id.rtk_glonass_number_tv, "field 'mRtkGlonassNumberTv'", TextView.class);
    target.mRtkGalileoNumberTv = Utils.findRequiredViewAsType(source, R.id.rtk_galileo_number_tv, "field 'mRtkGalileoNumberTv'", TextView.class);
    target.mDroneStandardDeviationLatTv = Utils.findRequiredViewAsType(source, R.id.drone_standard_deviation_lat_tv, "field 'mDroneStandardDeviationLatTv'", TextView.class);
    target.mDroneStandardDeviationLngTv = Utils.findRequiredViewAsType(source, R.id.drone_standard_deviation_lng_tv, "field 'mDroneStandardDeviationLngTv'", TextView.class);
    target.mDroneStandardDeviationAltTv = Utils.findRequiredViewAsType(source, R.id.drone_standard_deviation_alt_tv, "field 'mDroneStandardDeviationAltTv'", TextView.class);
    target.mRtkStandardDeviationLatTv = Utils.findRequiredViewAsType(source, R.id.rtk_standard_deviation_lat_tv, "field 'mRtkStandardDeviationLatTv'", TextView.class);
    target.mRtkStandardDeviationLngTv = Utils.findRequiredViewAsType(source, R.id.rtk_standard_deviation_lng_tv, "field 'mRtkStandardDeviationLngTv'", TextView.class);
    target.mRtkStandardDeviationAltTv = Utils.findRequiredViewAsType(source, R.id.rtk_standard_deviation_alt_tv, "field 'mRtkStandardDeviationAltTv'", TextView.class);
    // The id here is a generic arrow-item title; the lookup returns whichever view with that id is
    // found first under source, so the field depends on the layout's order if the id appears more
    // than once.
    target.mRtkDiagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_item_arrow_title, "field 'mRtkDiagnosisTv'", TextView.class);
    target.mRtkMainLayout = Utils.findRequiredViewAsType(source, R.id.rtk_main_layout, "field 'mRtkMainLayout'", LinearLayout.class);
    target.mRtkConnectLayout = Utils.findRequiredViewAsType(source, R.id.rtk_connect_layout, "field 'mRtkConnectLayout'", LinearLayout.class);
    target.mRtkDiagnosisView = Utils.findRequiredViewAsType(source, R.id.rtk_diagnosis_view, "field 'mRtkDiagnosisView'", ConstraintLayout.class);
    target.mGnssStarsTv = Utils.findRequiredViewAsType(source, R.id.gnss_tv, "field 'mGnssStarsTv'", TextView.class);
    target.mGnssDroneStatus = Utils.findRequiredViewAsType(source, R.id.gnss_drone_status, "field 'mGnssDroneStatus'", ImageView.class);
    // The divider-style lines are found with findRequiredView and no cast, so their fragment
    // fields are plain View and only presence is checked.
    target.mGnssDroneLine = Utils.findRequiredView(source, R.id.gnss_drone_line, "field 'mGnssDroneLine'");
    target.mDroneRcStatus = Utils.findRequiredViewAsType(source, R.id.drone_rc_status, "field 'mDroneRcStatus'", ImageView.class);
    target.mDroneRcLine = Utils.findRequiredView(source, R.id.drone_rc_line, "field 'mDroneRcLine'");
    target.mRcRtkStatus = Utils.findRequiredViewAsType(source, R.id.rc_rtk_status, "field 'mRcRtkStatus'", ImageView.class);
    target.mRcRtkLine = Utils.findRequiredView(source, R.id.rc_rtk_line, "field 'mRcRtkLine'");
    target.mDroneConnectStateTv = Utils.findRequiredViewAsType(source, R.id.drone_connect_state_tv, "field 'mDroneConnectStateTv'", TextView.class);
    target.mGnssStartStateTv = Utils.findRequiredViewAsType(source, R.id.gnss_start_state_tv, "field 'mGnssStartStateTv'", TextView.class);
    target.mNetworkStateTv = Utils.findRequiredViewAsType(source, R.id.network_state_tv, "field 'mNetworkStateTv'", TextView.class);
    // For a view that is both a field and a click target, the lookup happens once and its
    // description names both; castView then checks the type of that same View, so the field and
    // the listener always refer to one object.
    view = Utils.findRequiredView(source, R.id.rtk_login_text, "field 'mRtkLoginText' and method 'onRtkLoginTextClick'");
    target.mRtkLoginText = Utils.castView(view, R.id.rtk_login_text, "field 'mRtkLoginText'", TextView.class);
    // Stored before the listener is attached so unbind can find and clear it.
    rtkLoginTextView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been released
    // back to the main thread, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is ignored and the fragment must
        // read any state it needs from its own fields.
        target.onRtkLoginTextClick();
      }
    });
    // The logout container is bound as a field only; no listener is set on it here, so its clicks,
    // if any, are handled elsewhere.
    target.rtkLogoutRelative = Utils.findRequiredViewAsType(source, R.id.rtk_logout, "field 'rtkLogoutRelative'", RelativeLayout.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.rtk_account_edit, "field 'accountEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.rtk_password_edit, "field 'passwordEdit'", EditText.class);
    target.rtkSnEdit = Utils.findRequiredViewAsType(source, R.id.rtk_sn_edit, "field 'rtkSnEdit'", EditText.class);
    target.rtkTypeEdit = Utils.findRequiredViewAsType(source, R.id.rtk_type_edit, "field 'rtkTypeEdit'", EditText.class);
    // The view with id rtk_active_btn is bound to the field loginBtn and to onRtkLoginClick; any
    // change to the layout id or to the handler's name must be matched here.
    view = Utils.findRequiredView(source, R.id.rtk_active_btn, "field 'loginBtn' and method 'onRtkLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.rtk_active_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the main thread through the click listener, after the debounce check has passed.
        target.onRtkLoginClick();
      }
    });
    // From here to the historical account list, every view is bound as a field only, with no
    // listener; the type in each call must match the class the layout actually inflates or
    // construction fails.
    target.rtkInvalidText = Utils.findRequiredViewAsType(source, R.id.text_rtk_valid_date, "field 'rtkInvalidText'", TextView.class);
    target.clCustomNetwork = Utils.findRequiredViewAsType(source, R.id.cl_custom_network, "field 'clCustomNetwork'", ConstraintLayout.class);
    target.etHost = Utils.findRequiredViewAsType(source, R.id.et_host, "field 'etHost'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etMountPoint = Utils.findRequiredViewAsType(source, R.id.et_mount_point, "field 'etMountPoint'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.accountEditLayout = Utils.findRequiredViewAsType(source, R.id.account_edit_layout, "field 'accountEditLayout'", FrameLayout.class);
    target.rtkServiceSwitch = Utils.findRequiredViewAsType(source, R.id.rtk_service, "field 'rtkServiceSwitch'", CommonSwitcherCell.class);
    // rtkSwitchLayout, rtkInfo, thirdLine and rtkDiagnosislayout are plain View fields, found
    // without a cast like the divider lines above.
    target.rtkSwitchLayout = Utils.findRequiredView(source, R.id.rtk_switch_layout, "field 'rtkSwitchLayout'");
    target.rtkInfo = Utils.findRequiredView(source, R.id.rtk_info, "field 'rtkInfo'");
    target.thirdLine = Utils.findRequiredView(source, R.id.third_line, "field 'thirdLine'");
    target.rtkDiagnosislayout = Utils.findRequiredView(source, R.id.diagnosis_layout, "field 'rtkDiagnosislayout'");
    target.autoConnectRTKSwitch = Utils.findRequiredViewAsType(source, R.id.auto_connect_rtk, "field 'autoConnectRTKSwitch'", IxtetoSlidingSwitch.class);
    target.layoutAutoConnect = Utils.findRequiredViewAsType(source, R.id.layout_auto_connect, "field 'layoutAutoConnect'", ConstraintLayout.class);
    target.layoutHistoricalAccount = Utils.findRequiredViewAsType(source, R.id.layout_historical_account, "field 'layoutHistoricalAccount'", FrameLayout.class);
    target.listHistoricalAccount = Utils.findRequiredViewAsType(source, R.id.list_historical_account, "field 'listHistoricalAccount'", RecyclerView.class);
    // Bound only to a method: the view is found and checked, but no fragment field receives it, so
    // the fragment can reach it only through the click callback.
    view = Utils.findRequiredView(source, R.id.history_account, "method 'onHistoryAccountClick'");
    historyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryAccountClick();
      }
    });
    // Like history_account, this view is kept only by the binding; its click calls
    // onDiagnosisItemClick, which is separate from the mRtkDiagnosisTv field bound earlier.
    view = Utils.findRequiredView(source, R.id.rtk_diagnosis_item, "method 'onDiagnosisItemClick'");
    diagnosisItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagnosisItemClick();
      }
    });
  }

  /**
   * Call once, when the fragment's view tree is being torn down; a second call throws
   * IllegalStateException with no other effect.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so even if a
    // later step fails this binding already counts as cleared.
    RTKSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the fragment no longer holds the old
    // view tree and any access before the next binding fails fast instead of touching stale views.
    target.mUseRtkLocationItem = null;
    target.mActivateRtkItem = null;
    target.mReceiveRtkItem = null;
    target.rlAccountLinear = null;
    target.mRtkCoordinateSystemItem = null;
    target.mConnectStatusTitle = null;
    target.mConnectStatusTv = null;
    target.mRtkSignalIcon = null;
    target.mDroneLocationTypeTv = null;
    target.mRtkLocationTypeTv = null;
    target.mDroneLatitudeTv = null;
    target.mDroneLongitudeTv = null;
    target.mDroneAltitudeTv = null;
    target.mRtkLatitudeTv = null;
    target.mRtkLongitudeTv = null;
    target.mRtkAltitudeTv = null;
    target.mDroneGpsNumberTv = null;
    target.mDroneBeidouNumberTv = null;
    target.mDroneGlonassNumberTv = null;
    target.mDroneGalileoNumberTv = null;
    target.mRtkGpsNumberTv = null;
    target.mRtkBeidouNumberTv = null;
    target.mRtkGlonassNumberTv = null;
    target.mRtkGalileoNumberTv = null;
    target.mDroneStandardDeviationLatTv = null;
    target.mDroneStandardDeviationLngTv = null;
    target.mDroneStandardDeviationAltTv = null;
    target.mRtkStandardDeviationLatTv = null;
    target.mRtkStandardDeviationLngTv = null;
    target.mRtkStandardDeviationAltTv = null;
    target.mRtkDiagnosisTv = null;
    target.mRtkMainLayout = null;
    target.mRtkConnectLayout = null;
    target.mRtkDiagnosisView = null;
    target.mGnssStarsTv = null;
    target.mGnssDroneStatus = null;
    target.mGnssDroneLine = null;
    target.mDroneRcStatus = null;
    target.mDroneRcLine = null;
    target.mRcRtkStatus = null;
    target.mRcRtkLine = null;
    target.mDroneConnectStateTv = null;
    target.mGnssStartStateTv = null;
    target.mNetworkStateTv = null;
    target.mRtkLoginText = null;
    target.rtkLogoutRelative = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.rtkSnEdit = null;
    target.rtkTypeEdit = null;
    target.loginBtn = null;
    target.rtkInvalidText = null;
    target.clCustomNetwork = null;
    target.etHost = null;
    target.etPort = null;
    target.etUsername = null;
    target.etPassword = null;
    target.etMountPoint = null;
    target.tvTip = null;
    target.tvContent = null;
    target.accountEditLayout = null;
    target.rtkServiceSwitch = null;
    target.rtkSwitchLayout = null;
    target.rtkInfo = null;
    target.thirdLine = null;
    target.rtkDiagnosislayout = null;
    target.autoConnectRTKSwitch = null;
    target.layoutAutoConnect = null;
    target.layoutHistoricalAccount = null;
    target.listHistoricalAccount = null;

    // Each anonymous listener captures the fragment; removing it from the view breaks that link,
    // so a view that outlives the fragment cannot keep it alive or call its handlers.
    rtkLoginTextView.setOnClickListener(null);
    rtkLoginTextView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    historyAccountView.setOnClickListener(null);
    historyAccountView = null;
    diagnosisItemView.setOnClickListener(null);
    // After this point the binding holds nothing, and a new binding must be created for a newly
    // inflated view.
    diagnosisItemView = null;
  }
}
