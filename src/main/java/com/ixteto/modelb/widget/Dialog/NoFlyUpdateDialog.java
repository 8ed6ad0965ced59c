/*
 * Shows a yes or no dialog whose text comes entirely from its layout, since the class offers no
 * text setters. Construction inflates and binds the layout, blocks outside-touch cancel, applies
 * immersive system UI flags and sizes the window to one fixed dimension pair on every device type.
 * A click on either button dismisses the dialog and then notifies the nested
 * ConfirmDialogListener, which is a different type from ConfirmDialog.ConfirmDialogListener
 * despite the shared name.
 */
package com.ixteto.modelb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class NoFlyUpdateDialog extends Dialog {

    private ConfirmDialogListener listener;

    public NoFlyUpdateDialog(Context context) {
        this(context, R.style.base_alert_dialog);
    }

    private NoFlyUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_nofly_update, null, false);
        setContentView(rootView);
        // ButterKnife only wires the two click handlers here, because the class has no bound view
        // fields.
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    private void hideNavigationBar() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void initDialog() {
        hideNavigationBar();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This dialog has no isAdvance79 branch, so the size is common_300dp by common_200dp on
        // every device.
        params.width = (int) ResourcesUtils.getDimension(R.dimen.common_300dp);
        params.height = (int) ResourcesUtils.getDimension(R.dimen.common_200dp);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }


    @OnClick(R.id.id_dialog_no_fpl)
    void noClick() {
        // dismiss runs before the callback; with no listener set, the click only closes the
        // dialog.
        dismiss();
        if (listener != null) {
            listener.onNoClick();
        }
    }

    @OnClick(R.id.id_dialog_yes_fpl)
    void yesClick() {
        dismiss();
        if (listener != null) {
            listener.onYesClick();
        }
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialogListener {
        void onNoClick();

        void onYesClick();
    }
}
