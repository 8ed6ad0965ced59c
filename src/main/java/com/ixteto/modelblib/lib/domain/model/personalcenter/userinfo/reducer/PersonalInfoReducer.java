/*
 * Drives the personal-center account flows: register, log in, fetch and edit the profile (name,
 * gender, country, photo), send a password-reset email and fetch flight-record totals, plus
 * reading the cached login list and the country table. Each public method finds the registered UI
 * of the type it serves and returns quietly if none is present. It then runs local checks such as
 * network and input format and hands the request to the community manager with a listener. Steps
 * like the email-cache write and the country matching run on the callback's own thread. At init
 * the product's battery is wrapped for Rx and its discharge count is fetched into the application
 * state, retrying up to three times.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.Country;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.ModifyUserInfoBean;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db.DHCountry;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db.DHUserEmail;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.battery.rx.RxIxtetoBattery;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.engine.UserRecordInfo;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles account and profile requests for the personal center. It looks up whichever registered
 * UI is affected and posts every UI update to the main looper through mHandler. Request state
 * lives in the shared IxtetoCommunityInfo instance, so each method sets the fields it needs right
 * before its call.
 */
public class PersonalInfoReducer implements RecyclableReducer<BaseProduct> {
    /**
     * Tag used by the debug_i logs in the name edit.
     */
    private static final String TAG = "PersonalInfoReducer";
    /**
     * Rx view of the connected aircraft's battery. Set by init per product type; null for UNKNOWN,
     * which makes fetchDischargeCount do nothing.
     */
    private RxIxtetoBattery rxBattery;
    private BaseProduct baseProduct;
    private ApplicationState applicationState;
    private PersonalCenterStateManager mStateManager;
    /**
     * The UIs scanned by every find method. The constructor keeps the reference it is given, so
     * UIs added to or removed from that set later are seen by later lookups.
     */
    protected final Set<PersonalCenterPresenter.PersonalCenterBaseUi> mUnmodifiableUis;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Takes the shared UI set, the application state and the in-flight flags from the caller. No
     * product is known until init runs.
     */
    public PersonalInfoReducer(Set<PersonalCenterPresenter.PersonalCenterBaseUi> uis, ApplicationState state, PersonalCenterStateManager stateManager) {
        mUnmodifiableUis = uis;
        applicationState = state;
        mStateManager = stateManager;
    }

    /**
     * Stores the product and picks its battery by casting to the concrete aircraft class that
     * matches its type, then starts the discharge-count fetch. A type not listed in the switch
     * falls to default and leaves rxBattery as it was, so a value from an earlier init can remain.
     */
    @Override
    public void init(BaseProduct product) {
        this.baseProduct = product;
        switch (product.getType()) {
            case PREMIUM:
                rxBattery = ((XStarPremiumAircraft) product).getBattery().toRx();
                break;
            case X_STAR:
                rxBattery = ((XStarAircraft) product).getBattery().toRx();
                break;
            case EVO:
                rxBattery = ((EvoAircraft) product).getBattery().toRx();
                break;
            case EVO_2:
                rxBattery = ((Evo2Aircraft) product).getBattery().toRx();
                break;
            case UNKNOWN:
                rxBattery = null;
                break;
            default:
                break;
        }

        // Starts at attempt 0; each failure retries until the count reaches 3, so at most four
        // requests are made.
        fetchDischargeCount(0);
    }

    @Override
    public void destroy() {
    }

    /**
     * Reads the battery discharge count asynchronously through IOUiRunnable and stores it in
     * applicationState. It skips entirely when there is no battery view or the state's product
     * type is UNKNOWN, and both are checked again on every retry.
     */
    private void fetchDischargeCount(final int retryTime){
        if (null != rxBattery && applicationState.getProductType() != IxtetoProductType.UNKNOWN ) {
           // Final copy so the anonymous runnable's onError can read the attempt number.
           final int mRetryTime = retryTime;
           new IOUiRunnable<Integer>(){

               @Override
               protected Observable<Integer> generateObservable() {
                   return rxBattery.getDischargeCount();
               }

               @Override
               public void onNext(Integer result) {
                   super.onNext(result);
                   applicationState.setDischargeCount(result);
               }

               @Override
               public void onError(Throwable t) {
                   super.onError(t);
                   // Retries right away with the next count, with no delay. Attempts 0, 1 and 2
                   // retry on failure and attempt 3 stops, so four failures in a row end the fetch
                   // quietly.
                   if(mRetryTime < 3){
                       fetchDischargeCount(mRetryTime+1);
                   }
               }

           }.execute();
        }
    }

