// Stand-in for the UnionPay SDK's UPPayAssistEx (com.union:biiiling), which no registry serves.
// The UnionPay plugin app is never started from here: startPay answers -1 (plugin not found), so
// no UnionPay payment can be made.
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
