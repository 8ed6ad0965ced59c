/*
 * Holds one process-wide token: the lazily created singleton loads it from shared preferences,
 * cacheToken replaces and persists it, and getToken reads it back. Each load or cache runs
 * parseToken, which Base64-URL-decodes the second dot-separated segment and maps that JSON with
 * Gson to a payload bean. isNeedRefreshToken compares the payload's nbf time with the current
 * time, and reloads from preferences first if no payload is held.
 */
package com.ixteto.sdk10.IxtetoCommunity;

import android.text.TextUtils;
import android.util.Base64;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.sdk10.IxtetoCommunity.engine.TokenPayloadBean;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

public class TokenManager {
    private static final String TAG = "TokenManager";

    /**
     * SP键，获取TOKEN
     */
    public static final String SP_TOKEN = "sp_token";

    /**
     * 是否需要检查token
     */
    public static final String NEED_CHECK_TOKEN = "need_check_token";

    /**
     * 是否需要检查token 的键
     */
    public static final String NEED_CHECK_TOKEN_KEY = "need_check_token_key";

    /**
     * 20天
     */
    private static final long NEED_REFRESH_TOKEN_DURATION = 20 * 24 * 60 * 60 * 1000L;

    private String mToken = "";
    private Gson mGson;
    /**
     * Stays null until a token decodes to non-empty JSON; a later unparsable token leaves the
     * previous payload in place.
     */
    private TokenPayloadBean mTokenPayloadBean;

    private TokenManager() {
        mGson = new Gson();
        init();
    }

    /**
     * The holder class defers construction, and so the preferences read, until the first call, and
     * class initialization makes it happen once.
     */
    public static TokenManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化
     */
    private void init() {
        mToken = IxtetoSharedPreferencesUtils.getSpValueForString(IxtetoBaseApplication.getAppContext(), SP_TOKEN, "");
        IxtetoLog.d(TAG, "init token, empty: " + TextUtils.isEmpty(mToken));
        parseToken();
    }

    /**
     * 缓存token
     *
     * @param token token
     */
    public void cacheToken(String token) {
        mToken = token;
        IxtetoLog.d(TAG, "cache token, empty: " + TextUtils.isEmpty(mToken));
        IxtetoSharedPreferencesUtils.setSpValueForString(IxtetoBaseApplication.getAppContext(), SP_TOKEN, mToken);
        parseToken();
    }

    /**
     * 解析token，得到payload
     */
    public void parseToken() {
        IxtetoLog.d(TAG, "parseToken token, empty: " + TextUtils.isEmpty(mToken));
        // Example: "a.b.c" gives three parts and the payload "b", while a token with no dot gives
        // one part and returns early.
        String[] split = mToken.split("\\.");
        if (split == null || split.length < 2) {
            return;
        }
        String payload = split[1];

        String s = base64UrlDecode(payload);
        IxtetoLog.d(TAG, "parseToken base64UrlDecode: " + s);

        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Gson's JsonSyntaxException on malformed JSON is not caught here and reaches the caller.
        mTokenPayloadBean = mGson.fromJson(s, TokenPayloadBean.class);
        IxtetoLog.d(TAG, "===>>>tokenPayloadBean: " + mTokenPayloadBean);
    }

    public static String base64UrlDecode(String str) {
        // Android's decoder throws IllegalArgumentException on invalid Base64, and the bytes
        // become a String in the platform default charset.
        byte[] decode = Base64.decode(str, Base64.URL_SAFE);
        String s = new String(decode);
        return s;
    }

    public static void main(String[] args) {
        TokenManager.getInstance().init();
    }

    /**
     * 是否需要重置token
     * 解析token得到过期时间
     *
     * @return true 需要刷新token
     */
    public boolean isNeedRefreshToken() {
        IxtetoLog.d(TAG, "isNeedRefreshToken 1: " + mTokenPayloadBean);
        if (mTokenPayloadBean == null) {
            // Reloading picks up a token that was persisted after the last parse.
            init();
        }
        IxtetoLog.d(TAG, "isNeedRefreshToken 2: " + mTokenPayloadBean);
        if (mTokenPayloadBean == null) {
            return false;
        }
        // nbf is in seconds and is scaled to milliseconds: with nbf 1,000,000 the start is
        // 1,000,000,000 ms, and a refresh is reported once the current time passes that by more
        // than 1,728,000,000 ms.
        IxtetoLog.d(TAG, "isNeedRefreshToken 3: " + ((System.currentTimeMillis() - mTokenPayloadBean.getNbf() * 1000L) > NEED_REFRESH_TOKEN_DURATION));
        // 现在时间 - token有效起始时间 > 20天，那就去刷新token
        return (System.currentTimeMillis() - mTokenPayloadBean.getNbf() * 1000L) > NEED_REFRESH_TOKEN_DURATION;
    }

    /**
     * 获取token
     *
     * @return token
     */
    public String getToken() {
        IxtetoLog.d(TAG, "getToken, empty: " + TextUtils.isEmpty(mToken));
        return mToken;
    }

    private static final class Holder {
        private static final TokenManager INSTANCE = new TokenManager();
    }
}
