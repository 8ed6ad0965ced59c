/*
 * Sends every personal-center action through post, which adds the action name as field "a",
 * appends a signature over the parameter map as "_sign" and posts the form on one shared OkHttp
 * manager. callBack parses the reply envelope, reasonOf maps a failing code to an
 * IxtetoErrorReson, and a ReplyHandler adapts the result to the public listener. Actions that need
 * the login token go through postWithToken, which lets refreshTokenIfNeeded renew the cached token
 * first and only then reads it into the parameters. The photo upload follows the same signing
 * rules but builds a multipart body itself. Record-platform calls skip envelope and signature:
 * platformCallBack reads their JSON and a per-call Check decides success.
 */
package com.ixteto.sdk10.IxtetoCommunity.engine;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.sdk10.IxtetoCommunity.TokenManager;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.sdk10.IxtetoCommunity.utils.SignModel;
import com.ixteto.trf.Constants;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;
import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Headers;
import com.ixteto.util.okhttp.model.Mutlipart;
import com.ixteto.utils.SignUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Requests to the personal center: every action is a signed form posted to
 * SignModel.getPersonalCenterUrl() with the action in field "a"; the reply is
 * {"code":1,"msg":...,"data":...} on success. Also the third-party record platforms' login checks
 * and uploads. Listeners are called on the HTTP thread.
 */
public class IxtetoCommunityRequest {
    private static final String TAG = "IxtetoCommunityRequest";
    /**
     * Envelope code meaning success. callBack treats every other value as failure, including a
     * missing code, which it reads as 0. fetchAuthFlyZones applies the same test to the decrypted
     * reply.
     */
    private static final int CODE_SUCCESS = 1;
    /**
     * Placeholder: the AirData app key is not part of the sources.
     */
    private static final String AIRDATA_APP_KEY = "YOUR_AIRDATA_APP_KEY";

    /**
     * Single shared instance, so all requests use the one HTTP manager and Gson below.
     */
    private static final IxtetoCommunityRequest INSTANCE = new IxtetoCommunityRequest();

    /**
     * One client and one set of timeouts serve both the small form posts and the file uploads of
     * this class.
     */
    private final OkHttpManager mOkHttpManager = new OkHttpManager.Builder()
            .setConnectTimeout(10, TimeUnit.SECONDS)
            .setReadTimeout(30, TimeUnit.SECONDS)
            .setWriteTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Shared across callbacks. It reads reply envelopes and maps data objects onto
     * IxtetoCommunityInfo, UserRecordInfo and product lists.
     */
    private final Gson mGson = new Gson();

    public static IxtetoCommunityRequest instance() {
        return INSTANCE;
    }

    /**
     * For actions whose reply carries nothing the caller needs. onStart fires on the calling
     * thread before the request is sent; the other two come later from the HTTP callback.
     */
    public interface IIxtetoCommunityListener {
        void onStart();

        void onFailure(IxtetoErrorReson reason);

        void onSuccess();
    }

    /**
     * onSuccess receives the shared IxtetoCommunityInfo singleton after it has been updated from
     * the reply, not a fresh copy.
     */
    public interface IIxtetoCommunityLoginListener {
        void onStart();

        void onFailure(IxtetoErrorReson reason);

        void onSuccess(IxtetoCommunityInfo info);
    }

    /**
     * onFailure carries no reason: every failure, whether network, HTTP or server code, ends in
     * the same call.
     */
    public interface IIxtetoQueryPersonalRegProductsListener {
        void onStart();

        void onSuccess(int size, List<IxtetoRegProductInfo> list);

        void onFailure();
    }

    /**
     * Has no onStart; queryProductBindStatus reports only the outcome.
     */
    public interface IIxtetoCommunityQuerySNStatusListener {
        /**
         * status 0: the product is bound to no account; 1: bound to ixtetoId.
         */
        void onSuccess(int status, String ixtetoId);

        void onFailure(IxtetoErrorReson reason);
    }

    /**
     * Failure is reported as the raw server code rather than an IxtetoErrorReson, so callers can
     * tell apart codes that reasonOf would merge into REQUEST_FAIL.
     */
    public interface IIxtetoChangeCustomerIxtetoRoboticsIDListener {
        void onStart();

        void onSuccess();

