/*
 * Lets the user view and edit NTRIP settings: username, password, server address, port and mount
 * point. It also shows the NTRIP status taken from LTE module info. It follows the MQTT screen's
 * pattern: fields start locked, the edit icon unlocks them, and saving validates the input, sends
 * a new NtripInfo through mRequestManager and locks the fields again. On resume the cached
 * NtripInfo in mRequestManager is shown, or getNtrip() is called when none is cached.
 * updateNTRIPInfo fills the fields and stores a copy back into the cache.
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
import com.ixteto.util.log.IxtetoLog;

public class GridNtripFragment extends AircraftSettingBaseFragment<GridServiceRequest> implements GridServiceSettingUi {
    private static final String TAG = "GridNtripFragment";
    private EditText et_account;
    private EditText et_psw;
    private EditText et_ip;
    private EditText et_port;
    private EditText et_point;
    private TextView tv_bottom_hint;
    private Button btn_save;
    private ImageView iv_lte_edit;
    private IxtetoTextView atv_nrtip_state;
    private View account_save_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_service_ntrip_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        et_account = (EditText) view.findViewById(R.id.et_account);
        et_psw = (EditText) view.findViewById(R.id.et_psw);
        et_ip = (EditText) view.findViewById(R.id.et_ip);
        et_port = (EditText) view.findViewById(R.id.et_port);
        et_point = (EditText) view.findViewById(R.id.et_point);

        tv_bottom_hint = (TextView) view.findViewById(R.id.tv_bottom_hint);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        iv_lte_edit = (ImageView) view.findViewById(R.id.iv_lte_edit);
        atv_nrtip_state = (IxtetoTextView) view.findViewById(R.id.atv_nrtip_state);
        account_save_layout = view.findViewById(R.id.account_save_layout);
        iv_lte_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditState(true);
            }
        });
        // Must run after btn_save is found, because it hides the button; all five fields therefore
        // start read-only.
        changeEditState(false);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String acc = et_account.getText().toString().trim();
                String pwd = et_psw.getText().toString().trim();
                String ip = et_ip.getText().toString().trim();
                String port = et_port.getText().toString().trim();
                String point = et_point.getText().toString().trim();
                NtripInfo info = new NtripInfo();
                // Account and password are checked first and give the account tip if either is
                // blank. After that, a blank address, port or mount point gives the host tip.
                // Values are trimmed, so "  " counts as blank; acc "u", pwd "p", ip "h", port "",
                // point "m" shows the host tip and sends nothing.
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd)) {
                    if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(point)) {
                        ToastUtils.showToast(getActivity().getResources().getString(R.string.rtk_host_null_tip));
                        return;
                    }
                    info.setUsername(acc);
                    info.setPassword(pwd);
                    info.setDomain_name(ip);
                    info.setMount_point(point);
                    info.setPort(port);
                    // The port is passed on as the trimmed text, with no numeric check here. The
                    // fields lock again right after sending, without waiting for a reply.
                    mRequestManager.setNtrip(info);
                    changeEditState(false);
                } else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.rtk_account_null_tip));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // No cached info leads to a request through getNtrip(). Cached info is displayed
        // immediately through updateNTRIPInfo, which also re-stores a copy of it.
        if (mRequestManager.getNtripInfo() == null) {
            mRequestManager.getNtrip();
        }else {
            updateNTRIPInfo(mRequestManager.getNtripInfo());
        }
    }

    /**
     * Locks or unlocks all five fields with the save button, so saving can only happen while
     * editing is enabled.
     */
    private void changeEditState(boolean enable) {
        isEdit(enable, et_account);
        isEdit(enable, et_psw);
        isEdit(enable, et_ip);
        isEdit(enable, et_port);
        isEdit(enable, et_point);
        btn_save.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * setFilters replaces every filter on the field, so any limit set elsewhere, such as in the
     * layout, no longer applies after this call.
     */
    private void isEdit(boolean enable, EditText v) {
        if (enable) {
            v.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_lte_edit_bg));
        } else {
            v.setBackground(null);
        }
        if (enable) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning null from an InputFilter keeps the proposed text, so input is accepted as
            // typed.
            v.setFilters(new InputFilter[]{(InputFilter) (source, start, end, dest, dstart, dend) -> null});
        } else {
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            // Rejects all edits while locked. An insertion has a non-empty source and is replaced
            // by "". A deletion has an empty source, and returning dest.subSequence(dstart, dend)
            // restores the removed text; deleting "1" from "2101" leaves "2101".
            v.setFilters(new InputFilter[]{(InputFilter) (source, start, end, dest, dstart, dend) -> source.length() < 1 ? dest.subSequence(dstart, dend) : ""});
        }
    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void updateMQTTInfo(MqttInfo mqttInfo) {
        // MQTT对应界面。
    }

    @Override
    public void updateNTRIPInfo(NtripInfo ntripInfo) {
        // Ignores null, leaving both the fields and the cache as they were.
        if (null == ntripInfo) {
            return;
        }
        if (et_account != null) {
            // Unlocks before setText, because the locking filter would otherwise turn every value
            // into "". The fields lock again only in the mount-point branch.
            changeEditState(true);
            et_account.setText(ntripInfo.getUsername());
        }
        if (et_psw != null) {
            et_psw.setText(ntripInfo.getPassword());
        }
        if (et_ip != null) {
            et_ip.setText(ntripInfo.getDomain_name());
        }
        if (et_port != null) {
            et_port.setText(ntripInfo.getPort());
        }
        if (et_point != null) {
            et_point.setText(ntripInfo.getMount_point());
            changeEditState(false);
        }
        // The copy stored here is what later onResume calls read through getNtripInfo(), avoiding
        // a new request.
        NtripInfo info = new NtripInfo();
        info.setPort(ntripInfo.getPort());
        info.setPassword(ntripInfo.getPassword());
        info.setUsername(ntripInfo.getUsername());
        info.setDomain_name(ntripInfo.getDomain_name());
        info.setMount_point(ntripInfo.getMount_point());
        mRequestManager.setNtripInfo(info);
    }

    @Override
    public void updateLTEInfo(LteModelInfo lteModelInfo) {
        // show LTE information.
        IxtetoLog.d(TAG, "updateLTEInfo " + lteModelInfo );
        if (null != lteModelInfo && null != atv_nrtip_state) {
            // Every update starts from green, so red from a previous status is cleared unless this
            // status sets it again.
            atv_nrtip_state.setTextColor(getResources().getColor(R.color.green_27aa00));
            // Status 1 shows normal and status 2 shows its tip, both in green. Status 3 shows its
            // tip in red. Any other value, such as 0, shows "disconnected" in red.
            switch (lteModelInfo.getNtripStatus()) {
                case 1://正常
                    atv_nrtip_state.setText(getActivity().getResources().getString(R.string.normal));
                    break;
                case 2:
                    atv_nrtip_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_ntrip_tip_2));
                    break;
                case 3:
                    atv_nrtip_state.setText(getActivity().getResources().getString(R.string.aircraft_grid_ntrip_tip_1));
                    atv_nrtip_state.setTextColor(Color.RED);
                    break;
                default://其他值
                    atv_nrtip_state.setTextColor(Color.RED);
                    atv_nrtip_state.setText(getActivity().getResources().getString(R.string.fly_mode_disconnected));
                    break;
            }
        }
    }
}
