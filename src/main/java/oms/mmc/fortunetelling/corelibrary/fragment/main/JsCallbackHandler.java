/*
 * Delivers results back into the fragment's web page on the looper it was built with: message 0
 * calls the page function named in YiqiwenFragment.shareTitle and message 1 the one named in
 * shareContent, each with message.obj as a single-quoted string argument. Other message codes are
 * ignored.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class JsCallbackHandler extends Handler {
    final YiqiwenFragment fragment;

    private JsCallbackHandler(YiqiwenFragment yiqiwenFragment, Looper looper) {
        super(looper);
        this.fragment = yiqiwenFragment;
    }

    /**
     * The extra byte parameter is unused; it only selects this package-visible constructor.
     */
    JsCallbackHandler(YiqiwenFragment yiqiwenFragment, Looper looper, byte b) {
        this(yiqiwenFragment, looper);
    }

    @Override
    public final void handleMessage(Message message) {
        String str;
        StringBuilder stringBuilder;
        switch (message.what) {
            case 0:
                str = (String) message.obj;
                stringBuilder = new StringBuilder("javascript:");
                // With shareTitle "onShare" and obj "ok" this loads javascript:onShare('ok').
                stringBuilder.append(YiqiwenFragment.shareTitle).append("('").append(str).append("')");
                this.fragment.webView.loadUrl(stringBuilder.toString());
                return;
            case 1:
                str = (String) message.obj;
                stringBuilder = new StringBuilder("javascript:");
                stringBuilder.append(YiqiwenFragment.shareContent).append("('").append(str).append("')");
                this.fragment.webView.loadUrl(stringBuilder.toString());
                return;
            default:
                return;
        }
    }
}