        /**
         * The server's error code as text ("-101" ...), or null when the server was not reached.
         */
        void onFailure(String errorCode);
    }

    /**
     * Both outcomes carry text. Success gives the reply's msg. Failure gives the ReplyHandler msg,
     * which may also be the local "unreadable reply", "HTTP n" or "network error: ..." text.
     */
    public interface IIxtetoCommunityRegProductListener {
        void onStart();

        void onSuccess(String result);

        void onFailure(String errMsg);
    }

    /**
     * Shared by getActiveStatus, activeAircraft and deactiveAircraft through activeState; none of
     * them has a start callback.
     */
    public interface IGetActiveStateListener {
        /**
         * The message contains "active error" when the server has no activation for the
         * aircraft.
         */
        void onFailure(String msg);

        void onSuccess();
    }

    public interface IGetUOMListener {
        void onFailure(String msg);

        void onSuccess(boolean enable);
    }

    /**
     * onSuccess carries either the re-serialized whole reply or the data field as a string,
     * depending on the action; see nfzData.
     */
    public interface IIxtetoCommunityNfzListener {
        void onFailure(String msg);

        void onSuccess(String response);
    }

    /**
     * The reply's data is encrypted; the caller decrypts it and gets the result it describes.
     */
    public interface IDecryptResponseApiListener<T> {
        /**
         * Runs on the HTTP callback thread inside the try block of decrypted, so any exception it
         * throws becomes onFailure instead of escaping.
         */
        String decryptResponse(String response) throws Exception;

        void onFailure(String msg);

        void onSuccess(T result);
    }

    /**
     * Outcome of one personal-center action.
     */
    private interface ReplyHandler {
        /**
         * Called only when the envelope parsed and its code equals CODE_SUCCESS, so
         * implementations read data without checking code again.
         */
        void onSuccess(JsonObject reply);

        /**
         * code is the server's, or 0 when no reply envelope arrived.
         */
        void onFailure(IxtetoErrorReson reason, int code, String msg);
    }

    /**
     * An HTTP status other than 2xx.
     */
    private static final class ServerError extends IOException {
        /**
         * Extends IOException so convert can throw it; for status 503 the message is "HTTP 503".
         * callBack and platformCallBack both use this type to tell a server status apart from a
         * transport error.
         */
        ServerError(int status) {
            super("HTTP " + status);
        }
    }

    // ---- account ----

    public void register(String email, String password, final IIxtetoCommunityListener listener) {
        // register needs no token, so it goes through plain post rather than postWithToken.
        listener.onStart();
        post("register", params("email", email, "password", password), plain(listener));
    }

