/*
 * Encrypts and decrypts text with DES in ECB mode with PKCS5 padding, carrying the ciphertext as
 * Base64 without line breaks. encryptDES turns UTF-8 bytes into Base64 and decryptDES reverses
 * that, and both get a freshly built Cipher from cipher on every call, so calls share no cipher
 * state.
 */
package com.ixteto.modelblib.lib.domain.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) for values kept in preferences, as Base64 text. Returns null when the
 * input is null or cannot be converted.
 */
public final class DesUtils {

    private static final String DEFAULT_DES_KEY = "YOUR_DES_KEY";

    private DesUtils() {
    }

    public static String getDefaultDesKey() {
        return DEFAULT_DES_KEY;
    }

    /**
     * A null text or key returns null before any cipher is built, and any failure (a bad key, a
     * cipher error) is printed and also returns null.
     */
    public static String encryptDES(String plainText, String key) {
        if (plainText == null || key == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The input must be NO_WRAP Base64 as encryptDES writes it; text that does not decode, or was
     * encrypted under another key, normally fails padding and returns null.
     */
    public static String decryptDES(String encryptedText, String key) {
        if (encryptedText == null || key == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DESKeySpec reads only the first 8 bytes of the key's UTF-8 form and throws when there are
     * fewer, which the callers turn into null.
     */
    private static Cipher cipher(int mode, String key) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }
}
