package oms.mmc.pay;

import android.text.TextUtils;

/**
 * Request values of the pay screen.
 */
public final class RequestUtils {
    private RequestUtils() {
    }

    /**
     * The first commit keeps a value here as an encoded number array; it is not decoded. Returns
     * null, and the requests go without that value (the stand-in backend does not ask for it).
     */
    public static String decode(int[] encoded) {
        return null;
    }

    /** The app key the order check sends; like decode's value it is not in this tree: empty. */
    public static String getAppKey() {
        return "";
    }

    /** The order-check address: the one the job gave, else the backend's own. */
    public static String getUrl(String url) {
        return TextUtils.isEmpty(url) ? PayOrderClient.ORDER_CHECK_URL : url;
    }
}
