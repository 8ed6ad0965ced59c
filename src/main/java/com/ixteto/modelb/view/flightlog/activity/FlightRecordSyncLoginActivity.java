/*
 * Shows a login screen for one third-party flight-record platform, chosen by the integer
 * "login_type" extra. startLoginActivity writes that extra and initView reads it back through
 * ThirdPlatform.find; a missing bundle or an UNKNOWN platform closes the screen at once. AIR_DATA,
 * EVTALIX and EVTALIX_UTM use a single field prefilled with the stored token. DRONE_LOG_BOOK adds
 * a password field, a remember checkbox and a service-address row edited through
 * CustomizeServiceDialog. Tapping login builds a ThirdAuthConfig for ThirdRecordJava.auth, and
 * both the result and any exception are posted back to the UI thread, where a toast reports the
 * outcome and success closes the activity.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.flightlog.FlightRecordSyncPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.flightlog.FlightRecordSyncBaseActivity;
import com.ixteto.trf.ThirdPlatform;
import com.ixteto.trf.ThirdRecordJava;
import com.ixteto.trf.bean.ThirdAuthConfig;
import com.ixteto.trf.bean.ThirdError;
import com.ixteto.trf.utils.PlatformInfo;

public class FlightRecordSyncLoginActivity extends FlightRecordSyncBaseActivity<FlightRecordSyncPresenter.FlightRecordSyncRequest> implements FlightRecordSyncPresenter.FlightRecordSyncUi {
    @BindView(R.id.flight_record_back)
    TextView flightRecordBack;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.flight_record_sync)
    TextView flightRecordSync;
    @BindView(R.id.et_input_acc)
    EditText etInputAcc;
    @BindView(R.id.iv_acc_clear)
    ImageView ivAccClear;
    @BindView(R.id.et_input_psw)
    EditText etInputPsw;
    @BindView(R.id.iv_psw_clear)
    ImageView ivPswClear;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Set once in initView from the intent extra; the title, field setup, getAuthToken and the
     * login dispatch in onClick all branch on it.
     */
    private ThirdPlatform thirdPlatform;

    @BindView(R.id.rl_input_psw)
    LinearLayout rlInputPsw;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.customize_service)
    ConstraintLayout customizeService;
    @BindView(R.id.service_address)
    TextView serviceAddress;
    /**
     * Created at the end of initView; showLoadingView and hideLoadingView dereference it, so they
     * rely on initView having run to completion.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_record_sync_login);
        // Binding must follow setContentView so the lookups find the inflated layout, and must
        // precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no platform to log in to, so the screen closes; the return keeps
        // the rest of initView from using an unset platform.
        if (bundle == null) {
            finish();
            return;
        }

        // A missing "login_type" falls back to UNKNOWN's own type, so find yields UNKNOWN and the
        // next check closes the screen.
        thirdPlatform = ThirdPlatform.find(bundle.getInt("login_type", ThirdPlatform.UNKNOWN.getType()));
        if (thirdPlatform == ThirdPlatform.UNKNOWN) {
            finish();
            return;
        }
        // The title is the generic login text followed by the platform name; a platform outside
        // these four cases gets only the login text.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getResources().getString(R.string.personal_center_login));
        if (thirdPlatform == ThirdPlatform.AIR_DATA) {
            stringBuilder.append(getResources().getString(R.string.flight_record_airdata));
        } else if (thirdPlatform == ThirdPlatform.EVTALIX) {
            stringBuilder.append(getResources().getString(R.string.flight_record_evtalix));
        }else if (thirdPlatform == ThirdPlatform.DRONE_LOG_BOOK) {
            stringBuilder.append(getResources().getString(R.string.flight_record_dronelogbook));
        }else if (thirdPlatform == ThirdPlatform.EVTALIX_UTM) {
            stringBuilder.append(getResources().getString(R.string.flight_record_evtalix_utm));
        }

        // Only DRONE_LOG_BOOK uses an account, a password and a custom server, so the checkbox,
        // address row and password field are hidden for the token platforms.
        if(thirdPlatform == ThirdPlatform.DRONE_LOG_BOOK){
            checkbox.setVisibility(View.VISIBLE);
            customizeService.setVisibility(View.VISIBLE);
            rlInputPsw.setVisibility(View.VISIBLE);
        }else{
            checkbox.setVisibility(View.GONE);
            customizeService.setVisibility(View.GONE);
            rlInputPsw.setVisibility(View.GONE);
        }

        navigationTitle.setText(stringBuilder.toString());
        // For token platforms the watcher is attached before setText, so prefilling a stored token
        // runs it and enables the login button and clear icon right away.
        if (thirdPlatform == ThirdPlatform.DRONE_LOG_BOOK) {
           initDroneLogBookView();
        }else {
            etInputAcc.setHint(getResources().getString(R.string.flight_record_input_token_hint));
            etInputAcc.addTextChangedListener(new AccTextChangeListener());
            etInputAcc.setText(getAuthToken());
        }


        // The flag is restored before the listener is attached, so setChecked does not write the
        // value straight back; toggling afterwards saves it immediately under
        // "sp_remeber_acc_and_psw".
        boolean remeberFlag = SharedPreferencesStore.getBoolean("setting_config", "sp_remeber_acc_and_psw", false);
        checkbox.setChecked(remeberFlag);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_remeber_acc_and_psw", isChecked);
        });

        loadingDialog = new LoadingDialog(this, getString(R.string.personal_center_loading));
    }

    /**
     * Both fields share PswTextChangeListenter, so an edit to either one re-checks both; the
     * stored account and password are restored only when the remember flag is set.
     */
    private void initDroneLogBookView() {

        String account = PlatformInfo.getDroneLogBookAccount();
        String psw = PlatformInfo.getDroneLogBookDesPsw();
        String address = PlatformInfo.getDroneLogBookServiceAddress();

        etInputAcc.setHint(getResources().getString(R.string.flight_record_input_email_hint));
        etInputAcc.addTextChangedListener(new PswTextChangeListenter());
        etInputPsw.addTextChangedListener(new PswTextChangeListenter());

        boolean remeberFlag = SharedPreferencesStore.getBoolean("setting_config", "sp_remeber_acc_and_psw", false);
        // The password is restored only when non-empty, while the account is always set, which
        // also runs the watcher to update the button and clear icons.
        if (remeberFlag) {
            if (!TextUtils.isEmpty(psw)) {
                etInputPsw.setText(psw);
            }

            etInputAcc.setText(account);
        }


        checkbox.setVisibility(View.VISIBLE);
        customizeService.setVisibility(View.VISIBLE);
        // A stored address replaces the row's layout text; with none stored, the row keeps
        // whatever the layout shows.
        if (!TextUtils.isEmpty(address)) {
            serviceAddress.setText(address);
        }


        customizeService.setOnClickListener(view -> {

            CustomizeServiceDialog customizeServiceDialog = new CustomizeServiceDialog(FlightRecordSyncLoginActivity.this);
            customizeServiceDialog.show();

            // Refresh the shown address after the user edits it in the dialog
            customizeServiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reads the same key that onClick checks at login, so the row and the login
                    // request agree; a missing value leaves the row empty.
                    String droneLogBookServiceAddress = SharedPreferencesStore.getString("setting_config", "SP_DRONELOGBOOK_SERVICE_ADDRESS", null);
                    serviceAddress.setText(droneLogBookServiceAddress);
                }
            });

        });


    }


    /**
     * Returns the saved token for the current token platform; DRONE_LOG_BOOK and any other value
     * get an empty string, leaving the field blank.
     */
    private String getAuthToken() {
        if (thirdPlatform == ThirdPlatform.AIR_DATA) {
            return PlatformInfo.getAirDataToken();
        } else if (thirdPlatform == ThirdPlatform.EVTALIX) {
            return PlatformInfo.getEvtalixToken();
        }else if (thirdPlatform == ThirdPlatform.EVTALIX_UTM) {
            return PlatformInfo.getEvtalixUtmToken();
        }
        return "";
    }

    /**
     * Product connect and disconnect events have no effect on this screen.
     */
    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }


    /**
     * Handles the four views wired in the binding class; clearing a field runs its watcher, which
     * disables login for the now-empty input.
     */
    @OnClick({R.id.flight_record_back, R.id.iv_acc_clear, R.id.iv_psw_clear, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flight_record_back:
                finish();
                break;
            case R.id.iv_acc_clear:
                etInputAcc.setText("");
                break;
            case R.id.iv_psw_clear:
                etInputPsw.setText("");
                break;
            case R.id.tv_login:
                showLoadingView();
                // Both values are trimmed, so surrounding spaces never reach the platform; the
                // password is read even for token platforms, where its field is hidden.
                String account = etInputAcc.getText().toString().trim();
                String psw = etInputPsw.getText().toString().trim();

                switch (thirdPlatform) {
                    case AIR_DATA:
                        loginAirData(account);
                        break;
                    case EVTALIX:
                        loginEvtalix(account);
                        break;
                    case DRONE_LOG_BOOK:
                        // A custom service address must be an http(s) URL
                        String address = SharedPreferencesStore.getString("setting_config", "SP_DRONELOGBOOK_SERVICE_ADDRESS", null);
                        if (!TextUtils.isEmpty(address)
                                &&!(address.startsWith("http:") || address.startsWith("https:"))
                        ) {
                            ToastUtils.showToast(getString(R.string.input_correct_url));
                            hideLoadingView();
                        }else {
                            loginDroneLogBook(address, account, psw);
                        }
                        break;
                    case EVTALIX_UTM:
                        loginEvtalixUTM(account);
                        break;
                }

                break;
        }
    }

    /**
     * The token-only config carries just the platform and the token. thenAccept hands the
     * resulting ThirdError to checkLoginResult, and exceptionally routes a failed stage to
     * handlerLoginExcept.
     */
    private void loginAirData(String token) {

        ThirdAuthConfig thirdAuthConfig = new ThirdAuthConfig.Builder()
                .platform(ThirdPlatform.AIR_DATA)
                .token(token)
                .build();
        showLoadingView();
        ThirdRecordJava.auth(thirdAuthConfig)
                .thenAccept(this::checkLoginResult)
                .exceptionally(this::handlerLoginExcept)
        ;


    }

    /**
     * Same flow as loginAirData, with the EVTALIX platform.
     */
    private void loginEvtalix(String token) {
        ThirdAuthConfig thirdAuthConfig = new ThirdAuthConfig.Builder()
                .platform(ThirdPlatform.EVTALIX)
                .token(token)
                .build();
        showLoadingView();
        ThirdRecordJava.auth(thirdAuthConfig)
                .thenAccept(this::checkLoginResult)
                .exceptionally(this::handlerLoginExcept)
        ;


    }

    /**
     * Same flow as loginAirData, with the EVTALIX_UTM platform.
     */
    private void loginEvtalixUTM(String token) {
        ThirdAuthConfig thirdAuthConfig = new ThirdAuthConfig.Builder()
                .platform(ThirdPlatform.EVTALIX_UTM)
                .token(token)
                .build();
        showLoadingView();
        ThirdRecordJava.auth(thirdAuthConfig)
                .thenAccept(this::checkLoginResult)
                .exceptionally(this::handlerLoginExcept)
        ;
    }

    /**
     * Adds the server URL, account and password to the config; the address may be null or empty
     * when no custom service is stored, since onClick lets that through.
     */
    private void loginDroneLogBook(String address, String account, String psw) {
        ThirdAuthConfig thirdAuthConfig = new ThirdAuthConfig.Builder()
                .platform(ThirdPlatform.DRONE_LOG_BOOK)
                .privateUrl(address)
                .account(account)
                .password(psw)
                .build();
        showLoadingView();
        ThirdRecordJava.auth(thirdAuthConfig)
                .thenAccept(this::checkLoginResult)
                .exceptionally(this::handlerLoginExcept)
        ;
    }

    /**
     * This can run on whichever thread completes the auth stage, so UI work is posted to the main
     * thread. A destroyed activity is skipped, and any result other than ThirdError.Success shows
     * the shared failure toast through loginAirDataFail.
     */
    private void checkLoginResult(ThirdError error) {
        ThreadUtils.runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }

            if (error instanceof ThirdError.Success) {
                loginSuccess();
            } else {
                loginAirDataFail();
            }
            hideLoadingView();
        });
    }

    /**
     * The enabled state pairs the solid blue background with white text. The disabled state uses
     * the _50 resources and blocks clicks, so tv_login cannot reach onClick while required input
     * is blank.
     */
    private void setLoginState(boolean isEnable) {
        if (isEnable) {
            tvLogin.setBackgroundResource(R.drawable.shape_personal_center_login_blue_bg);
            tvLogin.setTextColor(ResourcesUtils.getColor(R.color.white));
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackgroundResource(R.drawable.shape_personal_center_login_blue_50_bg);
            tvLogin.setTextColor(ResourcesUtils.getColor(R.color.white_50));
            tvLogin.setEnabled(false);
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {

    }


    private void loginSuccess() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_success));
        finish();
    }

    /**
     * FlightRecordSyncUi callbacks: each success variant shows the success toast and finishes, and
     * each failure variant only shows the failure toast.
     */
    @Override
    public void loginAirDataSuccess() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_success));
        finish();
    }

    @Override
    public void loginAirDataFail() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_failed));
    }

    @Override
    public void loginEvtalixSuccess() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_success));
        finish();
    }

    @Override
    public void loginEvtalixFail() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_failed));
    }

    @Override
    public void loginDroneLogBookSuccess() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_success));
        finish();
    }

    @Override
    public void loginDroneLogBookFail() {
        ToastUtils.showToast(getResources().getString(R.string.personal_center_login_failed));
    }

    /**
     * Adds this screen's dialog to the base loading indicator; hideLoadingView undoes both in the
     * same order.
     */
    @Override
    public void showLoadingView() {
        super.showLoadingView();
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        loadingDialog.dismissDialog();
    }

    /**
     * Only the platform's integer type travels in the intent; initView turns it back into a
     * ThirdPlatform, and a type that find maps to UNKNOWN closes the new screen at once.
     */
    public static void startLoginActivity(Context context, ThirdPlatform thirdPlatform) {
        Intent intent = new Intent(context, FlightRecordSyncLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("login_type", thirdPlatform.getType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Returning null lets the exceptionally stage complete normally. The throwable is not shown;
     * the user sees the same failure toast as a rejected login, posted with the same destroyed
     * check.
     */
    private Void handlerLoginExcept(Throwable e) {
        ThreadUtils.runOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            loginAirDataFail();
            hideLoadingView();
        });
        return null;
    }


    /**
     * Used by the token platforms: any non-blank text, such as "  abc ", enables login and shows
     * the clear icon, while whitespace-only text counts as empty.
     */
    private class AccTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.toString().trim().length() > 0) {
                setLoginState(true);
                ivAccClear.setVisibility(View.VISIBLE);
            } else {
                setLoginState(false);
                ivAccClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attached to both fields, so it ignores the edited Editable and re-reads both. Login needs
     * both trimmed values non-empty, while each clear icon follows only its own field.
     */
    private class PswTextChangeListenter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String account = etInputAcc.getText().toString().trim();
            String psw = etInputPsw.getText().toString().trim();

            if (!account.isEmpty() && !psw.isEmpty()) {
                setLoginState(true);
            } else {
                setLoginState(false);
            }

            if (!account.isEmpty()) {
                ivAccClear.setVisibility(View.VISIBLE);
            } else {
                ivAccClear.setVisibility(View.GONE);
            }

            if (!psw.isEmpty()) {
                ivPswClear.setVisibility(View.VISIBLE);
            } else {
                ivPswClear.setVisibility(View.GONE);
            }
        }
    }
}
