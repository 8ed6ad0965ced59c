/*
 * Shows the signed-in user's registered devices and handles the actions on them: refresh, binding
 * a serial number, opening a store page, renaming, and rebinding. The activity only collects input
 * and forwards it to the presenter through mRequestManager. Results come back through the
 * MyDeviceUi callbacks, which set a GetDeviceState on MyDeviceView and refresh it. Stored
 * preference values supply the account id and the code sent with each device query. Rebinding
 * takes two steps: a password dialog sends a login request, and only a later notifyLoginSuccess
 * opens ReBindDeviceActivity for the device kept in mProductInfo.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.mydevice.enums.GetDeviceState;
import com.ixteto.modelb.view.personalcenter.mydevice.widget.MyDeviceView;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的设备界面
 */
public class MyDeviceActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.MyDeviceRequest> implements PersonalCenterPresenter.MyDeviceUi {

    /**
     * Built in initViews; setListener and every callback dereference it, so initViews must have
     * run before them.
     */
    private MyDeviceView myDeviceView;
    /**
     * Alias field of the most recently opened rename dialog, read again by notifyModifyDeviceName,
     * so it stays null until a rename dialog has been opened.
     */
    private EditText etDeviceAlias;
    /**
     * Holds only the rename dialog; the password dialog in sendLoginRequest uses its own local
     * variable, so notifyDismissDialog never closes that one.
     */
    private Dialog dialog;
    // 第一次到30字符
    private boolean hasFirst;
    /**
     * Notice in the rename dialog for the 30-character limit; both the text watcher and
     * EditUsernameInputFilter show and hide it.
     */
    private View rl_limit;

    /**
     * Device whose action button was pressed, kept so that notifyLoginSuccess, which arrives
     * later, knows which device to rebind.
     */
    private IxtetoRegProductInfo mProductInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the base layout's content with the device list and hides the logout action,
        // which this screen does not use.
        myDeviceView = new MyDeviceView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(myDeviceView);
        tvLogout.setVisibility(View.GONE);
        tvTitle.setText(ResourcesUtils.getString(R.string.personal_center_my_equipment));
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //我的设备事件回调
        myDeviceView.setOnMyDeviceListener(new MyDeviceView.OnMyDeviceListener() {
            @Override
            public void onBindSnClick() {
                // Binding needs a signed-in account; an empty stored id means nobody is logged in,
                // so only a toast is shown.
                String email = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                if (!TextUtils.isEmpty(email)) {
                    mRequestManager.bindDevice();
                } else {
                    PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.personal_center_please_login));
                }
            }

