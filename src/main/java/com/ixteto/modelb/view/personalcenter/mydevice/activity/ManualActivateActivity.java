/*
 * A manual device activation screen that walks a user through signing in, binding a typed serial
 * number (SN) to the account, and then confirming that a connected aircraft reports the same SN. A
 * single Step field drives the layout: updateUI stores the step and calls one of the to…Status
 * methods, which set visibility, texts and the action button's click handler for that stage.
 * Presenter callbacks (notifyActivateSuccess, notifyActivateFailure, notifyDisconnectNetWork) move
 * the step forward by posting REFRESH_PAGE messages to the weak handler. SN reports arrive through
 * onReceiveVersion and notifySnIsNotEmpty, and after binding a heartbeat listener tracks the
 * connection state in isConnected.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixteto.common.product.IxtetoProductInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.internal.sdk.heartbeat.IIxtetoHeartBeatListener;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.ActivateMessage;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.Step;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.StrokeTextView;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelblib.view.personalcenter.BindSnBaseActivity;
import com.ixteto.sdk10.products.IxtetoProductManager;

/**
 * 手动激活设备Activity
 */
public class ManualActivateActivity extends BindSnBaseActivity<PersonalCenterPresenter.ManualActivateRequest> implements PersonalCenterPresenter.ManualActivateUi {

    private static final String TAG = "ManualActivateActivity";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ManualActivateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Preferences name for the record written in activateSuccess; toSignInStatus reads it back to
     * skip straight to the success layout.
     */
    private static final String ACTIVATED_SN = "activated_sn";

    private ImageView ivBack;
    private NotificationDialog notificationDialog;
    private LinearLayout llSn;
    private LinearLayout llInfo;
    private TextView tvInfo;
    private ImageView ivInfo;
    private StrokeTextView stvAction;
    private TextView tvAccount;
    private EditText etSn;
    /**
     * Starts as an empty string so the equals calls in the SN callbacks never run on a null field.
     */
    private String serialNumber = "";

    private TextView tvBindSuccessTitle;
    private String boundUserName = "";

    /**
     * Current page state; updateUI keeps it when passed null, so updateUI(null) re-runs the setup
     * for the current step.
     */
    private Step step = Step.SIGN_IN;

    private ActivateActivityHandler handler;

    private String ixtetoId = "";

    /**
     * Set to true once an SN report arrives in the success step, so later NORMAL heartbeats stop
     * asking for the SN again; STOP or ERROR heartbeats clear it.
     */
    private boolean isConnected = false;

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity alive.
     */
    private static class ActivateActivityHandler extends WeakHandler<ManualActivateActivity> {

        private ActivateActivityHandler(ManualActivateActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ManualActivateActivity activity = getOwner();
            // Messages that arrive after the owner is collected or destroyed are dropped instead
            // of touching views that are gone.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // msg.what must be an ActivateMessage ordinal; any other value throws
            // ArrayIndexOutOfBoundsException here.
            ActivateMessage message = ActivateMessage.values()[msg.what];
            switch (message) {
                case UPDATE_SN:
                    activity.serialNumber = (String) msg.obj;
                    activity.etSn.setText(activity.serialNumber);
                    break;
                case REFRESH_PAGE:
                    activity.updateUI((Step) msg.obj);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Self reference used as the Context inside anonymous click listeners, where this would be the
     * listener.
     */
    private ManualActivateActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_activate_manual);
        initViews();
        setListeners();
        loadDatas();
    }

