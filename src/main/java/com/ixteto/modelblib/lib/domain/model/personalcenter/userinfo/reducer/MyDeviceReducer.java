/*
 * Drives the personal-center device screens: listing a user's registered products, renaming a
 * device, logging in, checking and changing which account an aircraft serial is bound to,
 * registering a product, and reading the FMU serial for manual activation. Most public entry
 * points first look up their target UI in the shared UI set and return silently if none is
 * registered. They then check network or connection state and issue an asynchronous request whose
 * callbacks are posted through a main-looper Handler before calling back into that UI. Binding
 * runs as a chain: bindDevice reads the aircraft serial and stores it in the shared
 * ApplicationState, then checkBindStatus and queryProductBindSn fetch and store the bind status.
 * getManualSn and setActivateSuccess retry themselves on failure for as long as ApplicationState
 * reports a known product type.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.controller.IxtetoFirmVersionRequestManager;
import com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.interfaces.IIxtetoFirmVersionCallback;
import com.ixteto.sdk10.interfaces.IxtetoCompletionCallback;
import com.ixteto.sdk10.products.aircraft.IxtetoAircraftInfoManager;
import com.ixteto.sdk10.products.requestmanager.ProductAircraftRequestManager;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class MyDeviceReducer implements RecyclableReducer<BaseProduct> {
    /**
     * Log tag used only by the reBindDevice failure log; the other log calls pass their own
     * literal tags.
     */
    private static final String TAG = "PersonalInfoReducer";
    /**
     * Shared state: this class reads the connected product type from it and writes the serial and
     * bind status found during binding.
     */
    private ApplicationState applicationState;
    private PersonalCenterStateManager mStateManager;
    /**
     * Kept as the caller's set rather than a copy, and the finders scan it on every call, so any
     * change the caller makes is seen by the next request.
     */
    protected final Set<PersonalCenterPresenter.PersonalCenterBaseUi> mUnmodifiableUis;
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whatever
     * thread a library callback arrives on; most UI calls below go through it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores references only; no request is made until a public method is called.
     */
    public MyDeviceReducer(Set<PersonalCenterPresenter.PersonalCenterBaseUi> uis, ApplicationState applicationState, PersonalCenterStateManager stateManager) {
        mUnmodifiableUis = uis;
        this.applicationState = applicationState;
        this.mStateManager = stateManager;
    }

    /**
     * Returns the first MyDeviceUi in the set's iteration order, or null when none is registered;
     * callers treat null as nothing to update and return at once. The two finders below follow the
     * same rule for their own UI types.
     */
    private PersonalCenterPresenter.MyDeviceUi findMyDeviceUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.MyDeviceUi) {
                return (PersonalCenterPresenter.MyDeviceUi) ui;
            }
        }
        return null;
    }

    private PersonalCenterPresenter.ReBindDeviceUi findReBindDeviceUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.ReBindDeviceUi) {
                return (PersonalCenterPresenter.ReBindDeviceUi) ui;
            }
        }
        return null;
    }

    private PersonalCenterPresenter.ActivateUi findActivateUi() {
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.ActivateUi) {
                return (PersonalCenterPresenter.ActivateUi) ui;
            }
        }
        return null;
    }

    /**
     * 获取已注册设备列表 （指定用户）
     */
    public void getPersonalRegProducts(String ixtetoId) {
        // The lookup comes before the network check, so with no screen registered not even the
        // offline notice is shown.
        PersonalCenterPresenter.MyDeviceUi mainUi = findMyDeviceUi();
        if (mainUi == null) {
            return;
        }
        //连接无线网络才能执行操作
        if (!NetworkUtils.isConnectNetwork()) {
            // Called directly, not through mHandler, so it runs on the caller's thread.
            mainUi.notifyDisconnectNetWork();
            return;
        }
        // Each of the three callbacks only forwards to the UI inside a post; the code and list
        // from onSuccess are passed on unchanged for the UI to interpret.
        IxtetoCommunityManager.instance().
                getPersonalRegProducts(ixtetoId, new IxtetoCommunityRequest.IIxtetoQueryPersonalRegProductsListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyQueryDeviceStart();
                    }
                });
            }

            @Override
            public void onSuccess(int code, List<IxtetoRegProductInfo> list) {
                IxtetoLog.d("PersonalCenter", "getPersonalRegProducts onSuccess");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyQueryDeviceSuccess(code, list);
                    }
                });
            }

            @Override
            public void onFailure() {
                IxtetoLog.d("PersonalCenter", "getPersonalRegProducts onFailure");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyQueryDeviceFailure();
                    }
                });
            }
        });
    }

    /**
     * Modify Device Name
     */
    public void modifyDeviceName(String deviceName, String ixtetoId, String sn) {
        PersonalCenterPresenter.MyDeviceUi mainUi = findMyDeviceUi();
        if (mainUi == null) {
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }
        // Rejects names containing --, <, *, > or a single quote; for example "My*Drone" stops
        // here while "My Drone" passes. This check runs before the empty check, and an empty name
        // contains none of these, so it falls through to the empty-name toast below.
        if (deviceName.contains("--") || deviceName.contains("<") || deviceName.contains("*") || deviceName.contains(">") || deviceName.contains("\'")) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_edit_device_name_not_valid));
            return;
        }
        if (TextUtils.isEmpty(deviceName)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_device_name_empty_toast));
            return;
        }
        // The dialog is closed once validation passes and before the request starts, so both
        // outcomes are reported through toasts and notifyModifyDeviceName.
        mainUi.notifyDismissDialog();
        IxtetoCommunityRequest.IIxtetoCommunityListener iIxtetoCommunityListener = new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_profile_modifying));
                    }
                });
            }
            @Override
            public void onFailure(IxtetoErrorReson reson) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(false, "");
                        mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_failed));
                        mainUi.notifyModifyDeviceName(false);
                    }
                });
            }
            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(false, "");
                        mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_succeed));
                        mainUi.notifyModifyDeviceName(true);
                    }
                });
            }
        };
        // Sent through IxtetoCommunityRequest directly, while the other requests in this class go
        // through IxtetoCommunityManager.
        IxtetoCommunityRequest.instance().updateCustomerDeviceName(ixtetoId, sn, deviceName,
                iIxtetoCommunityListener);
    }

    public void sendLoginRequest(String userAccount, String userPassword) {
        final PersonalCenterPresenter.MyDeviceUi mainUi = findMyDeviceUi();
        if (mainUi == null) {
            return;
        }
        // The offline toast is posted here, while the same toast in modifyDeviceName is shown
        // directly.
        if (!NetworkUtils.isConnectNetwork()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
                }
            });
            return;
        }
        // onStart does nothing, so no progress indicator is shown during login.
        IxtetoCommunityManager.instance().doLogin(userAccount, userPassword, new IxtetoCommunityRequest.IIxtetoCommunityLoginListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final IxtetoCommunityInfo ixtetoCommunityInfo) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyLoginSuccess(ixtetoCommunityInfo);
                    }
                });
            }

            @Override
            public void onFailure(IxtetoErrorReson reson) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_password_mismatch));
                    }
                });
            }
        });
    }

    public void bindDevice() {
        final PersonalCenterPresenter.MyDeviceUi mainUi = findMyDeviceUi();
        if (mainUi == null) {
            return;
        }
        // An UNKNOWN product type is taken as no aircraft connected, so the user is asked to
        // connect before any serial lookup.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.ixteto_setting_connect_to_aircraft));
                }
            });
            return;
        }
        // The serial is read from the aircraft component info. On failure it is logged and the
        // user is told the serial query failed.
        FirmwareManager.instance().getComponentInfo("DEV_UAV", new CallbackWithOneParam<FirmwareDeviceInfo.VersionBean>() {
            @Override
            public void onSuccess(FirmwareDeviceInfo.VersionBean s) {
                IxtetoLog.d("PersonalCenter", "getComponentInfo onSuccess:"+s.getSerialNumber());
                // The serial is stored in ApplicationState before the bind check, so it is kept
                // even if the check later fails or stops early.
                applicationState.setProductSn(s.getSerialNumber());
                // Runs on whatever thread delivers this callback; inside checkBindStatus every UI
                // call is posted except the empty-serial toast.
                checkBindStatus(s.getSerialNumber(), mainUi);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.d("PersonalCenter", "getComponentInfo onFailure:"+ixtetoError.getDescription());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showToastSmallView(ResourcesUtils.getString(R.string.activate_bind_sn_query_failed));
                    }
                });
            }
        });

    }

    /**
     * Validates the serial and network before the bind query: an empty serial shows the
     * query-failed toast, and no network shows the not-connected toast.
     */
    private void checkBindStatus(String productSn, final PersonalCenterPresenter.MyDeviceUi mainUi) {
        if (TextUtils.isEmpty(productSn)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.activate_bind_sn_query_failed));
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
                }
            });
            return;
        }
        queryProductBindSn(mainUi, productSn);
    }

    private void queryProductBindSn(final PersonalCenterPresenter.MyDeviceUi mainUi, final String productSn) {
        // Repeats checkBindStatus's checks but returns silently; coming from checkBindStatus they
        // have already passed, so this returns only if the network drops between the two checks.
        if (TextUtils.isEmpty(productSn) || !NetworkUtils.isConnectNetwork()) {
            return;
        }
        // The progress bar is shown before the request, and both callbacks below dismiss it before
        // reporting.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mainUi.showOrDismissProgressBar(true, "");
            }
        });
        IxtetoCommunityManager.instance().queryProductBindStatusByProductSn(productSn, new IxtetoCommunityRequest.IIxtetoCommunityQuerySNStatusListener() {
            @Override
            public void onSuccess(int status, String ixtetoId) {
                IxtetoLog.debug_i("PersonaCenter", "queryProductBindSn onSuccess:" + status);
                // Stored on the callback's thread before the post, so ApplicationState holds the
                // status independently of the UI update.
                applicationState.setBindStatus(status);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(false, "");
                        // The UI receives the raw status together with the owning account id and
                        // the queried serial, and decides what to show.
                        mainUi.getProductBindStatus(status, ixtetoId, productSn);
                    }
                });
            }

            @Override
            public void onFailure(IxtetoErrorReson reson) {
                IxtetoLog.debug_i("PersonaCenter", "queryProductBindSn onFailure:" + reson.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(false, "");
                        mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                    }
                });
            }
        });
    }

    /**
     * Validation stops at the first problem, each with its own toast, in this order: network,
     * empty email, email format, same as current email, empty confirmation, confirmation mismatch.
     * Only then is the change request sent with the robotics id, the new email and the serial.
     */
    public void reBindDevice(String oldEmail, String email, String emailAgain, String ixtetoRoboticsID, String resendPassword, String sn) {
        final PersonalCenterPresenter.ReBindDeviceUi mainUi = findReBindDeviceUi();
        if (mainUi == null) {
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
                }
            });
            return;
        }
        if (TextUtils.isEmpty(email)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_toast1));
            return;
        }
        Pattern pattern = Pattern.compile("^(?![a-z0-9A-Z]@)[a-z0-9A-Z]+([-_|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{1,}$");
        if (!pattern.matcher(email).matches()) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_email_wrong));
            return;
        }
        if (oldEmail.equalsIgnoreCase(email)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_toast4));
            return;
        }
        if (TextUtils.isEmpty(emailAgain)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_toast2));
            return;
        }
        if (!email.equalsIgnoreCase(emailAgain)) {
            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_toast3));
            return;
        }
        // onStart shows the progress bar, and both outcomes below dismiss it.
        IxtetoCommunityManager.instance().doChangeCustomerIxtetoRoboticsID(ixtetoRoboticsID, email, sn, new IxtetoCommunityRequest.IIxtetoChangeCustomerIxtetoRoboticsIDListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_device_rebinding));
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.showOrDismissProgressBar(false, "");
                        mainUi.notifyReBindSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String errorCode) {
                IxtetoLog.e(TAG, errorCode);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Codes -101 to -105 each get their own message; any other code, such as
                        // "-200", gets the generic failure message, and a null code is treated as
                        // a network failure. The progress bar is dismissed after the toast in
                        // every branch.
                        if (errorCode != null) {
                            switch (errorCode) {
                                case "-101":
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast101));
                                    break;
                                case "-102":
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast102));
                                    break;
                                case "-103":
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast103));
                                    break;
                                case "-104":
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast104));
                                    break;
                                case "-105":
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast105));
                                    break;
                                default:
                                    mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast));
                                    break;
                            }
                        }else {
                            mainUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                        }
                        mainUi.showOrDismissProgressBar(false, "");
                    }
                });
            }
        });
    }

    /**
     * Registers the serial to the given account for the activation screen; the success result and
     * the error message are forwarded unchanged to the UI.
     */
    public void sendRegProductRequest(final String productSN, final String ixtetoID) {
        final PersonalCenterPresenter.ActivateUi mainUi = findActivateUi();
        if (mainUi == null) {
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainUi.notifyDisconnectNetWork();
                }
            });
            return;
        }
        IxtetoCommunityManager.instance().doRequestRegisterProduct(ixtetoID, productSN, new IxtetoCommunityRequest.IIxtetoCommunityRegProductListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {
                IxtetoLog.d("PersonalInfoReducer", "doRequestRegisterProduct onSuccess:" + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyActivateSuccess(result);
                    }
                });
            }

            @Override
            public void onFailure(final String errMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mainUi.notifyActivateFailure(errMsg);
                    }
                });
            }
        });
    }

    public void getManualSn() {
        final PersonalCenterPresenter.ActivateUi mainUi = findActivateUi();
        // instanceof also rejects null, so this returns both when no ActivateUi is registered and
        // when the registered one is not the manual variant.
        if (!(mainUi instanceof PersonalCenterPresenter.ManualActivateUi)) {
            return;
        }
        // A non-empty cached FMU serial goes to the UI at once; only an empty one triggers a
        // request to the aircraft.
        String manualSn = IxtetoAircraftInfoManager.getAircraftComponentSNVersionInfo().getFMU();
        if (TextUtils.isEmpty(manualSn)) {
            IxtetoFirmVersionRequestManager.getInstance().requestIxtetoAircraftComponentSNVersion(new IIxtetoFirmVersionCallback<AircraftComponentSerialNumberVersionInfo>() {
                @Override
                public void onReceiveVersion(final AircraftComponentSerialNumberVersionInfo aircraftComponentSerialNumberVersionInfo) {
                    // On success the whole version info goes to the UI, not just the FMU value,
                    // and the cache is not read again.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((PersonalCenterPresenter.ManualActivateUi) mainUi).onReceiveVersion(aircraftComponentSerialNumberVersionInfo);
                        }
                    });
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    // While the aircraft is connected, failure re-enters getManualSn, which reads
                    // the cache again and requests again if it is still empty.
                    if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        getManualSn();
                    }
                }
            });
        } else {
            ((PersonalCenterPresenter.ManualActivateUi) mainUi).notifySnIsNotEmpty(manualSn);
        }
    }

    /**
     * Requests activation state 1 from the aircraft. Any nonzero result or any failure re-issues
     * the same request at once while the aircraft is connected. The chain ends when the callback
     * reports 0 or the aircraft disconnects.
     */
    public void setActivateSuccess() {
        ProductAircraftRequestManager.getInstance().setAircraftActivateState(1, new IxtetoCompletionCallback.ICompletionCallbackWith<Integer>() {
            @Override
            public void onResult(Integer integer) {
                // For example, a result of 3 while connected re-issues the request, while a result
                // of 0, or any result after disconnection, ends the chain; there is no delay or
                // attempt limit between retries.
                if (integer != 0 && applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                    setActivateSuccess();
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                    setActivateSuccess();
                }
            }
        });
    }

    @Override
    public void init(BaseProduct product) {

    }

    @Override
    public void destroy() {
    }

}
