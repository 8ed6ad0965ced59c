package com.ixteto.modelblib.lib.domain.core.util;

/**
 * Decrypts the server's AES payloads (Base64 text, AES/ECB/PKCS5Padding), the counterpart of
 * {@link com.ixteto.modelblib.lib.domain.model.utils.AESUtils}, taking the data first and the key second.
 */
public final class AESUtils {

    private AESUtils() {
    }

    /** Text that is not a payload for this key fails with IllegalArgumentException. */
    public static String decrypt2(String encryptedText, String key) {
        try {
            return com.ixteto.modelblib.lib.domain.model.utils.AESUtils.decrypt(key, encryptedText);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an AES payload for this key", e);
        }
    }
}