    private void initViews() {
        llInfo = findViewById(R.id.ll_info);
        tvInfo = findViewById(R.id.tv_info);
        ivInfo = findViewById(R.id.iv_info);
        stvAction = findViewById(R.id.stv_action);
        tvAccount = findViewById(R.id.tv_account);
        etSn = findViewById(R.id.et_sn);
        ivBack = findViewById(R.id.iv_back);
        llSn = findViewById(R.id.ll_sn);
        tvBindSuccessTitle = findViewById(R.id.tv_bind_success_title);
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void loadDatas() {
        // The handler is created before the first updateUI because later paths post messages to
        // it.
        handler = new ActivateActivityHandler(this);

        // A stored id means the user is already signed in, so the page opens at BIND_SN; an empty
        // or missing id opens at SIGN_IN.
        ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        if (TextUtils.isEmpty(ixtetoId)) {
            updateUI(Step.SIGN_IN);
        } else {
            updateUI(Step.BIND_SN);
        }
    }

    /**
     * 待登陆状态
     */
    private void toSignInStatus() {
        etSn.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.INVISIBLE);

        // Reads the record saved under ACTIVATED_SN and serialNumber, the same pair
        // activateSuccess passes to saveString.
        String activatedSn = SharedPreferencesStore.getString(ACTIVATED_SN, serialNumber);
        // If an activated SN is stored, this switches to the success layout and skips the sign-in
        // setup below.
        if (!TextUtils.isEmpty(activatedSn)) {
            updateUI(Step.BIND_SN_SUCCEED);
            getSn();
            return;
        }

        ivInfo.clearAnimation();

        tvInfo.setText(serialNumber);

        etSn.setText(String.format("%s", serialNumber));

        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginRegisterActivity.class);
                // Request code 0 is the case onActivityResult handles to reload the id and move to
                // BIND_SN.
                startActivityForResult(intent, 0);
            }
        });

        getSn();
    }

    /**
     * 待绑定SN状态
     */
    private void toBindSNStatus() {
        etSn.setVisibility(View.VISIBLE);
        etSn.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.INVISIBLE);

        etSn.setText(String.format("%s", serialNumber));

        // Shows the signed-in account id loaded in loadDatas or onActivityResult.
        tvAccount.setText(getString(R.string.activate_bind_account, ixtetoId));
        stvAction.setText(R.string.activate_bind_sn_action);
        stvAction.setEnabled(true);

        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound SN is whatever is in the field at click time, so a user edit replaces
                // a prefilled SN.
                serialNumber = etSn.getText().toString();
                sendRegProductRequest(serialNumber);
                // With an empty field, sendRegProductRequest has already queued BIND_SN_FAILED;
                // that queued message runs after this call, so the page ends in the failed state,
                // not the binding state.
                updateUI(Step.BINDING_SN);
            }
        });
        getSn();
    }

    /**
     * 操作失败状态
     */
    private void toBindSNFailedStatus() {
        // tvInfo is left alone here because every path into this state writes its error text just
        // before posting BIND_SN_FAILED.
        llInfo.setVisibility(View.VISIBLE);
        stvAction.setEnabled(true);
        stvAction.setText(R.string.activate_bind_sn_action);
        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serialNumber = etSn.getText().toString();
                sendRegProductRequest(serialNumber);
                updateUI(Step.BINDING_SN);
            }
        });


    }

    /**
     * 绑定SN中状态
     */
    private void toBindingSNStatus() {
        stvAction.setText(R.string.activate_binding_sn_action);
        stvAction.setEnabled(false);
        llInfo.setVisibility(View.INVISIBLE);
        // Removing the listener, together with disabling the button, blocks a second request while
        // the first is pending.
        stvAction.setOnClickListener(null);
    }

    /**
     * 绑定成功（断连）状态
     */
    private void toBindSNSucceedStatus() {
        // The SN input row is hidden and the bound SN is shown in the account line instead.
        llSn.setVisibility(View.INVISIBLE);
        tvBindSuccessTitle.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.VISIBLE);

        // The account line is reused to show the bound SN, formatted by StringUtils.formatSN.
        tvAccount.setText(String.format("SN：%s", StringUtils.formatSN(serialNumber)));

        stvAction.setText(R.string.activate_bind_succeed_action);
        stvAction.setEnabled(false);

        tvInfo.setText(R.string.activate_bind_succeed_hint);

        ivInfo.setImageResource(R.mipmap.icon_activate_disconnected);
    }

    private void getSn() {
        // Only sends the request; the SN reported back is handled in onReceiveVersion or
        // notifySnIsNotEmpty.
        mRequestManager.getSn();
    }

    private void setActivateSuccess() {
        mRequestManager.setActivateSuccess();
    }

    /**
     * 设置更新UI
     *
     * @param status 状态
     */
    private void updateUI(Step status) {
        // A null status keeps the current step, so the switch re-applies that step's layout.
        if (status != null) {
            step = status;
        }
        switch (step) {
            case SIGN_IN:
                toSignInStatus();
                break;
            case BIND_SN:
                toBindSNStatus();
                break;
            case BINDING_SN:
                toBindingSNStatus();
                break;
            case BIND_SN_FAILED:
                toBindSNFailedStatus();
                break;
            case BIND_SN_SUCCEED:
                toBindSNSucceedStatus();
                break;
            default:
                break;
        }
    }

    private void sendRegProductRequest(String sn) {
        // The empty check reads the field directly instead of the sn argument; both come from etSn
        // in the click handlers that call this.
        if (TextUtils.isEmpty(etSn.getText())) {
            tvInfo.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_sn_empty));
            handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_FAILED).sendToTarget();
            return;
        }
        // The activation code stored with the account settings is sent along with the SN.
        String activateCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");

        mRequestManager.sendRegProductRequest(sn, activateCode);
    }


    public void activateSuccess() {
        // boundUserName has been set by notifyActivateSuccess just before this, either to the name
        // returned or to the signed-in id.
        SharedPreferencesStore.saveString(ACTIVATED_SN, serialNumber, boundUserName);

        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_SUCCEED).sendToTarget();

        // The listener is registered under the tag "ManualActivateActivity"; onDestroy removes it
        // by the same string, so both must stay equal.
        IxtetoProductManager.addIIxtetoHeartBeatListener("ManualActivateActivity", new IIxtetoHeartBeatListener() {
            @Override
            public void onHeartBeatStatus(HeartBeatStatus status, IxtetoProductInfo connectInfo) {


                switch (status) {
                    case NORMAL:
                        // An SN is requested only for a recognised product that has not yet
                        // reported while in the success step.
                        if (connectInfo.getProduct() != IxtetoProductType.UNKNOWN) {
                            if (!isConnected) {
                                getSn();
                            }
                        }
                        break;
                    case STOP:
                    case ERROR:
                        isConnected = false;
                        tvInfo.setText(R.string.activate_bind_sn_succeed_disconnected);
                        ivInfo.setImageResource(R.mipmap.icon_activate_disconnected);
                        // While disconnected, the action button only shows a toast.
                        stvAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showToast(getString(R.string.activate_bind_sn_succeed_disconnected_toast));
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the heartbeat listener added in activateSuccess; removing an unregistered
        // tag is a no-op for this screen's flow.
        IxtetoProductManager.removeIIxtetoHeartBeatListener("ManualActivateActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The login screen has just stored the id, so it is re-read before the bind
                    // page shows it.
                    ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                    updateUI(Step.BIND_SN);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void notifyDisconnectNetWork() {
        // The text is set before the failed state is queued, and toBindSNFailedStatus keeps it, so
        // it stays visible.
        tvInfo.setText(ResourcesUtils.getString(R.string.activate_confirm_account_no_connection));
        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_FAILED).sendToTarget();
    }

    @Override
    public void notifyActivateFailure(String error) {
        // A null error is treated like a lost connection; the three listed codes get their own
        // messages and any other code gets the generic one.
        if (error == null) {
            tvInfo.setText(ResourcesUtils.getString(R.string.activate_confirm_account_no_connection));
        } else {
            switch (error) {
                case "-125":
                    tvInfo.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_125));
                    break;
                case "-128":
                    tvInfo.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_128));
                    break;
                case "-121":
                    tvInfo.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_121));
                    break;
                default:
                    tvInfo.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_other));
                    break;
            }
        }

        // The failed state restores the bind button so the user can retry with the same or an
        // edited SN.
        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_FAILED).sendToTarget();
    }

    @Override
    public void notifyActivateSuccess(String activateName) {
        // Example: a null activateName with ixtetoId "u1" stores "u1" as the bound name.
        if (activateName != null) {
            boundUserName = activateName;
        } else {
            boundUserName = ixtetoId;
        }

        activateSuccess();
    }

    @Override
    public void onReceiveVersion(AircraftComponentSerialNumberVersionInfo aircraftComponentSerialNumberVersionInfo) {
        String sNString = aircraftComponentSerialNumberVersionInfo.getFlightControlSerialNumber();

        // Only after binding does a reported SN count as a check; in any other step it just
        // becomes the SN to bind.
        if (step == Step.BIND_SN_SUCCEED) {
            isConnected = true;
            // Example: bound "A1" and reported "B2" show the mismatch hint and leave the button
            // disabled, with no activation call.
            if (!serialNumber.equals(sNString)) {
                ivInfo.setImageResource(R.mipmap.icon_activate_disconnected);
                tvInfo.setText(R.string.activate_bind_sn_succeed_error_toast);
                stvAction.setEnabled(false);
            } else {
                // A matching SN confirms activation; the dialog's OK button closes the screen.
                setActivateSuccess();
                notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
                notificationDialog.setTitle(R.string.activate_bind_succeed_title);
                notificationDialog.setContent(R.string.activate_bind_finish_note_content);
                notificationDialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationDialog.dismissDialog();
                        finish();
                    }
                });
                notificationDialog.showDialog();

                llInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            // Before binding, the reported SN prefills serialNumber, which the bind pages then
            // show in the input field.
            serialNumber = sNString;
        }

        // The field always shows the latest reported SN, even on a mismatch in the success step.
        etSn.setText(String.format("%s", sNString));
    }


    @Override
    public void notifySnIsNotEmpty(String sNString) {
        // Same rules as onReceiveVersion, applied to an SN passed in directly: mismatch blocks, a
        // match confirms and offers to close, and before binding the SN is only stored.
        if (step == Step.BIND_SN_SUCCEED) {
            isConnected = true;
            if (!serialNumber.equals(sNString)) {
                ivInfo.setImageResource(R.mipmap.icon_activate_disconnected);
                tvInfo.setText(R.string.activate_bind_sn_succeed_error_toast);
                stvAction.setEnabled(false);
            } else {
                setActivateSuccess();
                notificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
                notificationDialog.setTitle(R.string.activate_bind_succeed_title);
                notificationDialog.setContent(R.string.activate_bind_finish_note_content);
                notificationDialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationDialog.dismissDialog();
                        finish();
                    }
                });
                notificationDialog.showDialog();

                llInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            serialNumber = sNString;
        }

        etSn.setText(String.format("%s", sNString));
    }

    @Override
    public void showOrDismissProgressBar(boolean showOrDiss, String string) {

    }

    @Override
    public void showToastSmallView(String string) {

    }
}
