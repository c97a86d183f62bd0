package com.lorderel.shimao.des;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts the account and password that the login sends: DES (ECB, PKCS5 padding) under the key
 * that the report server shares, written as Base64. The key is a setting: the system property
 * {@code shimao.des.key}, else the default below.
 */
public class DesUtil {
    private static final String DEFAULT_KEY = "SmReport";

    private static String key() {
        return System.getProperty("shimao.des.key", DEFAULT_KEY);
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key().getBytes(StandardCharsets.UTF_8))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
