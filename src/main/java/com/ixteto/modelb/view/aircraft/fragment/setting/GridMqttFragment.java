/*
 * Lets the user view and edit the MQTT username, password and server address for the grid service,
 * and shows the MQTT link status taken from LTE module info. The three fields start locked; the
 * edit icon unlocks them and reveals the save button, and saving validates the input, sends a new
 * MqttInfo through mRequestManager and locks the fields again. On resume the fragment either shows
 * the MqttInfo already cached in mRequestManager or asks for it with getMqtt(). updateMQTTInfo
 * fills the fields and writes a copy back into that cache.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceRequest;
import com.ixteto.modelblib.lib.presenter.setting.gridservice.GridServiceSettingUi;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

public class GridMqttFragment extends AircraftSettingBaseFragment<GridServiceRequest> implements GridServiceSettingUi{
    private EditText et_account;
    private EditText et_psw;
    private EditText et_mqtt_address;
    private TextView tv_bottom_hint;
    private Button btn_save;
    private ImageView iv_lte_edit;
    private IxtetoTextView atv_mqtt_state;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_service_mqtt_layout,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        et_account = (EditText) view.findViewById(R.id.et_account);
        et_psw = (EditText) view.findViewById(R.id.et_psw);
        et_mqtt_address = (EditText) view.findViewById(R.id.et_mqtt_address);
        tv_bottom_hint = (TextView) view.findViewById(R.id.tv_bottom_hint);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        iv_lte_edit = (ImageView) view.findViewById(R.id.iv_lte_edit);
        atv_mqtt_state = (IxtetoTextView) view.findViewById(R.id.atv_mqtt_state);
        iv_lte_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditState(true);
            }
        });
        // Runs after btn_save is looked up, because changeEditState also hides the button; the
        // screen therefore opens read-only.
        changeEditState(false);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String acc = et_account.getText().toString().trim();
                String pwd = et_psw.getText().toString().trim();
                String host = et_mqtt_address.getText().toString().trim();
                MqttInfo info = new MqttInfo();
                // Checks run in a fixed order. If the account or password is blank, only the
                // account tip is shown. If both are present but the host is blank, only the host
                // tip is shown. Values are trimmed first, so whitespace-only input counts as
                // blank; for example acc "a", pwd "  ", host "h" gives the account tip and sends
                // nothing.
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd)) {
                    if (TextUtils.isEmpty(host)) {
                        ToastUtils.showToast(getActivity().getResources().getString(R.string.rtk_host_null_tip));
                        return;
                    }
                    info.setUsername(acc);
                    info.setPassword(pwd);
                    info.setDomain_name(host);
                    // Nothing is sent unless all three values are non-blank. The fields lock again
                    // straight after the request is sent, without waiting for any result.
                    mRequestManager.setMqtt(info);
                    changeEditState(false);
                }else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.rtk_account_null_tip));
                }
            }
        });
    }


    /**
     * Toggles all three fields and the save button together, so saving is only possible while the
     * fields are editable.
     */
    private void changeEditState(boolean enable) {
        isEdit(enable,et_account);
        isEdit(enable,et_psw);
        isEdit(enable,et_mqtt_address);
        btn_save.setVisibility(enable?View.VISIBLE:View.GONE);
    }

    /**
     * Changes the background, the focus and the input filter together. setFilters replaces the
     * whole filter array, so any filter set earlier on the field, for example from the layout, is
     * dropped.
     */
    private void isEdit(boolean enable, EditText v) {
        if (enable) {
            v.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_lte_edit_bg));
        }else {
            v.setBackground(null);
        }
        if (enable) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // A filter that returns null accepts the change unchanged, so typing works normally.
            v.setFilters(new InputFilter[]{(InputFilter) (source, start, end, dest, dstart, dend) -> null});
        }else {
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            // Blocks every edit. When text is inserted (source not empty), the filter returns ""
            // and nothing is added. When text is deleted (source empty), it returns the text being
            // removed, dest.subSequence(dstart, dend), so it is put back; deleting "b" from "abc"
            // leaves "abc".
            v.setFilters(new InputFilter[]{(InputFilter) (source, start, end, dest, dstart, dend) -> source.length() < 1 ? dest.subSequence(dstart, dend) : ""});
        }
    }

    @Override
    public void showSettingToast(String content) {
        ToastUtils.showToast(content);
    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void updateMQTTInfo(MqttInfo mqttInfo) {
        // A null result leaves both the fields and the cached info untouched.
        if (null == mqttInfo) {
            return;
        }
        if (et_account != null) {
            // The fields must be unlocked before setText, because setText runs the input filters
            // and the locking filter would turn the new text into "". They are locked again only
            // inside the address branch below.
            changeEditState(true);
            et_account.setText(mqttInfo.getUsername());
        }
        if (et_psw != null) {
            et_psw.setText(mqttInfo.getPassword());
        }
        if (et_mqtt_address != null) {
            et_mqtt_address.setText(mqttInfo.getDomain_name());
            changeEditState(false);
        }
        // Caches a copy of the three values in mRequestManager, so the next onResume shows them
        // without another request.
        MqttInfo info = new MqttInfo();
        info.setDomain_name(mqttInfo.getDomain_name());
        info.setPassword(mqttInfo.getPassword());
        info.setUsername(mqttInfo.getUsername());
        mRequestManager.setMqttInfo(info);
    }
    @Override
    public void onResume() {
        super.onResume();
        // With no cached info, a request is made through getMqtt(). Otherwise the cached value is
        // shown at once, through the same path that fills the fields.
        if (mRequestManager.getMqttInfo() == null) {
            mRequestManager.getMqtt();
        }else {
            updateMQTTInfo(mRequestManager.getMqttInfo());
        }
    }
    @Override
    public void updateNTRIPInfo(NtripInfo ntripInfo) {
        // NTRIP 对应界面
    }

    @Override
    public void updateLTEInfo(LteModelInfo lteModelInfo) {
        // show LTE information.
        if (null != lteModelInfo && null != atv_mqtt_state) {
            // Resets the colour to white first, so a red "disconnected" from an earlier update
            // does not carry over to a valid status.
            atv_mqtt_state.setTextColor(Color.WHITE);
            // Status 1 shows normal; 2 and 3 share the account tip; 4 to 7 each get their own tip.
            // Any other value, such as 0, shows "disconnected" in red.
            switch (lteModelInfo.getMqttStatus()) {
                case 1:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.normal));
                    break;
                case 2:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.rtk_account_null_tip));
                    break;
                case 3:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.rtk_account_null_tip));
                    break;
                case 4:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_mqtt_tip_2));
                    break;
                case 5:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_mqtt_tip_1));
                    break;
                case 6:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_mqtt_tip_5));
                    break;
                case 7:
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_mqtt_tip_6));
                    break;
                default://其他值
                    atv_mqtt_state.setTextColor(Color.RED);
                    atv_mqtt_state.setText(getActivity().getResources().getString(R.string.fly_mode_disconnected));
                    break;
            }
        }
    }
}
