/*
 * Lets the user set a custom service address. The dialog pre-fills the current address from
 * PlatformInfo. On confirm it stores the trimmed input, clears the stored address when the input
 * is blank, or rejects the input with a toast unless it starts with an http or https scheme. Views
 * are bound by ButterKnife in onCreate, after the layout is set.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.trf.utils.PlatformInfo;

public class CustomizeServiceDialog extends Dialog {

    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    public CustomizeServiceDialog(Context context) {
        super(context);
    }

    public CustomizeServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomizeServiceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customize_service);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for the views.
        ButterKnife.bind(this);

        cancel.setOnClickListener(view -> {
            dismiss();
        });

        confirm.setOnClickListener(view -> {
            String input = address.getText().toString().trim();
            // Blank or whitespace-only input resets the stored address to null, then closes the
            // dialog.
            if (TextUtils.isEmpty(input)) {
                PlatformInfo.setDroneLogBookUrl(null);
                dismiss();
                return;
            }
            if (input.startsWith("http:") || input.startsWith("https:")) {
                PlatformInfo.setDroneLogBookUrl(input);
                dismiss();
            } else {
                ToastUtils.showToast(getContext().getString(R.string.input_correct_url));
            }
        });

        String defaultUrl = PlatformInfo.getDroneLogBookServiceAddress();
        address.setText(defaultUrl);
    }
}
