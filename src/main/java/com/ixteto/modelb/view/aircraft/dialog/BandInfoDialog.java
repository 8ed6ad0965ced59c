/*
 * Shows the current country code and the supported frequency ranges from BandModeManager, read
 * once when the dialog is built. The input field appears only while the slide switch is on, and
 * confirming then stores the typed code and starts a new band check. Close and confirm both end in
 * dismiss.
 */
package com.ixteto.modelb.view.aircraft.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.bean.dsp.FreqInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.band.BandModeManager;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

import java.util.Locale;

/**
 * 类描述:当前国家码和图传频段。打开"修改"开关后可输入国家码,确认后按新国家码重新校验频段。
 */
public class BandInfoDialog {

    private final Dialog dialog;
    private final EditText etInputCode;
    /**
     * Mirrors the switch; confirm only acts when it is true.
     */
    private boolean modify;

    public BandInfoDialog(Context context) {
        dialog = new Dialog(context, R.style.base_alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_band_info, null);
        dialog.setContentView(view);
        etInputCode = view.findViewById(R.id.et_input_code);
        TextView tvCountryCode = view.findViewById(R.id.tv_country_code);
        TextView tvBandMode = view.findViewById(R.id.tv_band_mode);
        IxtetoSlidingSwitch switchModify = view.findViewById(R.id.switch_modify);

        tvCountryCode.setText(BandModeManager.INSTANCE.getCurCountryCode());
        // Ranges are listed one per line.
        StringBuilder bands = new StringBuilder();
        for (FreqInfo info : BandModeManager.INSTANCE.getSupportList()) {
            // A newline goes before every entry but the first, so one range such as start 5725 and
            // end 5850 gives just "5725-5850 MHz".
            if (bands.length() > 0) {
                bands.append('\n');
            }
            // Locale.US keeps ASCII digits whatever the device locale.
            bands.append(String.format(Locale.US, "%d-%d MHz", info.start, info.end));
        }
        tvBandMode.setText(bands.toString());

        // Starts hidden with the switch off, matching modify's initial false.
        etInputCode.setVisibility(View.GONE);
        switchModify.setState(false);
        switchModify.setListener((index, isChecked, fromUser) -> {
            modify = isChecked;
            etInputCode.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Locale.US upper-casing avoids locale rules such as the Turkish dotted i, so " us "
            // always becomes "US".
            String code = etInputCode.getText().toString().trim().toUpperCase(Locale.US);
            // With the switch off or an empty entry, confirm just closes the dialog.
            if (modify && !TextUtils.isEmpty(code)) {
                BandModeManager.INSTANCE.setCurCountryCode(code);
                // The code is stored before the check starts, so the check runs after the new code
                // is in place.
                BandModeManager.INSTANCE.startCheckBandMode(1, false);
            }
            dismiss();
        });
    }

    public void show() {
        // Guards make repeated show or dismiss calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
