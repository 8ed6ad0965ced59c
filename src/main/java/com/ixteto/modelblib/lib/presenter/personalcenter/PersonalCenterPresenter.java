/*
 * Routes each personal-center screen to a request object that forwards the screen's actions to one
 * of two reducers. PersonalInfoReducer handles registration, login, email and country lookups and
 * profile edits. MyDeviceReducer handles the device list, device naming, binding, rebinding and
 * activation. The constructor gives both reducers the same UI set, application state and state
 * manager, so either reducer can push results to every attached screen. A few request methods read
 * ApplicationState directly instead of going through a reducer.
 */
package com.ixteto.modelblib.lib.presenter.personalcenter;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.ModifyUserInfoBean;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.MyDeviceReducer;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.PersonalInfoReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoRegProductInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.UserRecordInfo;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Presenter for the personal center screens: login/register, user info and device binding/activation.
 */
public class PersonalCenterPresenter extends BaseUiController<PersonalCenterPresenter.PersonalCenterBaseUi, PersonalCenterPresenter.PersonalCenterBaseRequest> {

    /**
     * Receives the account, registration and profile calls forwarded by the login, user info,
     * name, gender, country, password and data requests.
     */
    private PersonalInfoReducer mPersonalInfoReducer;
    /**
     * Receives the device list, naming, binding, rebinding and activation calls forwarded by the
     * device and activation requests.
     */
    private MyDeviceReducer mMyDeviceReducer;
    /**
     * Read directly by isConnected and the auto-activation request for product type, serial number
     * and bind status.
     */
    private final ApplicationState applicationState;
    /**
     * Passed to both reducers so they work on one set of registering and login flags.
     */
    private PersonalCenterStateManager mStateManager;