    /**
     * 获取登陆注册页接口
     */
    private PersonalCenterPresenter.LoginRegisterUi findLoginRegisterUi() {
        // Returns the first matching UI in the set's iteration order, or null when none is
        // registered. Every caller of these find methods returns early on null.
        PersonalCenterPresenter.LoginRegisterUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.LoginRegisterUi) {
                r = (PersonalCenterPresenter.LoginRegisterUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取个人中心Fragment接口
     */
    private PersonalCenterPresenter.PersonalCenterUi findPersonalCenterUi() {
        PersonalCenterPresenter.PersonalCenterUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.PersonalCenterUi) {
                r = (PersonalCenterPresenter.PersonalCenterUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取用户昵称编辑页接口
     */
    private PersonalCenterPresenter.UserNameEditUi findUserNameEditUi() {
        PersonalCenterPresenter.UserNameEditUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.UserNameEditUi) {
                r = (PersonalCenterPresenter.UserNameEditUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取找回密码页接口
     */
    private PersonalCenterPresenter.FindPasswordUi findFindPasswordUi() {
        PersonalCenterPresenter.FindPasswordUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.FindPasswordUi) {
                r = (PersonalCenterPresenter.FindPasswordUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取用户信息页接口
     */
    private PersonalCenterPresenter.UserInfoUi findUserInfoUi() {
        PersonalCenterPresenter.UserInfoUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.UserInfoUi) {
                r = (PersonalCenterPresenter.UserInfoUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取用户性别界面接口
     */
    private PersonalCenterPresenter.GenderSelectUi findGenderSelectUi() {
        PersonalCenterPresenter.GenderSelectUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.GenderSelectUi) {
                r = (PersonalCenterPresenter.GenderSelectUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 获取用户国家界面接口
     */
    private PersonalCenterPresenter.CountrySelectUi findCountrySelectUi() {
        PersonalCenterPresenter.CountrySelectUi r = null;
        for (BaseUiController.Ui ui : mUnmodifiableUis) {
            if (ui instanceof PersonalCenterPresenter.CountrySelectUi) {
                r = (PersonalCenterPresenter.CountrySelectUi) ui;
                break;
            }
        }
        return r;
    }

    /**
     * 校验邮箱的字符与格式
     */
    private boolean isEmailStrValid(String email) {
        // Checks in stages, each only if the previous passed: both "@" and "." present; nothing
        // left after stripping letters, digits and the allowed punctuation; exactly two parts
        // around "@"; no dot at either end of the local part; a domain that contains a dot but not
        // at its ends; and finally the full pattern.
        boolean backValue = false;
        if (email.contains("@") && email.contains(".")) {
            String newStr = email.replaceAll("[a-zA-Z0-9-_|@.]", "");
            if (TextUtils.isEmpty(newStr)) {
                String[] strs = email.split("@");
                if (strs.length == 2) {
                    if (!strs[0].startsWith(".") && !strs[0].endsWith(".")) {
                        if (strs[1].contains(".") && !strs[1].startsWith(".") && !strs[1].endsWith(".")) {
                            String regex = "^(?![a-z0-9A-Z]@)[a-z0-9A-Z]+([-_|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{1,}$";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(email);
                            backValue = matcher.matches();
                        }
                    }
                }
            }
        }

        return backValue;
    }

    /**
     * Validates the form on the caller's thread and shows the first problem as a bottom tip, in
     * this order: network, email format, length, character rule, confirmation match. Only then is
     * the registering flag checked and set, and the listener clears it on success or failure.
     */
    public void doRegister(String emailStr, String pwdStr, String confirmPwdStr) {
        final PersonalCenterPresenter.LoginRegisterUi loginRegisterUi = findLoginRegisterUi();
        if (loginRegisterUi == null) {
            return;
        }
        // Needs at least one letter and one digit in six to twenty characters of any kind:
        // "abc123" passes, "abcdef" fails the digit lookahead and "123456" fails the letter
        // lookahead.
        String reg = "^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$";
        Pattern pa = Pattern.compile(reg);
        Matcher matcher = pa.matcher(pwdStr);
        if (!NetworkUtils.isConnectNetwork()) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }
        if (!isEmailStrValid(emailStr)) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_email_wrong));
            return;
        }

        // Length is checked before the pattern, which also limits length, so a too-short or
        // too-long password gets the length tip rather than the rule tip.
        if (pwdStr.length() < 6 || pwdStr.length() > 20) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_pwd_limit));
            return;
        }
        if (!matcher.matches()) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_register_pwd_rule));
            return;
        }
        if (!TextUtils.equals(pwdStr, confirmPwdStr)) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_pwd_twice_different));
            return;
        }
        // Checked after all validation, so an invalid form still gets its tip while a request is
        // pending; a valid form sent twice is dropped the second time.
        if (mStateManager.isRegistering()) {
            return;
        }
        mStateManager.setRegistering(true);
        // The password is rewritten after validation and before sending: "ab'--12" becomes "ab‘-
        // -12", and each "<" grows to four characters, so the sent string can exceed 20. doLogin
        // applies the same four replacements in the same order, so one typed password maps to the
        // same sent string in both flows.
        pwdStr = pwdStr.replaceAll("\\*", "×");
        pwdStr = pwdStr.replaceAll("<", "&lt;");
        pwdStr = pwdStr.replaceAll("--", "- -");
        pwdStr = pwdStr.replaceAll("\'", "‘");

