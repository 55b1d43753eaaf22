package oms.mmc.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The transfer encoding of the payloads the app sends to (and keeps from) its servers: Base64 of
 * the UTF-8 bytes, one line. It is an encoding, not a secret.
 */
public final class CryptoUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CryptoUtil() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encrypt(String text) {
        return encode(text.getBytes(UTF_8));
    }

    public static byte[] decrypt(String encoded) {
        return Base64.decode(encoded, Base64.NO_WRAP);
    }
}