    public PersonalCenterPresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
        // The state manager has to exist before the reducers, because both take it as a
        // constructor argument.
        this.mStateManager = new PersonalCenterStateManager(applicationState);
        // Both reducers get this same set from getUis, which is how their results reach the
        // attached screens.
        Set<PersonalCenterBaseUi> uis = getUis();
        mPersonalInfoReducer = new PersonalInfoReducer(uis, applicationState, mStateManager);
        mMyDeviceReducer = new MyDeviceReducer(uis, applicationState, mStateManager);
    }

    /**
     * Only the personal info reducer is given the product; the device reducer gets nothing from
     * init.
     */
    @Override
    public void init(BaseProduct product) {
        mPersonalInfoReducer.init(product);
    }

    /**
     * Picks the implementation by testing the UI against each screen interface in turn. The first
     * match wins, so a UI that implements two of these interfaces gets the earlier branch. A UI
     * matching none of them, such as a bare ActivateUi, gets null.
     */
    @Override
    protected PersonalCenterBaseRequest createDataRequests(PersonalCenterBaseUi ui) {

        if (ui instanceof LoginRegisterUi) {
            return new LoginRegisterRequest() {
                @Override
                public void sendRegisterCmd(String email, String pwd, String vCode) {
                    // The constructor always assigns both reducers, so with the shown code these
                    // null checks always pass and the call always goes through.
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.doRegister(email, pwd, vCode);
                    }
                }

                @Override
                public void sendLoginCmd(String email, String pwd, boolean isKeepPwd) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.doLogin(email, pwd, isKeepPwd);
                    }
                }

                @Override
                public void queryEmailTable() {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.queryEmailTable();
                    }
                }
            };
        } else if (ui instanceof PersonalCenterUi) {
            return new PersonalCenterDataRequest() {
                @Override
                public void fetchUserInfo(String userId, String token) {
                    if (mPersonalInfoReducer != null)
                        mPersonalInfoReducer.queryUserInfo(userId, token);
                }

                @Override
                public void fetchUserRecordInfo(String userId, String token, String userSn) {
                    // Passes a fixed 0 as the fourth argument; the screen cannot choose that
                    // value.
                    if (mPersonalInfoReducer != null)
                        mPersonalInfoReducer.fetchUserRecordInfo(userId, token, userSn, 0);
                }
            };
        } else if (ui instanceof UserNameEditUi) {
            return new UserNameEditRequest() {
                @Override
                public void modifyUserName(ModifyUserInfoBean modifyUserInfo) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.modifyUserName(modifyUserInfo);
                    }
                }
            };
        } else if (ui instanceof FindPasswordUi) {
            return new FindPasswordRequest() {
                @Override
                public void sendFindPwdRequest(String vCode) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.sendEmailFindPwd(vCode);
                    }
                }
            };
        } else if (ui instanceof UserInfoUi) {
            return new UserInfoRequest() {

                @Override
                public void modifyUserPhoto(File imgFile) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.modifyUserPhoto(imgFile);
                    }
                }
            };
        } else if (ui instanceof GenderSelectUi) {
            return new GenderSelectRequest() {
                @Override
                public void modifyUserGender(ModifyUserInfoBean modifyUserInfo) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.modifyUserGender(modifyUserInfo);
                    }
                }
            };
        } else if (ui instanceof CountrySelectUi) {
            return new CountrySelectRequest() {
                @Override
                public void queryCountryTable() {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.queryCountryTable();
                    }
                }

                @Override
                public void modifyUserCountry(ModifyUserInfoBean modifyUserInfo) {
                    if (mPersonalInfoReducer != null) {
                        mPersonalInfoReducer.modifyUserCountry(modifyUserInfo);
                    }
                }
            };
        } else if (ui instanceof MyDeviceUi) {
            return new MyDeviceRequest() {
                @Override
                public void getPersonalRegProducts(String userId) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.getPersonalRegProducts(userId);
                    }
                }

                @Override
                public void modifyDeviceName(String editName, String produceSn, String token) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.modifyDeviceName(editName, produceSn, token);
                    }
                }

                @Override
                public void sendLoginRequest(String email, String pwd) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.sendLoginRequest(email, pwd);
                    }
                }

                @Override
                public void bindDevice() {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.bindDevice();
                    }
                }

                // Counts as connected whenever the application state reports any product type
                // other than UNKNOWN; the reducer is not involved.
                @Override
                public boolean isConnected() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }
            };
        } else if (ui instanceof ReBindDeviceUi) {
            return new ReBindDeviceRequest() {
                @Override
                public void modifyBindEmail(String dSn, String oldEMail, String newEmail, String
                        pwd, String verifyCode, String userId) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.reBindDevice(dSn, oldEMail, newEmail, pwd, verifyCode, userId);
                    }
                }
            };
        } else if (ui instanceof AutoActivateUi) {
            // Serial number and bind status come straight from the application state each time
            // they are asked for, so they reflect its current values.
            return new AutoActivateRequest() {
                @Override
                public String getProductSn() {
                    return applicationState.getProductSn();
                }

                @Override
                public int getBindStatus() {
                    return applicationState.getBindStatus();
                }

                @Override
                public void sendRegProductRequest(String dSn, String dKey) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.sendRegProductRequest(dSn, dKey);
                    }
                }

                // Pushes the serial number to every attached AutoActivateUi, not only the screen
                // that asked. When the product type is UNKNOWN no callback is sent, so a screen
                // waiting for a serial number gets no reply.
                @Override
                public void getSn() {

                    if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        Set<PersonalCenterBaseUi> uis = getUis();
                        // Iterates the full UI set and casts only those that are auto-activation
                        // screens.
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof AutoActivateUi) {
                                ((AutoActivateUi) ui).notifySerialNumber(applicationState.getProductSn());
                            }
                        }

                    }
                }

            };
        } else if (ui instanceof ManualActivateUi) {
            return new ManualActivateRequest() {
                @Override
                public void setActivateSuccess() {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.setActivateSuccess();
                    }
                }

                @Override
                public void sendRegProductRequest(String dSn, String dKey) {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.sendRegProductRequest(dSn, dKey);
                    }
                }

                // Unlike the auto request, the manual request gets its serial number through the
                // device reducer rather than from the application state.
                @Override
                public void getSn() {
                    if (mMyDeviceReducer != null) {
                        mMyDeviceReducer.getManualSn();
                    }
                }
            };
        }

        // Reached when no branch matched, leaving that UI without a request object.
        return null;
    }

    /**
     * Does nothing; the reducers and the state manager keep their references after destroy.
     */
    @Override
    public void destroy() {

    }

    /**
     * Common supertype for every request returned by createDataRequests; it declares no methods.
     */
    public interface PersonalCenterBaseRequest {
    }

    /**
     * Every personal-center screen must be able to show or hide a progress bar with a message and
     * show a short toast.
     */
    public interface PersonalCenterBaseUi extends BaseUiController.Ui<PersonalCenterBaseRequest>, BaseUiController.Ui4Notify {
        void showOrDismissProgressBar(boolean isShow, String message);

        void showToastSmallView(String message);
    }


    /**
     * Callbacks shared by the auto and manual activation screens for success (with the serial
     * number), failure and loss of network.
     */
    public interface ActivateUi extends PersonalCenterBaseUi {
        void notifyActivateSuccess(String sn);
        void notifyActivateFailure(String msg);
        void notifyDisconnectNetWork();
    }

    /**
     * Receives the serial number pushed by the auto-activation request's getSn.
     */
    public interface AutoActivateUi extends ActivateUi {
        void notifySerialNumber(String sn);
    }

    /**
     * Receives a non-empty serial number and component version info for manual activation.
     */
    public interface ManualActivateUi extends ActivateUi {
        void notifySnIsNotEmpty(String sn);
        void onReceiveVersion(AircraftComponentSerialNumberVersionInfo versionInfo);
    }

    public interface ReBindDeviceUi extends PersonalCenterBaseUi {
        void notifyReBindSuccess();
    }

    /**
     * Callbacks for the device screen: the query lifecycle, login, binding, rename result, loss of
     * network and the current bind status.
     */
    public interface MyDeviceUi extends PersonalCenterBaseUi {

        void notifyQueryDeviceStart();

        void notifyQueryDeviceSuccess(int totalBindCount, List<IxtetoRegProductInfo> bindProductInfos);

        void notifyQueryDeviceFailure();

        void notifyLoginSuccess(IxtetoCommunityInfo accountInfo);

        void goBindDevice();

        void notifyModifyDeviceName(boolean isSuccess);

        void notifyDisconnectNetWork();

        /**
         * A callback like the others here: it receives the bind status together with the currently
         * bound product's serial number and name.
         */
        void getProductBindStatus(int bindStatus, String currBindProductSn, String currBindProductName);

        void notifyDismissDialog();
    }

    public interface CountrySelectUi extends PersonalCenterBaseUi {

        void showCountryTable(List<Country> countries);

        void notifyModifyUserCountrySuccess(String country);
    }

    public interface GenderSelectUi extends PersonalCenterBaseUi {

        void notifyModifyUserGenderSuccess(String gender);
    }

    public interface UserInfoUi extends PersonalCenterBaseUi {

        void notifyModifyPhotoSuccess(IxtetoCommunityInfo accountInfo, File file);
    }

    public interface UserNameEditUi extends PersonalCenterBaseUi {

        void notifyModifyUserNameSuccess(String username);
    }

    public interface LoginRegisterUi extends PersonalCenterBaseUi {
        void showBottomTextViewTips(String des);

        void showEmailTable(List<EmailCache> emailCaches);

        void notifyRegisterSuccess();

        void notifyLoginSuccess(IxtetoCommunityInfo accountInfo, boolean keepPwd);
    }

    /**
     * Callbacks for the main personal-center screen: the account query result with the bound
     * device count, an invalid token, offline display and user record info.
     */
    public interface PersonalCenterUi extends PersonalCenterBaseUi {
        void notifyQuerySuccess(IxtetoCommunityInfo accountInfo, int totalBindCount);

        void notifyTokenInvalid();

        void showNotNetworkDatas();

        void notifyUserRecordInfo(UserRecordInfo userRecordInfos);
    }

    /**
     * Adds no callbacks of its own; the find-password screen only uses the base progress and toast
     * methods.
     */
    public interface FindPasswordUi extends PersonalCenterBaseUi {
    }

    public interface PersonalCenterDataRequest extends PersonalCenterBaseRequest {
        void fetchUserInfo(String userId, String token);

        void fetchUserRecordInfo(String userId, String token, String userSn);
    }

    public interface LoginRegisterRequest extends PersonalCenterBaseRequest {
        void sendRegisterCmd(String mEmail, String passWord, String vCode);

        void sendLoginCmd(String mEmail, String passWord, boolean keepPwd);

        void queryEmailTable();
    }

    public interface UserInfoRequest extends PersonalCenterBaseRequest {

        void modifyUserPhoto(File imgFile);
    }

    public interface UserNameEditRequest extends PersonalCenterBaseRequest {

        void modifyUserName(ModifyUserInfoBean modifyUserInfo);
    }

    public interface FindPasswordRequest extends PersonalCenterBaseRequest {
        /**
         * The implementation names this parameter vCode and forwards it to sendEmailFindPwd.
         */
        void sendFindPwdRequest(String productSn);
    }

    public interface GenderSelectRequest extends PersonalCenterBaseRequest {

        void modifyUserGender(ModifyUserInfoBean modifyUserInfo);
    }

    public interface CountrySelectRequest extends PersonalCenterBaseRequest {

        void queryCountryTable();

        void modifyUserCountry(ModifyUserInfoBean modifyUserInfo);
    }

    public interface MyDeviceRequest extends PersonalCenterBaseRequest {
        void getPersonalRegProducts(String userId);

        void modifyDeviceName(String editName, String produceSn, String token);

        void sendLoginRequest(String mEmail, String passWord);

        void bindDevice();

        /**
         * Answered from the application state's product type, not by asking the reducer.
         */
        boolean isConnected();
    }

    public interface ReBindDeviceRequest extends PersonalCenterBaseRequest {
        void modifyBindEmail(String dSn, String oldEMail, String newEmail, String pwd, String verifyCode,
                             String userId);
    }

    /**
     * Shared by both activation requests, so the auto and manual screens send registration the
     * same way through the device reducer.
     */
    public interface ActivateRequest extends PersonalCenterBaseRequest {
        void sendRegProductRequest(String dSn, String dKey);
        void getSn();
    }

    /**
     * Adds synchronous reads of the serial number and bind status for the auto-activation screen.
     */
    public interface AutoActivateRequest extends ActivateRequest {
        String getProductSn();
        int getBindStatus();
    }

    /**
     * Lets the manual screen report a successful activation to the device reducer.
     */
    public interface ManualActivateRequest extends ActivateRequest {
        void setActivateSuccess();

    }



}