    public void login(String email, String password, final IIxtetoCommunityLoginListener listener) {
        listener.onStart();
        // The data object holds the profile fields and the new token; both are stored before the
        // listener runs, so the listener can issue token requests at once.
        post("login", params("email", email, "password", password), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                JsonObject data = reply.getAsJsonObject("data");
                IxtetoCommunityInfo.instance().update(mGson.fromJson(data, IxtetoCommunityInfo.class));
                // Later postWithToken calls read this cached value; a failed login leaves the
                // previously cached token untouched.
                TokenManager.getInstance().cacheToken(data.get("token").getAsString());
                listener.onSuccess(IxtetoCommunityInfo.instance());
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(reason);
            }
        });
    }

    public void findPassword(String email, IIxtetoCommunityListener listener) {
        listener.onStart();
        post("findPassword", params("email", email), plain(listener));
    }

    public void fetchUserInfo(IxtetoCommunityInfo info, final IIxtetoCommunityLoginListener listener) {
        listener.onStart();
        // The reply updates the shared singleton, which may differ from the info argument; the
        // listener receives the singleton.
        postWithToken("fetchUserInfo", params("ixtetoId", info.getIxtetoId(), "code", info.getCode()), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                IxtetoCommunityInfo.instance().update(mGson.fromJson(reply.getAsJsonObject("data"), IxtetoCommunityInfo.class));
                listener.onSuccess(IxtetoCommunityInfo.instance());
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(reason);
            }
        });
    }

    public void modifyUserInfo(IxtetoCommunityInfo info, IIxtetoCommunityListener listener) {
        listener.onStart();
        // Null getters become empty strings through params, so an unset field is sent as empty
        // rather than left out.
        postWithToken("modifyUserInfo", params("ixtetoId", info.getIxtetoId(), "actCode", info.getActCode(), "code", info.getCode(),
                "userFirstName", info.getUserFirstName(), "sex", info.getSex(), "country", info.getCountry()), plain(listener));
    }

    public void uploadUserPhoto(final IxtetoCommunityInfo info, final File photo, final IIxtetoCommunityListener listener) {
        listener.onStart();
        // Waits for a token refresh, if one is due, before reading the token, so the signature
        // covers the current token.
        refreshTokenIfNeeded(() -> {
            // Same field set as a postWithToken action, with the token put into the map before
            // signing; "a" stays outside the signed map, exactly as in post.
            Map<String, String> fields = params("ixtetoId", info.getIxtetoId(), "code", info.getCode(),
                    "imageName", info.getImageName(), "token", TokenManager.getInstance().getToken());
            Mutlipart mutlipart = new Mutlipart();
            mutlipart.addPart("a", "uploadUserPhoto");
            for (Map.Entry<String, String> field : fields.entrySet()) {
                mutlipart.addPart(field.getKey(), field.getValue());
            }
            // The signature covers the text fields only, computed after all of them are in; the
            // file bytes are not signed.
            mutlipart.addPart("_sign", SignUtil.paramSign(fields));
            // The imageName field also serves as the uploaded part's file name, and the part is
            // labelled JPEG whatever photo holds.
            mutlipart.addPart("userfile", info.getImageName(), "image/jpeg", photo);
            mOkHttpManager.uploadCancelable(SignModel.getPersonalCenterUrl(), null, mutlipart, callBack(new ReplyHandler() {
                @Override
                public void onSuccess(JsonObject reply) {
                    // Success stores the new picture address on the info argument, not on the
                    // singleton.
                    info.setImageUrl(reply.getAsJsonObject("data").get("imageUrl").getAsString());
                    listener.onSuccess();
                }

                @Override
                public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                    listener.onFailure(reason);
                }
            }));
        });
    }

    public void fetchFlightRecordInfo(IxtetoCommunityInfo info, final CallbackWithOneParam<UserRecordInfo> callback) {
        // Sent without the token, and with the user code under "userCode" instead of "code"; this
        // callback has no start notification.
        post("fetchFlightRecordInfo", params("ixtetoId", info.getIxtetoId(), "actCode", info.getActCode(), "userCode", info.getCode()),
                new ReplyHandler() {
                    @Override
                    public void onSuccess(JsonObject reply) {
                        callback.onSuccess(mGson.fromJson(reply.getAsJsonObject("data"), UserRecordInfo.class));
                    }

                    @Override
                    public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                        // Only a transport failure maps to COMMON_TIMEOUT; HTTP errors, unreadable
                        // replies and server error codes all become COMMAND_FAILED.
                        callback.onFailure(reason == IxtetoErrorReson.REQUEST_NETWORK_FAILED ? IxtetoError.COMMON_TIMEOUT : IxtetoError.COMMAND_FAILED);
                    }
                });
    }

    // ---- products ----

    public void queryPersonalRegProducts(String ixtetoId, final IIxtetoQueryPersonalRegProductsListener listener) {
        listener.onStart();
        // The list sits under data.result, and its size is passed alongside it, so the size
        // argument always equals list.size().
        postWithToken("queryPersonalRegProducts", params("ixtetoId", ixtetoId), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                List<IxtetoRegProductInfo> list = mGson.fromJson(reply.getAsJsonObject("data").get("result"),
                        new TypeToken<List<IxtetoRegProductInfo>>() {
                        }.getType());
                listener.onSuccess(list.size(), list);
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure();
            }
        });
    }

    public void queryProductBindStatus(String sn, final IIxtetoCommunityQuerySNStatusListener listener) {
        post("queryProductBindStatus", params("sn", sn), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                JsonObject data = reply.getAsJsonObject("data");
                JsonElement id = data.get("ixtetoId");
                // A missing or JSON-null ixtetoId becomes null, matching status 0 for an unbound
                // product; status itself must be present.
                listener.onSuccess(data.get("status").getAsInt(), id == null || id.isJsonNull() ? null : id.getAsString());
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(reason);
            }
        });
    }

    public void registerProduct(String ixtetoId, String sn, final IIxtetoCommunityRegProductListener listener) {
        listener.onStart();
        post("regProduct", params("ixtetoId", ixtetoId, "sn", sn), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                // The success text is the envelope's msg, not anything from data.
                listener.onSuccess(reply.get("msg").getAsString());
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    public void rebindProduct(String ixtetoRoboticsId, String email, String sn, final IIxtetoChangeCustomerIxtetoRoboticsIDListener listener) {
        listener.onStart();
        post("rebindProduct", params("ixtetoRoboticsId", ixtetoRoboticsId, "email", email, "sn", sn), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                // Code 0 means no usable envelope code: a network, HTTP or unreadable-reply
                // failure, or a reply whose code is missing or 0. It is reported as null.
                // Otherwise the code is passed as text, e.g. server code -101 becomes "-101".
                listener.onFailure(code == 0 ? null : String.valueOf(code));
            }
        });
    }

    public void updateCustomerDeviceName(String ixtetoId, String sn, String deviceName, IIxtetoCommunityListener listener) {
        listener.onStart();
        // Unlike registerProduct and rebindProduct, this product call carries the token.
        postWithToken("updateDeviceName", params("ixtetoId", ixtetoId, "sn", sn, "deviceName", deviceName), plain(listener));
    }

    // ---- activation and UOM ----

    public void getActiveStatus(String sn, IGetActiveStateListener listener) {
        // None of the activation calls uses the token, and all three share activeState, which
        // forwards only msg on failure.
        post("getActiveStatus", params("sn", sn), activeState(listener));
    }

    public void activeAircraft(String sn, String imuId, String country, IGetActiveStateListener listener) {
        post("activeAircraft", params("sn", sn, "imuId", imuId, "country", country), activeState(listener));
    }

    public void deactiveAircraft(String sn, String imuId, IGetActiveStateListener listener) {
        post("deactiveAircraft", params("sn", sn, "imuId", imuId), activeState(listener));
    }

    public void getUOMState(String sn, final IGetUOMListener listener) {
        post("getUOMState", params("sn", sn), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                // Any state other than exactly 1 reports enable as false.
                listener.onSuccess(reply.getAsJsonObject("data").get("state").getAsInt() == 1);
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    // ---- no-fly zones ----

    public void fetchNfzData(String country, int versionId, IIxtetoCommunityNfzListener listener) {
        // versionId is sent as its decimal text; only the reply's data field is passed on, or ""
        // when it is absent.
        post("fetchNfzData", params("country", country, "versionId", String.valueOf(versionId)), nfzData(listener, false));
    }

    public void fetchTmpNfzData(double latitude, double longitude, IIxtetoCommunityNfzListener listener) {
        // Coordinates go as Java's default double text, e.g. 22.5 becomes "22.5".
        post("fetchTmpNfzData", params("latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude)), nfzData(listener, false));
    }

    public void fetchNfzCountry(IIxtetoCommunityNfzListener listener) {
        // Sent with no parameters, so the signature covers an empty map; this is the one no-fly
        // call that passes on the whole reply.
        post("fetchNfzCountry", params(), nfzData(listener, true));
    }

    public void fetchCountryNoFlyState(String country, final IDecryptResponseApiListener<Boolean> listener) {
        // The decrypted text is itself JSON; only a state of 1 yields true.
        post("fetchCountryNoFlyState", params("country", country), decrypted(listener, text -> {
            JsonObject state = mGson.fromJson(text, JsonObject.class);
            return state.get("state").getAsInt() == 1;
        }));
    }

    /**
     * The result pairs 1 (the aircraft has authorised areas here) or 0 with the decrypted reply.
     */
    public void fetchAuthFlyZones(double latitude, double longitude, String sn, String brand,
                           final IDecryptResponseApiListener<Pair<Integer, String>> listener) {
        post("fetchAuthFlyZones", params("latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                "sn", sn, "brand", brand), decrypted(listener, text -> {
            JsonObject result = mGson.fromJson(text, JsonObject.class);
            JsonElement data = result.get("data");
            // auth_areas is looked up only when data is an object, so missing, null or non-object
            // data counts as no areas instead of throwing.
            JsonElement areas = data != null && data.isJsonObject() ? data.getAsJsonObject().get("auth_areas") : null;
            // Example: decrypted {"code":1,"data":{"auth_areas":[{}]}} gives 1; an empty array, or
            // any code other than 1, gives 0. The decrypted text is returned either way.
            boolean has = result.get("code").getAsInt() == CODE_SUCCESS && areas != null && areas.isJsonArray()
                    && ((JsonArray) areas).size() > 0;
            return new Pair<>(has ? 1 : 0, text);
        }));
    }

    // ---- third-party record platforms ----

    public void authAirData(String token, final IIxtetoCommunityListener listener) {
        listener.onStart();
        // Success needs the status field to equal "success"; a missing status throws inside the
        // check and counts as failure.
        mOkHttpManager.get(Constants.getAirDataAuthUrl(token), null, platformCallBack(listener, body -> "success".equals(body.get("status").getAsString())));
    }

    public void authEvtalix(String token, final IIxtetoCommunityListener listener) {
        listener.onStart();
        Headers headers = new Headers();
        headers.put("Authorization", "Bearer " + token);
        // Any 2xx reply that is JSON or empty counts as accepted, so only HTTP or transport errors
        // fail.
        mOkHttpManager.get(Constants.getEvtalixValidateUrl(), headers, platformCallBack(listener, body -> true));
    }

    public void authDroneLogBook(String email, String md5Password, final IIxtetoCommunityListener listener) {
        listener.onStart();
        // Accepted only when status is the number 0.
        mOkHttpManager.get(Constants.getDroneLogBookAuthUrl(null, email, md5Password), null, platformCallBack(listener, body -> body.get("status").getAsInt() == 0));
    }

    public void requestUploadAirDataFile(String token, File file, IIxtetoCommunityListener listener) {
        listener.onStart();
        Mutlipart mutlipart = new Mutlipart();
        mutlipart.addPart("appkey", AIRDATA_APP_KEY);
        // The platform user token travels as a form field here, not as a header.
        mutlipart.addPart("usertoken", token);
        mutlipart.addPart("file", file.getName(), "application/octet-stream", file);
        mOkHttpManager.uploadCancelable(Constants.getAirDataBaseUrl() + "flight_upload", null, mutlipart,
                platformCallBack(listener, body -> "success".equals(body.get("status").getAsString())));
    }

    public void requestUploadEvtalixFile(String token, File file, IIxtetoCommunityListener listener) {
        listener.onStart();
        Headers headers = new Headers();
        // Bearer token in a header, as in authEvtalix; the file part is labelled JSON.
        headers.put("Authorization", "Bearer " + token);
        Mutlipart mutlipart = new Mutlipart();
        mutlipart.addPart("file", file.getName(), "application/json", file);
        mOkHttpManager.uploadCancelable(Constants.getEvtalixImportUrl(), headers, mutlipart,
                platformCallBack(listener, body -> true));
    }

    /**
     * address is the user's own Drone Log Book server; empty or null means the public one.
     */
    public void requestUploadDroneLogBookFile(String address, String account, String md5Password, File file,
                                              IIxtetoCommunityListener listener) {
        listener.onStart();
        // An empty or null address falls back to the host constant. The path appended below starts
        // with "/", so an address given here should have no trailing slash.
        String base = address == null || address.isEmpty() ? Constants.getDroneLogBookHost() : address;
        Mutlipart mutlipart = new Mutlipart();
        mutlipart.addPart("login", account);
        mutlipart.addPart("password", md5Password);
        // The data part's content type is fixed and its name is taken from file; gutma is always
        // sent as "1".
        mutlipart.addPart("data", file.getName(), "multipart/form-data", file);
        mutlipart.addPart("gutma", "1");
        mOkHttpManager.uploadCancelable(base + "/webservices/importFlight-Ixteto.php", null, mutlipart,
                platformCallBack(listener, body -> body.get("status").getAsInt() == 0));
    }

    // ---- plumbing ----

    private interface Parser<T> {
        /**
         * Turns decrypted text into the listener's result type. It may throw, and decrypted
         * reports any exception as a failure.
         */
        T parse(String text) throws Exception;
    }

    private interface Check {
        /**
         * Decides whether a platform accepted the request; a RuntimeException thrown here, e.g.
         * from reading a missing field, counts as not accepted.
         */
        boolean ok(JsonObject body);
    }

    /**
     * keyValues must alternate key and value; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key. LinkedHashMap keeps the given order for the form fields. A null value is
     * stored as "", e.g. params("sn", null) yields {sn=""}. A repeated key keeps its first
     * position with the last value. The map is mutable, and postWithToken relies on that to add
     * the token.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Fields go out as "a", then params in map order, then "_sign"; only params is signed, so
     * neither the action name nor the signature is covered. The log names the action but not the
     * values.
     */
    private void post(String action, Map<String, String> params, ReplyHandler handler) {
        FormParams form = new FormParams();
        form.addForm("a", action);
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.addForm(param.getKey(), param.getValue());
        }
        form.addForm("_sign", SignUtil.paramSign(params));
        IxtetoLog.d(TAG, "post " + action);
        mOkHttpManager.post(SignModel.getPersonalCenterUrl(), null, form, callBack(handler));
    }

    /**
     * Sends with the login token, renewing it first once it is old enough.
     */
    private void postWithToken(final String action, final Map<String, String> params, final ReplyHandler handler) {
        // The token is added to the caller's map inside the callback, after any refresh, so the
        // token sent and signed is the newest cached one. The map is changed in place and must not
        // be shared between calls.
        refreshTokenIfNeeded(() -> {
            params.put("token", TokenManager.getInstance().getToken());
            post(action, params, handler);
        });
    }

    /**
     * Runs send at once when no refresh is due, otherwise after the refreshToken action completes.
     * A failed refresh is only logged, and send still runs with the old token, so the action
     * reports a rejected token itself, e.g. server code -3 as TOKEN_INVALID.
     */
    private void refreshTokenIfNeeded(final Runnable send) {
        if (!TokenManager.getInstance().isNeedRefreshToken()) {
            send.run();
            return;
        }
        post("refreshToken", params("token", TokenManager.getInstance().getToken()), new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                // The new token is cached before send runs, because send reads it from
                // TokenManager.
                TokenManager.getInstance().cacheToken(reply.getAsJsonObject("data").get("token").getAsString());
                send.run();
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                IxtetoLog.w(TAG, "refresh token failed: " + msg);
                send.run();
            }
        });
    }

    /**
     * Turns one HTTP outcome into a ReplyHandler call. Non-2xx statuses become ServerError in
     * convert; a 2xx body is parsed as a JSON object and split on its code.
     */
    private ResponseCallBack<String> callBack(final ReplyHandler handler) {
        return new ResponseCallBack<String>() {
            @Override
            public String convert(ResponseInterface response) throws Exception {
                if (!response.isSuccess()) {
                    throw new ServerError(response.getCode());
                }
                return response.getString();
            }

            @Override
            public void onSuccess(String body) {
                JsonObject reply;
                try {
                    // A body that is not a JSON object fails here and reports SYSTEM_ERROR with
                    // code 0; an empty body gives null, handled below.
                    reply = mGson.fromJson(body, JsonObject.class);
                } catch (RuntimeException e) {
                    handler.onFailure(IxtetoErrorReson.SYSTEM_ERROR, 0, "unreadable reply");
                    return;
                }
                // A null reply or missing code gives 0, which is not CODE_SUCCESS, so reasonOf
                // yields REQUEST_FAIL; a missing msg gives "".
                int code = reply != null && reply.has("code") ? reply.get("code").getAsInt() : 0;
                String msg = reply != null && reply.has("msg") ? reply.get("msg").getAsString() : "";
                if (code == CODE_SUCCESS) {
                    handler.onSuccess(reply);
                } else {
                    IxtetoLog.d(TAG, "failed: " + code + " " + msg);
                    // Example: {"code":-102,"msg":"..."} becomes PASSWORD_ERROR with code -102 and
                    // that msg.
                    handler.onFailure(reasonOf(code), code, msg);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                IxtetoLog.d(TAG, "request failed: " + error);
                // An HTTP status error reports SYSTEM_ERROR with msg "HTTP n"; anything else, such
                // as a timeout or refused connection, reports REQUEST_NETWORK_FAILED. Both pass
                // code 0.
                if (error instanceof ServerError) {
                    handler.onFailure(IxtetoErrorReson.SYSTEM_ERROR, 0, error.getMessage());
                } else {
                    handler.onFailure(IxtetoErrorReson.REQUEST_NETWORK_FAILED, 0, "network error: " + error.getMessage());
                }
            }
        };
    }

    /**
     * -105 shares SYSTEM_ERROR with HTTP status errors; every unlisted code, including 0, becomes
     * REQUEST_FAIL.
     */
    private static IxtetoErrorReson reasonOf(int code) {
        switch (code) {
            case -3:
                return IxtetoErrorReson.TOKEN_INVALID;
            case -101:
                return IxtetoErrorReson.EXIST_REGISTER;
            case -102:
                return IxtetoErrorReson.PASSWORD_ERROR;
            case -103:
                return IxtetoErrorReson.EMAIL_NO_REGISTER;
            case -105:
                return IxtetoErrorReson.SYSTEM_ERROR;
            default:
                return IxtetoErrorReson.REQUEST_FAIL;
        }
    }

    /**
     * Adapter for actions whose reply data is ignored; failure passes only the reason, dropping
     * code and msg.
     */
    private static ReplyHandler plain(final IIxtetoCommunityListener listener) {
        return new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(reason);
            }
        };
    }

    /**
     * Passes msg on failure, so the "active error" text a caller checks for must come from the
     * server's msg. Local failures carry "HTTP n", "network error: ..." or "unreadable reply"
     * instead.
     */
    private static ReplyHandler activeState(final IGetActiveStateListener listener) {
        return new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(msg);
            }
        };
    }

    /**
     * The no-fly data is handed on as it came: the whole reply, or its (encrypted) data.
     */
    private static ReplyHandler nfzData(final IIxtetoCommunityNfzListener listener, final boolean wholeReply) {
        return new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                JsonElement data = reply.get("data");
                // With wholeReply the object is re-serialized by Gson, so its spacing may differ
                // from the bytes received. Otherwise a missing or JSON-null data yields "", and
                // string data is passed on as is.
                listener.onSuccess(wholeReply ? reply.toString() : data == null || data.isJsonNull() ? "" : data.getAsString());
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(msg);
            }
        };
    }

    /**
     * Reads data as a string, decrypts it through the listener and parses it. Missing data, a
     * decryption error and a parse error all end in onFailure with "unreadable reply: " and the
     * exception message. listener.onSuccess runs outside the try, so an exception from it is not
     * turned into onFailure.
     */
    private static <T> ReplyHandler decrypted(final IDecryptResponseApiListener<T> listener, final Parser<T> parser) {
        return new ReplyHandler() {
            @Override
            public void onSuccess(JsonObject reply) {
                T result;
                try {
                    result = parser.parse(listener.decryptResponse(reply.get("data").getAsString()));
                } catch (Exception e) {
                    listener.onFailure("unreadable reply: " + e.getMessage());
                    return;
                }
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(IxtetoErrorReson reason, int code, String msg) {
                listener.onFailure(msg);
            }
        };
    }

    /**
     * A platform reply is JSON; check says whether it accepted the request.
     */
    private ResponseCallBack<JsonObject> platformCallBack(final IIxtetoCommunityListener listener, final Check check) {
        // Unlike callBack there is no envelope or signature. convert rejects non-2xx statuses with
        // ServerError, and an empty body becomes an empty object, so check never sees null.
        return new ResponseCallBack<JsonObject>() {
            @Override
            public JsonObject convert(ResponseInterface response) throws Exception {
                if (!response.isSuccess()) {
                    throw new ServerError(response.getCode());
                }
                JsonObject body = mGson.fromJson(response.getString(), JsonObject.class);
                return body == null ? new JsonObject() : body;
            }

            @Override
            public void onSuccess(JsonObject body) {
                boolean ok;
                try {
                    // An empty body checked for status throws here; that is caught and reported as
                    // REQUEST_FAIL.
                    ok = check.ok(body);
                } catch (RuntimeException e) {
                    ok = false;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(IxtetoErrorReson.REQUEST_FAIL);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Here an HTTP status error becomes REQUEST_FAIL, whereas callBack reports it as
                // SYSTEM_ERROR; other errors become REQUEST_NETWORK_FAILED.
                listener.onFailure(error instanceof ServerError ? IxtetoErrorReson.REQUEST_FAIL : IxtetoErrorReson.REQUEST_NETWORK_FAILED);
            }
        };
    }
}
