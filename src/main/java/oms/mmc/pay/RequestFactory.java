package oms.mmc.pay;

import android.text.TextUtils;

import com.velviria.base.http.HttpRequest;

/**
 * Builds the pay screen's GET requests; extra, when there is one, goes as the "extra" parameter.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static HttpRequest buildRequest(String url, String extra) {
        HttpRequest.Builder b = new HttpRequest.Builder(url);
        if (!TextUtils.isEmpty(extra)) {
            b.addParam("extra", extra);
        }
        return b.build();
    }
}
