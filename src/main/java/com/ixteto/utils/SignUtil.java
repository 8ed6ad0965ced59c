package com.ixteto.utils;

import com.ixteto.util.Md5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs server request parameters: the pairs sorted by key, joined as key=value with '&', followed
 * by the app's signing secret, digested with MD5. The server repeats this on the fields it
 * receives, so their order does not matter.
 */
public class SignUtil {

    /**
     * Placeholder: the real signing secret is not part of the sources.
     */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    public static String paramSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return Md5Utils.getMD5String(sb.append(SIGN_SECRET).toString());
    }
}
