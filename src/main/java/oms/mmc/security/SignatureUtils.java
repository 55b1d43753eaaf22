/*
 * Fingerprints an installed package by hashing its first signing certificate with SHA-1 and
 * writing the bytes as hex; SignatureChecker compares two such strings.
 */
package oms.mmc.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SHA-1 of a package's signing certificate, as upper-case hex without separators.
 */
public final class SignatureUtils {
    private SignatureUtils() {
    }

    /**
     * Null when the package is not installed or carries no signature.
     */
    public static String getSignatureSha1(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature counts, so any further certificates do not change the
            // result.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two upper-case digits, negative bytes included: -1 gives "FF"
                // and 10 gives "0A", so a 20-byte digest yields 40 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
