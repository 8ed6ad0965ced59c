/*
 * Shows an upgrade prompt with a title, version line, message and yes/no buttons, optionally
 * forcing the upgrade. The constructor and setters are private, so a dialog is made through
 * Builder.create, which copies only non-empty strings and a non-null listener into it and sets the
 * force flag. The stored values are applied in initUi when onCreate runs on first show;
 * setForceUpgrade also updates the views directly if the dialog is already showing. Confirming
 * dismisses the dialog and reports to UpgradeDialogListener.
 */
package com.ixteto.modelb.pad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.dialog.BaseIxtetoDialog;

import java.lang.ref.WeakReference;

/**
 * 升级提示dialog
 */
public class UpgradeDialog extends BaseIxtetoDialog implements View.OnClickListener {

    private Context context;
    private String title;
    private String version;
    private String upgradeMsg;
    private boolean isForceUpgrade;



    private TextView mTitleTv;
    private TextView mVersionTv;

    private UpgradeDialogListener listener;
    private UpgradeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        // Made cancelable by outside touch here, before initUi, so a forced upgrade can turn it
        // off again afterwards.
        setCanceledOnTouchOutside(true);
        initDialog();
        initUi();
    }

    private void initDialog(){
        Window dialogWindow = getWindow();
        // The window is sized to its content and centred.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    private void initUi(){
        mTitleTv = (TextView) findViewById(R.id.id_dialog_title_tv);
        mVersionTv = (TextView) findViewById(R.id.id_dialog_version_tv);

        TextView yesClickTv = (TextView) findViewById(R.id.id_dialog_yes_btn);
        yesClickTv.setOnClickListener(this);
        TextView noClickTv = (TextView) findViewById(R.id.id_dialog_no_btn);
        noClickTv.setOnClickListener(this);

        // Empty values keep whatever the layout defines.
        if (!TextUtils.isEmpty(title)){
            mTitleTv.setText(title);
        }
        if (!TextUtils.isEmpty(version)){
            // The version is formatted into the common_text_new_version_tip string resource.
            mVersionTv.setText(String.format(ResourcesUtils.getString(R.string.common_text_new_version_tip),version));
        }
        if (!TextUtils.isEmpty(upgradeMsg)) {
            TextView upgrageMsgView = (TextView) findViewById(R.id.upgrade_msg);
            upgrageMsgView.setText(upgradeMsg);
        }
        // Forced upgrade hides the decline button and its spacer and blocks back-press and
        // outside-touch cancel, leaving only the confirm button to close it.
        if(isForceUpgrade) {
            noClickTv.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            findViewById(R.id.space).setVisibility(View.GONE);
        }
    }

    private void setUpgradeDialogListener(UpgradeDialogListener listener){
        this.listener = listener;
    }
    private void setTitle(String title) {
        this.title = title;
    }

    private void setVersion(String version) {
        this.version = version;
    }

    private void setUpgradeMsg(String upgradeMsg) {
        this.upgradeMsg = upgradeMsg;
    }

    /**
     * Before the dialog is shown, only the flag is stored for initUi; while showing, it toggles
     * the same views and cancel settings both ways, so the flag can be lifted at runtime.
     */
    public void setForceUpgrade(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
        if(isShowing()){
            TextView noClickTv = (TextView) findViewById(R.id.id_dialog_no_btn);
            if(isForceUpgrade) {
                noClickTv.setVisibility(View.GONE);
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                findViewById(R.id.space).setVisibility(View.GONE);
            } else {
                noClickTv.setVisibility(View.VISIBLE);
                setCanceledOnTouchOutside(true);
                setCancelable(true);
                findViewById(R.id.space).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Without a listener the confirm button does nothing, not even dismiss; with one, the
            // dialog is dismissed before the callback receives the force flag.
            case R.id.id_dialog_yes_btn:
                if (listener != null){
                    dismiss();
                    listener.onYesClick(isForceUpgrade);
                }
                break;
            // Declining only dismisses; the listener is not told.
            case R.id.id_dialog_no_btn:
                dismiss();
                break;
        }
    }

    /**
     * Collects settings and builds the dialog; the context is held weakly, and create reads it
     * once.
     */
    public static class Builder{

        private WeakReference<Context> context;
        private String title;
        private String version;
        private String upgradeMsg;
        private boolean isForceUpgrade;
        private UpgradeDialogListener listener;

        public Builder(Context context) {
            this.context = new WeakReference<>(context);
        }
        public Builder setForceUpgrade(boolean isForceUpgrade) {
            this.isForceUpgrade = isForceUpgrade;
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setUpgradeMsg(String upgradeMsg) {
            this.upgradeMsg = upgradeMsg;
            return this;
        }

        public Builder setUpgradeDialogListener(UpgradeDialogListener listener){
            this.listener = listener;
            return this;
        }

        public UpgradeDialog create(){

            UpgradeDialog dialog = new UpgradeDialog(context.get());
            if(!TextUtils.isEmpty(title)){
                dialog.setTitle(title);
            }
            if(!TextUtils.isEmpty(version)){
                dialog.setVersion(version);
            }
            if(!TextUtils.isEmpty(upgradeMsg))
            {
                dialog.setUpgradeMsg(upgradeMsg);
            }

            if (listener != null){
                dialog.setUpgradeDialogListener(listener);
            }
            // Called before show, so isShowing is false and only the flag is stored.
            dialog.setForceUpgrade(isForceUpgrade);
            return dialog;
        }
    }
}