            @Override
            public void onPurchaseClick() {
                // Starting an external view intent can fail, for example when no app can handle
                // it, so the exception is caught and the screen stays open.
                try {
                    Uri uri = Uri.parse("https://shop.example/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBtnActionClick(IxtetoRegProductInfo productInfo) {
                // Must be stored before the password dialog opens, because the login result
                // arrives later through notifyLoginSuccess.
                mProductInfo = productInfo;
                sendLoginRequest();
            }

            @Override
            public void onEditNameClick(View view, IxtetoRegProductInfo productInfo) {
                modifyDeviceName(view, productInfo);
            }

            @Override
            public void onRefreshData() {
                String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
                mRequestManager.getPersonalRegProducts(code);
            }
        });
    }

    // bind or rebind: confirm the account password in a dialog, then send a login request
    private void sendLoginRequest() {
        // The account shown and sent is the stored id; only the password is typed. The dialog
        // closes as soon as OK is tapped, before the login result is known, and the back key does
        // not dismiss it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View viewSwitchAccount = View.inflate(this, R.layout.dialog_personal_center_confirm_account, null);
        dialog.setContentView(viewSwitchAccount);
        dialog.setTitle(R.string.personal_center_device_rebind_input_password);
        dialog.setCancelable(false);
        final String email = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etPassword = (EditText) dialog.findViewById(R.id.et_password);
                mRequestManager.sendLoginRequest(email, etPassword.getText().toString());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Label text is the account prompt followed by the stored id.
        StringBuffer buffer = new StringBuffer();
        buffer.append(ResourcesUtils.getString(R.string.personal_center_device_rebind_account)).append(email);
        TextView tvAccount = (TextView) dialog.findViewById(R.id.tv_account);
        tvAccount.setText(buffer);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Keeps the keyboard hidden when the dialog opens, and resizes the window when the
        // keyboard does appear.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
    }

    // modify device name（character limit: 30 | emoji are not allowed）
    private void modifyDeviceName(final View view, final IxtetoRegProductInfo productInfo) {
        // The tapped edit view stays hidden while the dialog is open; both OK and Cancel make it
        // visible again.
        view.setVisibility(View.GONE);
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View viewDeviceName = View.inflate(this, R.layout.dialog_personal_center_change_device_name, null);
        dialog.setContentView(viewDeviceName);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.personal_center_change_device_name_title);
        etDeviceAlias = (EditText) dialog.findViewById(R.id.et_device_alias);
        rl_limit = dialog.findViewById(R.id.rl_limit);

        // Pre-fills the field with the existing alias, or with the product type name when no alias
        // is set.
        if (TextUtils.isEmpty(productInfo.getDeviceAlias())) {
            etDeviceAlias.setText(productInfo.getProTypeName());
        } else {
            etDeviceAlias.setText(productInfo.getDeviceAlias());
        }
        etDeviceAlias.setSelection(etDeviceAlias.length());

        // The filters are set after the initial text, so they apply only to later edits, and a
        // pre-filled value longer than 30 characters is kept as is. They run in array order: the
        // length cap first, then the limit notice, then the emoji check.
        etDeviceAlias.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), new EditUsernameInputFilter(), new EditUsernameEmojiFilter()});
        etDeviceAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The change that first brings the text to exactly 30 characters only sets
                // hasFirst; a later change that keeps the length at 30 shows the notice, and any
                // other length clears the flag and hides it. Example: typing the 30th character
                // sets hasFirst with the notice hidden, and replacing one character leaves 30 and
                // shows it.
                if (etDeviceAlias.getText().toString().length() == 30) {
                    if (hasFirst) {
                        rl_limit.setVisibility(View.VISIBLE);
                    }
                    hasFirst = true;
                } else {
                    hasFirst = false;
                    rl_limit.setVisibility(View.GONE);
                }
            }
        });

        // OK sends the rename but leaves the dialog open; it is closed later through
        // notifyDismissDialog.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealOnClickEvent();
            }

            private void dealOnClickEvent() {
                // The alias is trimmed before sending; the stored code and the product's code
                // identify the device.
                String alias = etDeviceAlias.getText().toString().trim();
                String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
                String proCode = productInfo.getProCode();
                mRequestManager.modifyDeviceName(alias, code, proCode);
                view.setVisibility(View.VISIBLE);
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
    }

    /**
     * Returns the input with every match of the pattern removed. EditUsernameEmojiFilter compares
     * the result with its input, so any change means the text held a character from one of the
     * listed ranges.
     */
    private String filterEmoji(String source) {
        String filter = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(filter, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.replaceAll("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the front, for example on return
        // from the rebind or activation screens.
        String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
        // get device data
        mRequestManager.getPersonalRegProducts(code);
        myDeviceView.setRefreshState(false);
    }

    @Override
    public void notifyDisconnectNetWork() {
        // A lost connection is shown with the same failed state as a failed query, and ends any
        // pull-to-refresh in progress.
        myDeviceView.setGetDeviceState(GetDeviceState.GET_DEVICE_FAILED);
        myDeviceView.notifyDataSetChanged();
        myDeviceView.onRefreshComplete();
    }

    /**
     * query device start.
     */
    @Override
    public void notifyQueryDeviceStart() {
        myDeviceView.setGetDeviceState(GetDeviceState.GETTING_DEVICE);
        myDeviceView.notifyDataSetChanged();
    }

    /**
     * query device fail.
     */
    @Override
    public void notifyQueryDeviceFailure() {
        myDeviceView.setGetDeviceState(GetDeviceState.GET_DEVICE_FAILED);
        myDeviceView.notifyDataSetChanged();
        myDeviceView.onRefreshComplete();
    }

    /**
     * query device success.
     */
    @Override
    public void notifyQueryDeviceSuccess(int size, List<IxtetoRegProductInfo> list) {
        // An empty list gets its own state so the view can show the no-device case; the list is
        // handed to the view in both cases.
        if (list.size() == 0) {
            myDeviceView.setGetDeviceState(GetDeviceState.GET_DEVICE_SUCCEED_EMPTY);
        } else {
            myDeviceView.setGetDeviceState(GetDeviceState.GET_DEVICE_SUCCEED);
        }
        myDeviceView.setProductInfoList(list);
        myDeviceView.notifyDataSetChanged();
        myDeviceView.onRefreshComplete();
    }

    @Override
    public void notifyModifyDeviceName(boolean modifyIsSuccess) {
        IxtetoLog.d("zd", "mDeviceAlias:" + this.etDeviceAlias.getText().toString());
        // Passes the result and the text still in the rename field to the view.
        myDeviceView.notifyModifyDeviceName(modifyIsSuccess, this.etDeviceAlias.getText().toString());
    }

    @Override
    public void notifyDismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void notifyLoginSuccess(IxtetoCommunityInfo ixtetoCommunityInfo) {
        IxtetoLog.d("zd", "notifyLoginSuccess");
        // Null when the login was not started by a device's action button; then nothing opens.
        if (mProductInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ReBindDeviceActivity.class);
        // ReBindDeviceActivity reads the "serialNumber" extra when the user submits.
        intent.putExtra("serialNumber", mProductInfo.getAircraftSerialNumber());
        intent.putExtra("proType", mProductInfo.getProTypeName());
        startActivity(intent);
    }

    @Override
    public void goBindDevice() {
    }

    /**
     * Jump to the activation interface
     */
    @Override
    public void getProductBindStatus(int status, String bindEmail, String serialNumber) {
        IxtetoLog.d("PersonalCenter", "notifyProductNotActivate: status:" + status + ", bindEmail:" + bindEmail + ", serialNumber:" + serialNumber);
        // The status travels in the "BindStatus" extra to the activation screen in each case that
        // opens it.
        Intent intent = new Intent(MyDeviceActivity.this, AutoActivateActivity.class);
        intent.putExtra("BindStatus", status);
        switch (status) {
            case 0:
                // Status 0 opens activation only while mRequestManager reports a connection;
                // otherwise a toast asks the user to connect.
                if (mRequestManager.isConnected()) {
                    startActivity(intent);
                } else {
                    PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.ixteto_setting_connect_to_aircraft));
                }
                break;
            case -1:
                PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.activate_bind_sn_query_failed));
                break;
            case 3:
                PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.activate_bind_sn_failed_error_121));
                break;
            case 1:
                // Status 1 stores the returned serial number and bound email before opening the
                // activation screen. Statuses -1, 3 and any other value only show a toast and open
                // nothing.
                SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_sn", serialNumber);
                SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_email", bindEmail);
                startActivity(intent);
                break;
            default:
                PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.activate_bind_sn_query_failed));
                break;
        }
    }

    /**
     * Returning null keeps the input unchanged; this filter only shows the limit notice when an
     * edit is attempted while the text already holds 30 characters, and hides it otherwise.
     */
    private class EditUsernameInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (dest.length() == 30) {
                rl_limit.setVisibility(View.VISIBLE);
            } else {
                rl_limit.setVisibility(View.GONE);
            }
            return null;
        }
    }

    private class EditUsernameEmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only the inserted range from start to end is checked. If filterEmoji removes
            // anything from it, the whole insertion is rejected by returning an empty string, and
            // a toast is shown.
            String emojiStr = source.subSequence(start, end).toString();
            if (filterEmoji(emojiStr).equals(emojiStr)) {
                return null;
            }
            PersonalCenterToastUtils.showToastSmallView(MyDeviceActivity.this, ResourcesUtils.getString(R.string.personal_center_edit_device_name_emoji));
            return "";
        }
    }
}
