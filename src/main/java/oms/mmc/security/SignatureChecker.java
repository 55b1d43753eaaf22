package oms.mmc.security;

import android.content.Context;

/**
 * Whether another installed package is one of ours: signed with the same certificate as this app.
 */
public final class SignatureChecker {
    private SignatureChecker() {
    }

    /** False when either package is missing or unsigned, or the certificates differ. */
    public static boolean verify(Context context, String packageName) {
        String own = SignatureUtils.getSignatureSha1(context, context.getPackageName());
        return own != null && own.equals(SignatureUtils.getSignatureSha1(context, packageName));
    }
}
