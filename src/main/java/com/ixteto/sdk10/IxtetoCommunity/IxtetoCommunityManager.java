/*
 * Singleton facade over IxtetoCommunityRequest. Each method passes its arguments straight to one
 * request method and adds no state, checks or threading of its own. Several methods forward under
 * a different name, such as doFindPwd to findPassword and doChangeCustomerIxtetoRoboticsID to
 * rebindProduct. Results come back only through the listener or callback passed in.
 */
package com.ixteto.sdk10.IxtetoCommunity;

import android.util.Pair;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.engine.UserRecordInfo;

import java.io.File;

/**
 * The app's entry to the personal center: account, products, activation, UOM state, no-fly data
 * and third-party record platforms. Each call goes out at once; its listener hears the result on
 * the HTTP thread.
 */
public class IxtetoCommunityManager {
    /**
     * Created eagerly when the class loads, and the field initialiser fetches the request
     * singleton at that same moment, so every call shares one request object.
     */
    private static final IxtetoCommunityManager INSTANCE = new IxtetoCommunityManager();
    private final IxtetoCommunityRequest mRequest = IxtetoCommunityRequest.instance();

    public static IxtetoCommunityManager instance() {
        return INSTANCE;
    }

    public void doRegister(String email, String password, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        // Registration reports through the general listener, not the login listener that doLogin
        // uses.
        mRequest.register(email, password, listener);
    }

    /**
     * On success the shared IxtetoCommunityInfo holds the user and TokenManager the login token.
     */
    public void doLogin(String email, String password, IxtetoCommunityRequest.IIxtetoCommunityLoginListener listener) {
        mRequest.login(email, password, listener);
    }

    public void doFindPwd(String email, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        mRequest.findPassword(email, listener);
    }

    public void doFetchUserInfo(IxtetoCommunityInfo info, IxtetoCommunityRequest.IIxtetoCommunityLoginListener listener) {
        // The target user comes from the info passed in; this method does not read the shared
        // IxtetoCommunityInfo itself.
        mRequest.fetchUserInfo(info, listener);
    }

    public void doIxtetoCommunityInfoModify(IxtetoCommunityInfo info, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        // Sends whatever the passed info holds, so set the changed fields on it before calling.
        mRequest.modifyUserInfo(info, listener);
    }

    public void doRequestUploadUserPhoto(IxtetoCommunityInfo info, File photo, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        // The photo file is handed on as is, with no existence or size check here.
        mRequest.uploadUserPhoto(info, photo, listener);
    }

    public void doFetchFlightRecordInfo(IxtetoCommunityInfo info, CallbackWithOneParam<UserRecordInfo> callback) {
        // The only method here that uses the generic CallbackWithOneParam instead of a
        // request-specific listener.
        mRequest.fetchFlightRecordInfo(info, callback);
    }

    public void getPersonalRegProducts(String ixtetoId, IxtetoCommunityRequest.IIxtetoQueryPersonalRegProductsListener listener) {
        mRequest.queryPersonalRegProducts(ixtetoId, listener);
    }

    public void queryProductBindStatusByProductSn(String sn, IxtetoCommunityRequest.IIxtetoCommunityQuerySNStatusListener listener) {
        // Looks a product up by serial number alone, with no account id.
        mRequest.queryProductBindStatus(sn, listener);
    }

    public void doRequestRegisterProduct(String ixtetoId, String sn, IxtetoCommunityRequest.IIxtetoCommunityRegProductListener listener) {
        // Binds serial sn to the account ixtetoId.
        mRequest.registerProduct(ixtetoId, sn, listener);
    }

    /**
     * Moves the product sn from the account ixtetoRoboticsID to the account email.
     */
    public void doChangeCustomerIxtetoRoboticsID(String ixtetoRoboticsID, String email, String sn,
                                                 IxtetoCommunityRequest.IIxtetoChangeCustomerIxtetoRoboticsIDListener listener) {
        mRequest.rebindProduct(ixtetoRoboticsID, email, sn, listener);
    }

    public void doGetActiveStatus(String sn, IxtetoCommunityRequest.IGetActiveStateListener listener) {
        // The three activation calls are keyed by serial number and share IGetActiveStateListener.
        // Activation also sends an IMU id and a country, and deactivation sends only the IMU id.
        mRequest.getActiveStatus(sn, listener);
    }

    public void doActiveAircraft(String sn, String imuId, String country, IxtetoCommunityRequest.IGetActiveStateListener listener) {
        mRequest.activeAircraft(sn, imuId, country, listener);
    }

    public void doDeactiveAircraft(String sn, String imuId, IxtetoCommunityRequest.IGetActiveStateListener listener) {
        mRequest.deactiveAircraft(sn, imuId, listener);
    }

    public void doGetUOMState(String sn, IxtetoCommunityRequest.IGetUOMListener listener) {
        mRequest.getUOMState(sn, listener);
    }

    public void doFetchNfzData(String country, int versionId, IxtetoCommunityRequest.IIxtetoCommunityNfzListener listener) {
        // The three no-fly fetches (by country and versionId, by coordinates, and the country
        // list) share one listener type.
        mRequest.fetchNfzData(country, versionId, listener);
    }

    public void doFetchTmpNfzData(double latitude, double longitude, IxtetoCommunityRequest.IIxtetoCommunityNfzListener listener) {
        mRequest.fetchTmpNfzData(latitude, longitude, listener);
    }

    public void doFetchNfzCountry(IxtetoCommunityRequest.IIxtetoCommunityNfzListener listener) {
        mRequest.fetchNfzCountry(listener);
    }

    public void doFetchCountryNoFlyState(String country, IxtetoCommunityRequest.IDecryptResponseApiListener<Boolean> listener) {
        // This method and doFetchAuthFlyZones reply through IDecryptResponseApiListener, typed
        // Boolean here and Pair of Integer and String there.
        mRequest.fetchCountryNoFlyState(country, listener);
    }

    public void doFetchAuthFlyZones(double latitude, double longitude, String sn, String brand,
                                    IxtetoCommunityRequest.IDecryptResponseApiListener<Pair<Integer, String>> listener) {
        mRequest.fetchAuthFlyZones(latitude, longitude, sn, brand, listener);
    }

    public void doAuthAirData(String token, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        // Both token authorisations take a token string and report through the general listener.
        mRequest.authAirData(token, listener);
    }

    public void doAuthEvtalix(String token, IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        mRequest.authEvtalix(token, listener);
    }

    /**
     * Drone Log Book checks the login with the password's MD5; the plain password is not sent.
     */
    public void doAuthDronelogBook(String email, String password, String md5Password,
                                   IxtetoCommunityRequest.IIxtetoCommunityListener listener) {
        // md5Password must already hold the digest; nothing is hashed here.
        mRequest.authDroneLogBook(email, md5Password, listener);
    }
}
