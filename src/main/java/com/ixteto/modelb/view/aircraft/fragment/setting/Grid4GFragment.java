/*
 * Shows the aircraft's 4G (LTE) status: the signal state and icon, SIM card detection, the phone
 * number and the ICCID, plus a switch that turns the aircraft's LTE network on or off. onResume
 * asks the request manager to initialise LTE info, and updateLTEInfo redraws the views from each
 * LteModelInfo it receives. The switch starts from the value last saved in shared preferences.
 * Each change is sent through FlyControllerManager2, stored only when the aircraft confirms it,
 * and flipped back on failure.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceRequest;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceSettingUi;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * 4g信息
 */
public class Grid4GFragment extends AircraftSettingBaseFragment<GridServiceRequest> implements GridServiceSettingUi {
    private static final String TAG = "Grid4GFragment";


    private IxtetoTextView atv_4g_state;
    private ImageView iv_4g_state;
    private IxtetoTextView atv_4g_phone;
    private IxtetoTextView atv_iccid;
    private IxtetoTextView atv_phone_hint;
    private LinearLayout ll_of_iccid;
    /**
     * Shown and hidden together with the ICCID row in updateLTEInfo. It is set from R.id.view in
     * initView and is distinct from the local view in onCreateView.
     */
    private View view;

    //4g网络开关
    private CommonSwitcherCell generation4NetSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_service_4g_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        atv_4g_state = view.findViewById(R.id.atv_4g_state);
        iv_4g_state = view.findViewById(R.id.iv_4g_state);
        atv_4g_phone = view.findViewById(R.id.atv_4g_phone);
        atv_iccid = view.findViewById(R.id.atv_iccid);
        atv_phone_hint = view.findViewById(R.id.atv_phone_hint);
        ll_of_iccid = view.findViewById(R.id.ll_of_iccid);
        generation4NetSwitch = view.findViewById(R.id.g4_network_switch);
        generation4NetSwitch.setTitle(R.string.net_work_4g);
        generation4NetSwitch.setTitleSize(CommonUtil.dip2px(getContext(), 5));

        // Defaults to enabled when no value has been stored yet.
        boolean letNetEnable = SharedPreferencesStore.getBoolean("sp_rtk", "sp_nav_cmd_let_net_enable", true);
        generation4NetSwitch.setChecked(letNetEnable);
        generation4NetSwitch.setSeekbarChangeListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            // Guard that stops a switch change made by this code from being sent to the aircraft
            // again.
            private boolean needSummit = true;

            @Override
            public void onCheckChanged(int index, boolean isChecked, boolean fromUser) {
                if (needSummit) {
                    FlyControllerManager2.getInstance().setLetNetEnable(isChecked, new CallbackWithOneParam<CommandInfoInternal>() {
                        @Override
                        public void onSuccess(CommandInfoInternal commandInfoInternal) {
                            // Saved only after the aircraft confirms, so the next start of this
                            // page shows the last confirmed state.
                            SharedPreferencesStore.saveBoolean("sp_rtk", "sp_nav_cmd_let_net_enable", isChecked);
                            IxtetoLog.d(TAG, "4G network switch ok");
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {
                            IxtetoLog.e(TAG, "4G network switch error:" + ixtetoError);
                            // Clearing the guard around the revert means that, if setChecked
                            // re-enters this listener, the reverted value is not sent as a new
                            // command.
                            needSummit = false;
                            generation4NetSwitch.setChecked(!isChecked);
                            needSummit = true;
                        }
                    });
                }
                // Restored after every call, so the next change made by the user is always sent.
                needSummit = true;
            }
        });
        this.view = view.findViewById(R.id.view);
    }

    /**
     * MQTT and NTRIP updates are ignored on this page.
     */
    @Override
    public void updateMQTTInfo(MqttInfo mqttInfo) {

    }

    @Override
    public void updateNTRIPInfo(NtripInfo ntripInfo) {

    }

    @Override
    public void updateLTEInfo(LteModelInfo lteModelInfo) {
        //卡检测
        if (lteModelInfo != null) {
            // The views are null until initView runs, so an update that arrives earlier changes
            // nothing here.
            if (ll_of_iccid != null && view != null && atv_phone_hint != null && atv_4g_phone != null) {
                // With a card, the ICCID row and its companion view are hidden and the phone label
                // shows normally in white. Without a card, they are shown with a no-card hint and
                // a red none text.
                if (lteModelInfo.isCardDetect()) {
                    ll_of_iccid.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    atv_phone_hint.setText(getResources().getText(R.string.aircraft_grid_service_4g_phone));
                    atv_4g_phone.setTextColor(Color.WHITE);
                } else {
                    ll_of_iccid.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    atv_phone_hint.setText(getResources().getText(R.string.aircraft_card_no_inserted));
                    atv_4g_phone.setText(getResources().getText(R.string.camera_general_setting_grid_none));
                    atv_4g_phone.setTextColor(Color.RED);
                }
            }
            if (iv_4g_state != null && atv_4g_state != null) {
                // A signal of 0 shows disconnected in red. Any other value shows connected in
                // green, and positive values pick an icon in steps of 20; for example, 35 is above
                // 20 and at most 40, so it picks lte_4g_40. A negative value matches no range and
                // leaves the icon unchanged.
                if (lteModelInfo.getLteSignal() == 0) {
                    atv_4g_state.setTextColor(Color.RED);
                    atv_4g_state.setText(getResources().getText(R.string.fly_mode_disconnected));
                    iv_4g_state.setImageResource(R.mipmap.lte_4g_0);
                } else {
                    atv_4g_state.setTextColor(Color.GREEN);
                    atv_4g_state.setText(getResources().getText(R.string.rtk_connect));
                    if (lteModelInfo.getLteSignal() > 0 && lteModelInfo.getLteSignal() <= 20) {
                        iv_4g_state.setImageResource(R.mipmap.lte_4g_20);
                    } else if (lteModelInfo.getLteSignal() > 20 && lteModelInfo.getLteSignal() <= 40) {
                        iv_4g_state.setImageResource(R.mipmap.lte_4g_40);
                    } else if (lteModelInfo.getLteSignal() > 40 && lteModelInfo.getLteSignal() <= 60) {
                        iv_4g_state.setImageResource(R.mipmap.lte_4g_60);
                    } else if (lteModelInfo.getLteSignal() > 60) {
                        iv_4g_state.setImageResource(R.mipmap.lte_4g_80);
                    }
                }
            }
            // The number is written only when it is non-empty, so an empty number keeps the none
            // text set above when no card is present.
            if (!TextUtils.isEmpty(lteModelInfo.getPhoneNumber()) && atv_4g_phone != null) {
                atv_4g_phone.setText(lteModelInfo.getPhoneNumber());
            }
            // An empty ICCID leaves the previous ICCID text in place.
            if (!TextUtils.isEmpty(lteModelInfo.getCCID()) && atv_iccid != null) {
                atv_iccid.setText(lteModelInfo.getCCID());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The LTE values come back through updateLTEInfo.
        mRequestManager.initLteInfo();

    }

    @Override
    public void showToast(String s) {

    }
}
