/*
 * Static helpers for AES in ECB mode with PKCS5 padding: encrypt returns the ciphertext as Base64
 * text, and decrypt reverses that. The key string's bytes are used directly as the key, so their
 * count must be a valid AES key length (16, 24 or 32 bytes), or init throws.
 */
package com.ixteto.modelblib.lib.domain.model.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static final String AES_KEY = "YOUR_AES_KEY_HERE";

    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String AES_ALGORITHM = "AES";

    public static String encrypt(String key, String plainText) throws Exception {
        // getBytes uses the platform default charset, so keys and text must convert to the same
        // bytes on the encrypting and decrypting sides.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes());
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    public static String decrypt(String key, String encryptedText) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // Base64.DEFAULT output from encrypt may contain line breaks, which decode with the same
        // flag accepts.
        byte[] encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes);
    }
}