        // The callbacks post their UI work to mHandler so it runs on the main looper, while the
        // registering flag is cleared directly in the callback.
        IxtetoCommunityManager.instance().doRegister(emailStr, pwdStr, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginRegisterUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_registering));
                        }
                    });
                }

            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                IxtetoLog.d("PersonalCenter", "doRegister onFailure:" + errorReason);
                mStateManager.setRegistering(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The progress bar is dismissed before the reason is mapped. An
                            // existing account and a network failure get their own tips; every
                            // other reason gets the generic registration-failed tip.
                            loginRegisterUi.showOrDismissProgressBar(false, "");
                            switch (errorReason) {
                                case EXIST_REGISTER:
                                    loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_email_has_registered));
                                    break;
                                case REQUEST_NETWORK_FAILED:
                                    loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                    break;
                                default:
                                    loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_register_failed));
                                    break;
                            }
                        }
                    });
                }

            }

            @Override
            public void onSuccess() {
                mStateManager.setRegistering(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginRegisterUi.showOrDismissProgressBar(false, "");
                            loginRegisterUi.notifyRegisterSuccess();
                            // Clears the tip line after success so an earlier error message does
                            // not stay on screen.
                            loginRegisterUi.showBottomTextViewTips("");
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks only network and email format. Unlike doRegister, the password is not validated, only
     * rewritten. The login flag is the in-flight guard: it is set before the request and cleared
     * in both outcomes.
     */
    public void doLogin(String emailStr, String pwdStr, boolean enterSettingPage) {
        final PersonalCenterPresenter.LoginRegisterUi loginRegisterUi = findLoginRegisterUi();
        if (loginRegisterUi == null) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }
        if (!isEmailStrValid(emailStr)) {
            loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_email_wrong));
            return;
        }

        // As in doRegister, checked after validation so invalid input still gets its tip.
        if (mStateManager.isLogin()) {
            return;
        }
        // Final copy so the success callback can pass it to notifyLoginSuccess.
        final boolean enter = enterSettingPage;
        mStateManager.setLogin(true);
        pwdStr = pwdStr.replaceAll("\\*", "×");
        pwdStr = pwdStr.replaceAll("<", "&lt;");
        pwdStr = pwdStr.replaceAll("--", "- -");
        pwdStr = pwdStr.replaceAll("\'", "‘");
        IxtetoCommunityManager.instance().doLogin(emailStr, pwdStr, new IxtetoCommunityRequest.IIxtetoCommunityLoginListener() {
            @Override
            public void onStart() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginRegisterUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_loading));
                        }
                    });
                }

            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                mStateManager.setLogin(false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRegisterUi.showOrDismissProgressBar(false, "");
                        // REQUEST_FAIL and PASSWORD_ERROR share the login-failed tip. SYSTEM_ERROR
                        // and any unlisted reason share one fallback tip.
                        switch (errorReason) {
                            case REQUEST_NETWORK_FAILED:
                                loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                break;
                            case REQUEST_FAIL:
                            case PASSWORD_ERROR:
                                loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_login_failed));
                                break;
                            case EMAIL_NO_REGISTER:
                                loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast103));
                                break;
                            case SYSTEM_ERROR:
                                loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast105));
                                break;
                            default:
                                loginRegisterUi.showBottomTextViewTips(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast105));
                                break;

                        }
                    }
                });
            }

            @Override
            public void onSuccess(final IxtetoCommunityInfo ixtetoCommunityInfo) {
                mStateManager.setLogin(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginRegisterUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_success));
                            loginRegisterUi.notifyLoginSuccess(ixtetoCommunityInfo, enter);
                            // The no-fly-zone manager is told of the login after the login UI has
                            // been notified.
                            NoFlyZoneManager.getInstance().notifyLoginSuccess(true);
                        }
                    });
                    // This runs on the listener's thread, not inside the posted runnable. It
                    // stores the returned ixteto id, which queryEmailTable later lists.
                    saveEmailCache(ixtetoCommunityInfo.getIxtetoId());
                }

            }
        });
    }

    /**
     * Keeps a most-recent-first list of up to five cached entries with descending order values. A
     * hit is moved to the front and every entry rewritten; a miss is inserted at the front as a
     * new row and the rest rewritten.
     */
    private void saveEmailCache(String ixtetoCommunityInfo) {
        List<EmailCache> emailCacheList = DHUserEmail.instance().getEmailCacheLimitBy(5);
        boolean isCached = false;
        for (int i = 0; i < emailCacheList.size(); i++) {
            EmailCache emailCache = emailCacheList.get(i);
            if (!TextUtils.equals(ixtetoCommunityInfo, emailCache.getEmail())) {
                continue;
            }

            // Moving the match to index 0 and renumbering gives orders 5, 4, 3, ...: [A, B, C]
            // with C logging in again becomes [C, A, B] with orders 5, 4, 3. The loop breaks right
            // after, so removing during iteration skips nothing.
            emailCacheList.remove(emailCache);
            emailCacheList.add(0, emailCache);
            for (int j = 0; j < emailCacheList.size(); j++) {
                int order = 5 - j;
                // The clamp keeps order from going negative. With five loaded entries plus a new
                // one, the sixth gets 5 - 5 = 0.
                emailCacheList.get(j).setOrder(order > 0 ? order : 0);
                DHUserEmail.instance().updateEmailCache(emailCacheList.get(j));
            }
            isCached = true;
            break;
        }

        if (!isCached) {
            EmailCache email = new EmailCache();
            email.setEmail(ixtetoCommunityInfo);
            emailCacheList.add(0, email);
            for (int j = 0; j < emailCacheList.size(); j++) {
                int order = 5 - j;
                emailCacheList.get(j).setOrder(order > 0 ? order : 0);
                // Only index 0 is the new row, so only it is inserted; the others already exist
                // and are updated.
                if (j == 0) {
                    DHUserEmail.instance().insertEmailCache(emailCacheList.get(j));
                } else {
                    DHUserEmail.instance().updateEmailCache(emailCacheList.get(j));
                }
            }
        }
        // Closed once after all reads and writes, on whatever thread called this method.
        DHUserEmail.instance().close();
    }

    /**
     * Fetches the profile for the given code and id, writing both into the shared info first
     * because that object is what the request sends. Empty input returns with no request and no UI
     * message.
     */
    public void queryUserInfo(String code, String ixtetoId) {
        if(TextUtils.isEmpty(code) || TextUtils.isEmpty(ixtetoId)){
            return;
        }
        IxtetoCommunityInfo.instance().setCode(code);
        IxtetoCommunityInfo.instance().setIxtetoId(ixtetoId);
        IxtetoCommunityManager.instance().doFetchUserInfo(IxtetoCommunityInfo.instance(), new IxtetoCommunityRequest.IIxtetoCommunityLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(IxtetoErrorReson ixtetoErrorReson) {
                // Only an invalid token is acted on. Every stored profile field in
                // "setting_config" is reset to an empty string and the flag id to 0, then the
                // personal center UI is told. Other failure reasons are ignored.
                if (ixtetoErrorReson == IxtetoErrorReson.TOKEN_INVALID ) {
                    IxtetoLog.d("IxtetoCommunityRequest", "doFetchUserInfo token invalid, 2， 清除用户信息");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_ixteto_id", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_name", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_first_name", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_city", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_country", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_province", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_address", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_actcode", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_code", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_gender", "");
                    SharedPreferencesStore.saveString("setting_config", "sp_personal_center_image_url", "");
                    SharedPreferencesStore.saveInt("setting_config", "sp_personal_center_country_flag", 0);

                    final PersonalCenterPresenter.PersonalCenterUi ui = findPersonalCenterUi();
                    if (mHandler != null && null != ui) {
                        // The UI notice is posted only when a personal center UI is registered;
                        // the stored values are cleared either way.
                        mHandler.post(() -> ui.notifyTokenInvalid());
                    }
                }
            }

            @Override
            public void onSuccess(final IxtetoCommunityInfo ixtetoCommunityInfo) {
                IxtetoLog.d("zd", "PersonalInfoReducer fetchUserInfo success");
                final PersonalCenterPresenter.PersonalCenterUi personalCenterUi = findPersonalCenterUi();
                if (personalCenterUi == null) {
                    return;
                }
                // Runs on the listener's thread: reads the whole country table, closes the helper,
                // then finds the first row whose English or Chinese name equals the returned
                // country.
                final Context context = IxtetoConfigManager.instance().getAppContext();
                DHCountry daoHelper = DHCountry.instance();
                List<Country> countryList = daoHelper.findAll();
                DHCountry.instance().close();
                int countryFlag = 0;
                String countryName = ixtetoCommunityInfo.getCountry();
                for (int j = 0; j < countryList.size(); j++) {
                    if (TextUtils.equals(countryList.get(j).getName_en(), countryName) ||
                            TextUtils.equals(countryList.get(j).getName_zh(), countryName)) {
                        // The matched country is rewritten into the display language: the Chinese
                        // name when the default language is "zh", English otherwise, whichever
                        // form the server returned.
                        if (TextUtils.equals(Locale.getDefault().getLanguage(), "zh")) {
                            ixtetoCommunityInfo.setCountry(countryList.get(j).getName_zh());
                        } else {
                            ixtetoCommunityInfo.setCountry(countryList.get(j).getName_en());
                        }
                        try {
                            // The resource name is built from the lowercased two-letter code, so a
                            // code_2 of "FR" looks up mipmap "flag_fr". getIdentifier returns 0
                            // when no such resource exists, the same value kept when no country
                            // matches. Locale.ROOT keeps the lowercasing independent of the device
                            // language.
                            countryFlag = context.getResources().getIdentifier("flag_" +
                                    countryList.get(j).getCode_2().toLowerCase(Locale.ROOT), "mipmap", context.getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // Final copy so the posted runnable can read the flag id.
                final int finalCountryFlag = countryFlag;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            personalCenterUi.notifyQuerySuccess(ixtetoCommunityInfo, finalCountryFlag);
                        }
                    });
                }

            }
        });
    }

    /**
     * Checks for forbidden sequences first, then network, then emptiness, showing a toast for the
     * first failure. An empty name passes the character check and is caught by the empty check.
     */
    public void modifyUserName(ModifyUserInfoBean userInfoBean) {
        final PersonalCenterPresenter.UserNameEditUi userNameEditUi = findUserNameEditUi();
        if (userNameEditUi == null) {
            return;
        }
        final String actCode = userInfoBean.getActCode();
        final String code = userInfoBean.getCode();
        final String country = userInfoBean.getUserCountry();
        final String gender = userInfoBean.getUserGender();
        final String name = userInfoBean.getUserName();
        // A name containing "--", "<", ">", "*" or "'" is rejected, so "a-b" is accepted while
        // "a--b" is not.
        boolean isValueName =
                !name.contains("--") && !name.contains("<") && !name.contains("*") && !name.contains(">") && !name.contains("\'");
        if (!isValueName) {
            userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_edit_username_not_valid));
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_nickname_empty_toast));
            return;
        }
        // The progress bar appears before the request; onStart shows it again with the modifying
        // text.
        userNameEditUi.showOrDismissProgressBar(true, "");
        // All five profile fields are written to the shared info, since the modify call sends that
        // whole object. An empty country is sent as the text "null".
        IxtetoCommunityInfo.instance().setCountry(TextUtils.isEmpty(country) ? "null" : country);
        IxtetoCommunityInfo.instance().setUserFirstName(name);
        IxtetoCommunityInfo.instance().setSex(gender);
        IxtetoCommunityInfo.instance().setActCode(actCode);
        IxtetoCommunityInfo.instance().setCode(code);
        IxtetoLog.debug_i(TAG, "change user info : " + IxtetoCommunityInfo.instance().toString());
        IxtetoCommunityManager.instance().doIxtetoCommunityInfoModify(IxtetoCommunityInfo.instance(), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                IxtetoLog.debug_i(TAG, "start change user info ");
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userNameEditUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_profile_modifying));
                        }
                    });
                }
            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                IxtetoLog.debug_i(TAG, "change user info error : " + errorReason);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses progress, then maps a network failure to its own toast and
                            // every other reason to the modify-failed toast.
                            userNameEditUi.showOrDismissProgressBar(false, "");
                            switch (errorReason) {
                                case REQUEST_NETWORK_FAILED:
                                    userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                    break;
                                default:
                                    userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_failed));
                                    break;
                            }

                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            userNameEditUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_succeed));
                            userNameEditUi.showOrDismissProgressBar(false, "");
                            // The name comes from the shared IxtetoCommunityInfo instance, which
                            // holds the value set before the request.
                            userNameEditUi.notifyModifyUserNameSuccess(IxtetoCommunityInfo.instance().getUserFirstName());
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads up to five cached entries on the caller's thread and closes the helper, then posts the
     * list to the login UI.
     */
    public void queryEmailTable() {
        final PersonalCenterPresenter.LoginRegisterUi loginRegisterUi = findLoginRegisterUi();
        if (loginRegisterUi == null) {
            return;
        }
        final List<EmailCache> emailCacheList = DHUserEmail.instance().getEmailCacheLimitBy(5);
        DHUserEmail.instance().close();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loginRegisterUi.showEmailTable(emailCacheList);
            }
        });

    }
    /**
     * ====================================================================
     * Find Password
     */
    public void sendEmailFindPwd(String email) {
        // Without a find-password UI nothing is sent and nothing is shown.
        final PersonalCenterPresenter.FindPasswordUi ui = findFindPasswordUi();
        if (ui == null) {
            return;
        }
        // An empty email returns quietly, with no toast, before the network check.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (!NetworkUtils.isConnectNetwork()) {
            IxtetoLog.d("PersonalCenterReducer", "!NetworkUtils.isConnectNetwork");
            ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }

        String regex = "^(?![a-z0-9A-Z]@)[a-z0-9A-Z]+([-_|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{1,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        if (!matcher.matches()) {
            IxtetoLog.d("PersonalCenterReducer", "matches");
            ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_email_wrong));
            return;
        }
        // No in-flight flag guards this request; each valid call sends one.
        IxtetoCommunityManager.instance().doFindPwd(email, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ui.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_email_sending));
                    }
                });
            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ui.showOrDismissProgressBar(false, "");
                        // A network failure, a generic request failure and an unregistered email
                        // each get their own toast. Any other reason gets the same fallback toast
                        // doLogin uses.
                        switch (errorReason) {
                            case REQUEST_NETWORK_FAILED:
                                ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                break;
                            case REQUEST_FAIL:
                                ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_send_email_failed));
                                break;
                            case EMAIL_NO_REGISTER:
                                ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast103));
                                break;
                            default:
                                ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_rebind_fail_toast105));
                                break;
                        }
                    }
                });

            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ui.showOrDismissProgressBar(false, "");
                        ui.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_email_check_send_suc));
                    }
                });
            }
        });
    }

    /**
     * Uploads the given file as the user's photo. Network is checked before the file, and both
     * early failures dismiss any progress bar already shown before showing their toast.
     */
    public void modifyUserPhoto(final File file) {
        final PersonalCenterPresenter.UserInfoUi userInfoUi = findUserInfoUi();
        if (userInfoUi == null) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            userInfoUi.showOrDismissProgressBar(false, "");
            userInfoUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }

        if (file == null) {
            userInfoUi.showOrDismissProgressBar(false, "");
            userInfoUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_fail_upload));
            return;
        }
        // The image name is set on the shared info, which is passed along with the file.
        IxtetoCommunityInfo.instance().setImageName("image.jpg");
        IxtetoCommunityManager.instance().doRequestUploadUserPhoto(IxtetoCommunityInfo.instance(), file, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        userInfoUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_saving));
                    }
                });
            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        userInfoUi.showOrDismissProgressBar(false, "");
                        switch (errorReason) {
                            case REQUEST_NETWORK_FAILED:
                                userInfoUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                break;
                            default:
                                userInfoUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_fail_upload));
                                break;
                        }

                    }
                });

            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        userInfoUi.showOrDismissProgressBar(false, "");
                        userInfoUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_succeed));
                        // On success the UI receives the shared info object and the uploaded file.
                        userInfoUi.notifyModifyPhotoSuccess(IxtetoCommunityInfo.instance(), file);
                    }
                });
            }
        });
    }

    /**
     * Follows the name edit without the name checks: network, then all five fields copied from the
     * bean into the shared info and sent together.
     */
    public void modifyUserGender(ModifyUserInfoBean userInfoBean) {
        final PersonalCenterPresenter.GenderSelectUi genderInputUi = findGenderSelectUi();
        if (genderInputUi == null) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            genderInputUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }

        String actCode = userInfoBean.getActCode();
        String code = userInfoBean.getCode();
        String country = userInfoBean.getUserCountry();
        String gender = userInfoBean.getUserGender();
        String name = userInfoBean.getUserName();
        IxtetoCommunityInfo.instance().setUserFirstName(name);
        // An empty country becomes the text "null", as in the name edit.
        IxtetoCommunityInfo.instance().setCountry(TextUtils.isEmpty(country) ? "null" : country);
        IxtetoCommunityInfo.instance().setSex(gender);
        IxtetoCommunityInfo.instance().setActCode(actCode);
        IxtetoCommunityInfo.instance().setCode(code);
        IxtetoCommunityManager.instance().doIxtetoCommunityInfoModify(IxtetoCommunityInfo.instance(), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        genderInputUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_profile_modifying));
                    }
                });
            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        genderInputUi.showOrDismissProgressBar(false, "");
                        switch (errorReason) {
                            case REQUEST_NETWORK_FAILED:
                                genderInputUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                break;
                            default:
                                genderInputUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_failed));
                                break;
                        }

                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        genderInputUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_succeed));
                        genderInputUi.showOrDismissProgressBar(false, "");
                        // Reports the gender read back from the shared info, the value set before
                        // the request.
                        genderInputUi.notifyModifyUserGenderSuccess(IxtetoCommunityInfo.instance().getSex());
                    }
                });

            }
        });
    }

    /**
     * Follows the gender edit, except the country from the bean is sent as given, with no "null"
     * substitution for an empty value.
     */
    public void modifyUserCountry(ModifyUserInfoBean userInfoBean) {
        final PersonalCenterPresenter.CountrySelectUi countrySelectUi = findCountrySelectUi();
        if (countrySelectUi == null) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            countrySelectUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_not_intent));
            return;
        }

        String actCode = userInfoBean.getActCode();
        String code = userInfoBean.getCode();
        String country = userInfoBean.getUserCountry();
        String gender = userInfoBean.getUserGender();
        String name = userInfoBean.getUserName();
        IxtetoCommunityInfo.instance().setUserFirstName(name);
        IxtetoCommunityInfo.instance().setCountry(country);
        IxtetoCommunityInfo.instance().setSex(gender);
        IxtetoCommunityInfo.instance().setActCode(actCode);
        IxtetoCommunityInfo.instance().setCode(code);
        IxtetoCommunityManager.instance().doIxtetoCommunityInfoModify(IxtetoCommunityInfo.instance(), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        countrySelectUi.showOrDismissProgressBar(true, ResourcesUtils.getString(R.string.personal_center_profile_modifying));
                    }
                });
            }

            @Override
            public void onFailure(final IxtetoErrorReson errorReason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        countrySelectUi.showOrDismissProgressBar(false, "");
                        switch (errorReason) {
                            case REQUEST_NETWORK_FAILED:
                                countrySelectUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_login_network_failed));
                                break;
                            default:
                                countrySelectUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_failed));
                                break;
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        countrySelectUi.showToastSmallView(ResourcesUtils.getString(R.string.personal_center_profile_modify_succeed));
                        countrySelectUi.showOrDismissProgressBar(false, "");
                        // Reports the country held in the shared info, the value set before the
                        // request.
                        countrySelectUi.notifyModifyUserCountrySuccess(IxtetoCommunityInfo.instance().getCountry());
                    }
                });

            }
        });
    }

    /**
     * Loads the country table and fills each row's index letter and flag id. The list is handed
     * straight to the country picker on the calling thread rather than through mHandler. The table
     * is read and the helper closed before the UI lookup, so the read happens even when no picker
     * is registered.
     */
    public void queryCountryTable() {
        final Context context = IxtetoConfigManager.instance().getAppContext();
        DHCountry daoHelper = DHCountry.instance();
        final List<Country> countryList = daoHelper.findAll();
        DHCountry.instance().close();
        final PersonalCenterPresenter.CountrySelectUi countrySelectUi = findCountrySelectUi();
        if (countrySelectUi == null) {
            return;
        }
        for (int i = 0; i < countryList.size(); i++) {
            Country country = countryList.get(i);
            // The index letter is the first character of the pinyin under a "zh" default language,
            // otherwise of the English name, uppercased: "Chad" gives "C".
            String sortString = (TextUtils.equals(Locale.getDefault().getLanguage(), "zh") ? country.getPinyin() : country.getName_en()).substring(0, 1).toUpperCase(Locale.getDefault());
            // Anything outside plain A to Z, such as an accented or non-Latin first letter, is
            // grouped under "#".
            if (sortString.matches("[A-Z]")) {
                country.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
            } else {
                country.setSortLetters("#");
            }
            // Same flag lookup as in queryUserInfo. An exception for one row, such as a null code,
            // is printed and that row gets no flag set here, while the loop continues.
            try {
                String code2 = country.getCode_2();
                int countryFlag = context.getResources().getIdentifier("flag_" +
                        code2.toLowerCase(Locale.ROOT), "mipmap", context.getPackageName());
                country.setFlag(countryFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called directly, so this must run on the main thread if the picker touches views.
        countrySelectUi.showCountryTable(countryList);
    }

    /**
     * Fetches flight-record totals for the given identifiers. With no network the UI is told to
     * show its offline state and no request is made.
     */
    public void fetchUserRecordInfo(String actCode, String code, String ixtetoId, final int retryTime) {
        final PersonalCenterPresenter.PersonalCenterUi personalCenterUi = findPersonalCenterUi();
        if (personalCenterUi == null) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            personalCenterUi.showNotNetworkDatas();
            return;
        }
        // Final copies let the failure callback call this method again with the same arguments.
        final String mActCode = actCode;
        final String mCode = code;
        final String mIxtetoId = ixtetoId;
        final int mRetryTime = retryTime;

        // The three identifiers go into the shared info, the object passed to the request.
        IxtetoCommunityInfo.instance().setCode(code);
        IxtetoCommunityInfo.instance().setActCode(actCode);
        IxtetoCommunityInfo.instance().setIxtetoId(ixtetoId);

        IxtetoCommunityManager.instance().doFetchFlightRecordInfo(IxtetoCommunityInfo.instance(), new CallbackWithOneParam<UserRecordInfo>() {
            @Override
            public void onSuccess(final UserRecordInfo userRecordInfo) {
                IxtetoLog.d("zd", "fetchUserRecordInfo onSuccess");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        personalCenterUi.notifyUserRecordInfo(userRecordInfo);
                    }
                });
            }

            @Override
            public void onFailure(IxtetoError e) {
                // Each failure below attempt 3 calls the whole method again, so the UI lookup,
                // network check and shared-info writes repeat. Started at 0, this makes at most
                // four requests, and the log line below runs after the retry has begun.
                if (mRetryTime < 3) {
                    fetchUserRecordInfo(mActCode, mCode, mIxtetoId, mRetryTime + 1);
                }
                IxtetoLog.d("zd", "fetchUserRecordInfo onFailure ixtetoError:" + e.getDescription());
            }
        });
    }
}
