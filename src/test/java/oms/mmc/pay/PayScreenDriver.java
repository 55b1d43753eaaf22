package oms.mmc.pay;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

/** Drives an open pay screen for other packages' tests: pays with the first channel and leaves. */
public final class PayScreenDriver {
    private PayScreenDriver() {
    }

    /** Returns the product name, price and order number the screen showed. */
    public static String[] payWithFirstChannel(MMCPayActivity pay) throws Exception {
        final MMCPayFragment f = pay.fragment;
        for (int i = 0; i < 200 && (f.proNumView == null || f.proNumView.getText().length() == 0); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        String[] shown = {f.proNameView.getText().toString(), f.proMoneyView.getText().toString(),
                f.proNumView.getText().toString()};
        f.payButton.performClick();
        for (int i = 0; i < 200 && (f.payState == 1004 || f.payState == 1000); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("pay screen did not answer", f.payState != 1004 && f.payState != 1000);
        pay.onBackPressed();
        return shown;
    }

    /** Whether the stand-in pay backend at {@code origin} holds order {@code orderSn} as paid. */
    public static boolean isPaidAtBackend(String origin, String orderSn) throws Exception {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(origin + "/pay.example/order/check?ordersn=" + orderSn).build()).execute()) {
            return PayOrderClient.isPaid(r.body().string(), orderSn);
        }
    }
}
