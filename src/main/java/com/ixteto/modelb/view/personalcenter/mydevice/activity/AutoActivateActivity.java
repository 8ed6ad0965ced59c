/*
 * Drives a screen that binds the connected device's serial number to the signed-in account, moving
 * through the sign-in, bind, binding, failed and succeeded steps of the Step enum. loadDatas picks
 * the starting step from stored preferences and the BindStatus intent extra, and updateUI
 * dispatches to one method per step that sets texts, visibility and the action button's listener.
 * Serial numbers are requested through the base class's request manager and arrive in
 * notifySerialNumber, which retries empty results. Presenter callbacks set error text first and
 * then post a REFRESH_PAGE message to a weak handler, which calls updateUI only while the activity
 * is still alive.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.ActivateMessage;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.Step;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.StrokeTextView;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelblib.view.personalcenter.BindSnBaseActivity;
import com.ixteto.sdk10.products.IxtetoProductManager;
import com.ixteto.util.log.IxtetoLog;

public class AutoActivateActivity extends BindSnBaseActivity<PersonalCenterPresenter.AutoActivateRequest>
        implements PersonalCenterPresenter.AutoActivateUi {
    private static final String TAG = "AutoActivateActivity";


    /**
     * Used as the name of a preferences store, not as a key: each bound serial number is stored as
     * a key in it, with the bound user name as its value.
     */
    private static final String ACTIVATED_SN = "activated_sn";

    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llInfo;
    private TextView tvInfo;
    private ImageView ivInfo;
    private StrokeTextView stvAction;
    private TextView tvIgnore;
    private IxtetoTextView tvSN;
    private IxtetoTextView tvSNInfo;
    private TextView etAccount;
    private TextView tvError;

    private String email;
    private ActivateActivityHandler handler;
    private String serialNumber;
    /**
     * Static, so it is shared by every instance of this activity; finish resets it to false.
     */
    private static boolean isAutoActivateStart = false;
    /**
     * Filled from the BindStatus extra: 0 selects the bind step, and any other value, including
     * this default, is treated as already bound.
     */
    private int bindStatus = -1;
    /**
     * The step currently shown; updateUI(null) re-renders it.
     */
    private Step step;
    private String bindUserName;
    /**
     * Number of retries made for the current serial read; notifySerialNumber stops retrying once
     * it reaches 20.
     */
    private int count;
    private boolean isConnected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_auto);
        // Views must be looked up before setListeners, which attaches a listener to tvIgnore.
        initView();
        setListeners();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so stored account and binding data are read again and the screen
        // is re-rendered each time the user returns.
        loadDatas();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        llInfo = findViewById(R.id.ll_info);
        tvInfo = findViewById(R.id.tv_info);
        ivInfo = findViewById(R.id.iv_info);
        stvAction = findViewById(R.id.stv_action);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvSN = findViewById(R.id.tv_sn);
        tvSNInfo = findViewById(R.id.tv_sn_info);
        etAccount = findViewById(R.id.et_account);
        tvError = findViewById(R.id.tv_error);
    }

    private void setListeners() {
        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a true flag in the setting_config store before closing.
                SharedPreferencesStore.saveBoolean("setting_config", "sp_is_sn_need_later_tips", true);
                activateFinish();
            }
        });
    }

    private void loadDatas() {
        handler = new ActivateActivityHandler(this);
        email = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        bindStatus = getIntent().getIntExtra("BindStatus", -1);
        // With no stored account id, the user must sign in first; otherwise bindStatus chooses
        // between binding now and showing the stored binding.
        if (TextUtils.isEmpty(email)) {
            updateUI(Step.SIGN_IN);
        } else {
            String bindSn = SharedPreferencesStore.getString("setting_config", "sp_personal_center_product_bind_sn");
            String bindEmail = SharedPreferencesStore.getString("setting_config", "sp_personal_center_product_bind_email");
            IxtetoLog.d("zd", "ActivateActivity: BindSn:" + bindSn + ", bindEmail:" + bindEmail +
                    ", email:" + email + ", status:" + bindStatus);
            if (bindStatus == 0) {
                updateUI(Step.BIND_SN);
            } else {
                bindUserName = bindEmail;
                serialNumber = bindSn;
                // The title and content set below override the texts toBindSNSucceedStatus writes,
                // so they must stay after the updateUI call.
                tvSNInfo.setVisibility(View.INVISIBLE);
                updateUI(Step.BIND_SN_SUCCEED);
                tvTitle.setText(R.string.activate_bind_aircraft_bind);
                tvContent.setText(Html.fromHtml(getString(R.string.activate_bind_succeed_content, bindEmail)));
            }
        }
    }

    private void updateUI(Step step) {
        // A null argument keeps the previous step, so a step must already have been set before
        // updateUI(null) is called.
        if (step != null) {
            this.step = step;
        }
        switch (this.step) {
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

    private void toSignInStatus() {
        tvSN.setVisibility(View.VISIBLE);
        tvSNInfo.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.INVISIBLE);

        // Looks up the current serial in the ACTIVATED_SN store; a non-empty value means it
        // already has a bound user, so the succeeded step is shown, after which the rest of this
        // method still runs.
        String sn = SharedPreferencesStore.getString(ACTIVATED_SN, serialNumber);
        if (!TextUtils.isEmpty(sn)) {
            tvSNInfo.setVisibility(View.INVISIBLE);
            updateUI(Step.BIND_SN_SUCCEED);
        }

        ivInfo.clearAnimation();
        tvInfo.setText(serialNumber);
        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoActivateActivity.this, LoginRegisterActivity.class);
                // Request code 0 is the one onActivityResult matches after login returns.
                startActivityForResult(intent, 0);
            }
        });
        tvTitle.setText(R.string.activate_sign_in_title);
        tvContent.setText(R.string.activate_sign_in_content);
        // Starts a fresh serial read with the retry counter reset to zero.
        getSn(0);
    }

    private void toBindSNStatus() {
        tvSN.setVisibility(View.VISIBLE);
        tvSNInfo.setVisibility(View.INVISIBLE);
        etAccount.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.INVISIBLE);
        llInfo.setVisibility(View.INVISIBLE);

        tvSN.setText(String.format("SN：%s", StringUtils.formatSN(serialNumber)));
        tvTitle.setText(R.string.activate_bind_sn_title);
        tvContent.setText(R.string.activate_bind_sn_content);
        etAccount.setText(email);
        stvAction.setText(R.string.activate_bind_sn_action);
        stvAction.setEnabled(true);
        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent first; the BINDING_SN step then removes this listener and
                // disables the button, so a second tap cannot send a duplicate request while the
                // result is pending.
                sendReProductRequest();
                updateUI(Step.BINDING_SN);
            }
        });
        getSn(0);
    }

    private void sendReProductRequest() {
        // The stored code from preferences is sent along with the serial number.
        String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
        mRequestManager.sendRegProductRequest(serialNumber, code);
    }

    /**
     * Only reveals tvError; its text must already have been set by notifyActivateFailure or
     * notifyDisconnectNetWork before this step is posted. The button is re-armed for another
     * attempt.
     */
    private void toBindSNFailedStatus() {
        tvError.setVisibility(View.VISIBLE);
        stvAction.setClickable(true);
        tvIgnore.setClickable(true);
        stvAction.setText(R.string.activate_bind_sn_action);
        stvAction.setClickable(true);
        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReProductRequest();
                updateUI(Step.BINDING_SN);
            }
        });
    }

    /**
     * Locks both buttons and clears the action listener until a success or failure callback moves
     * to another step.
     */
    private void toBindingSNStatus() {
        stvAction.setText(R.string.activate_binding_sn_action);
        stvAction.setClickable(false);
        tvIgnore.setClickable(false);
        tvError.setVisibility(View.INVISIBLE);
        stvAction.setClickable(false);
        stvAction.setOnClickListener(null);
    }

    private void toBindSNSucceedStatus() {
        tvSN.setVisibility(View.VISIBLE);
        tvSNInfo.setVisibility(View.INVISIBLE);
        etAccount.setVisibility(View.INVISIBLE);
        llInfo.setVisibility(View.INVISIBLE);
        tvIgnore.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.INVISIBLE);

        stvAction.setClickable(true);
        tvSN.setText(String.format("SN：%s", StringUtils.formatSN(serialNumber)));
        stvAction.setText(R.string.activate_bind_succeed_action);
        tvTitle.setText(R.string.activate_bind_succeed_title);
        // bindUserName comes from notifyActivateSuccess or from the stored binding email, and
        // fills the placeholder in the success text.
        tvContent.setText(Html.fromHtml(getString(R.string.activate_bind_succeed_content, bindUserName)));
        stvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Stores the retry count so notifySerialNumber, which receives the result, knows how many
     * attempts have been made.
     */
    private void getSn(int count) {
        this.count = count;
        mRequestManager.getSn();
    }

    private void showSn(String serialNumber) {
        // In the succeeded step, the read serial is checked against the bound one. For example,
        // bound "A1" and read "B2" shows the disconnected icon and an error, while matching
        // serials show the connected icon. In every other step, the read serial becomes the one
        // that will be bound.
        if (step == Step.BIND_SN_SUCCEED) {
            isConnected = true;
            if (!this.serialNumber.equals(serialNumber)) {
                ivInfo.setImageResource(R.mipmap.icon_activate_disconnected);
                tvInfo.setText(R.string.activate_bind_sn_succeed_error);
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(ResourcesUtils.getString(R.string.activate_bind_sn_succeed_error_toast));
                stvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                tvError.setVisibility(View.INVISIBLE);
                ivInfo.setImageResource(R.mipmap.icon_activate_connected);
                tvInfo.setText(R.string.activate_bind_sn_succeed_connected);
                stvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            this.serialNumber = serialNumber;
        }
        // The label always shows the serial just read, even when it differs from the bound one.
        tvSN.setText(String.format("SN：%s", StringUtils.formatSN(serialNumber)));
    }

    private void setActivateSuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the product manager's heartbeat listener stored under TAG.
        IxtetoProductManager.removeIIxtetoHeartBeatListener(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login moves to the bind step, after reloading the account id it saved;
        // a cancelled login leaves the sign-in screen unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            email = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
            updateUI(Step.BIND_SN);
        }
    }

    private void activateFinish() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every exit through finish, including the ignore and success buttons.
        isAutoActivateStart = false;
    }

    @Override
    public void notifyDisconnectNetWork() {
        // The error text is set before the failed step is posted because toBindSNFailedStatus only
        // makes tvError visible.
        tvError.setText(ResourcesUtils.getString(R.string.activate_confirm_account_no_connection));
        // Goes through the handler rather than calling updateUI directly; the handler drops the
        // message once the activity is gone or destroyed.
        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_FAILED).sendToTarget();
    }

    @Override
    public void notifyActivateFailure(String failStatus) {
        // A null status gets the no-connection text; the codes -125, -128 and -121 each get their
        // own message, and any other code gets a generic one.
        if (failStatus == null) {
            tvError.setText(ResourcesUtils.getString(R.string.activate_confirm_account_no_connection));
        } else {
            switch (failStatus) {
                case "-125":
                    tvError.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_125));
                    break;
                case "-128":
                    tvError.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_128));
                    break;
                case "-121":
                    tvError.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_121));
                    break;
                default:
                    tvError.setText(ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_other));
                    break;
            }
        }
        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_FAILED).sendToTarget();
    }

    @Override
    public void notifyActivateSuccess(String account) {
        // Uses the account reported for the binding when there is one, and otherwise falls back to
        // the signed-in account id.
        if (account != null) {
            bindUserName = account;
        } else {
            bindUserName = email;
        }
        activateSuccess();
    }

    public void activateSuccess() {
        // The serial and email saved here are what loadDatas reads as the stored binding, and the
        // ACTIVATED_SN entry is what toSignInStatus checks.
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_sn", serialNumber);
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_email", email);
        SharedPreferencesStore.saveString(ACTIVATED_SN, serialNumber, bindUserName);
        handler.obtainMessage(ActivateMessage.REFRESH_PAGE.ordinal(), Step.BIND_SN_SUCCEED).sendToTarget();
    }

    @Override
    public void notifySerialNumber(String serialNumber) {
        // An empty result is retried every 500 ms while count is below 20. For example, getSn(0)
        // followed by empty replies schedules getSn(1) through getSn(20), so there are 21 requests
        // spread over about 10 seconds before it gives up.
        if (!TextUtils.isEmpty(serialNumber)) {
            showSn(serialNumber);
        } else {
            IxtetoLog.e("AutoActivateActivity", "getManualSn");
            // Retry reading the serial number a limited number of times
            if (count < 20) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSn(count + 1);
                    }
                }, 500L);
            }
        }
    }

    /**
     * Notifications, progress and toast requests are ignored by this screen.
     */
    @Override
    public void receiveNotification(NotificationType notifyType, Object data) {

    }

    @Override
    public void showOrDismissProgressBar(boolean show, String text) {

    }

    @Override
    public void showToastSmallView(String text) {

    }

    /**
     * Reaches the activity through a WeakHandler, so getOwner may return null once the activity
     * has been collected.
     */
    private static class ActivateActivityHandler extends WeakHandler<AutoActivateActivity> {
        public ActivateActivityHandler(AutoActivateActivity org) {
            super(org);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoActivateActivity activity = this.getOwner();
            if (activity != null && !activity.isDestroyed()) {
                // msg.what carries an ActivateMessage ordinal and is turned back into the constant
                // by index, so senders must use ordinal() of the same enum.
                ActivateMessage message = ActivateMessage.values()[msg.what];
                switch (message) {
                    case UPDATE_SN:
                        // Stores the given serial and shows it without the formatting and prefix
                        // that the step methods apply.
                        activity.serialNumber = (String) msg.obj;
                        activity.tvSN.setText(activity.serialNumber);
                        break;
                    case REFRESH_PAGE:
                        // The Step in msg.obj may be null, in which case updateUI re-renders the
                        // current step.
                        Step step = (Step) msg.obj;
                        activity.updateUI(step);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
