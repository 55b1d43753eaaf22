/*
 * Dialog button that calls cancel on the SslErrorHandler of the failed page, so the WebView stops
 * that load instead of showing the page.
 */
package oms.mmc.app.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The user refused a page whose certificate failed.
 */
final class SslCancelListener implements DialogInterface.OnClickListener {
    final WebBrowserFragment fragment;
    final SslErrorHandler handler;

    SslCancelListener(WebBrowserFragment fragment, SslErrorHandler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
