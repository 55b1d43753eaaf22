/*
 * Dialog button that calls proceed on the SslErrorHandler passed in for the certificate error, so
 * the WebView goes on loading that same page.
 */
package oms.mmc.app.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The user chose to load the page despite its certificate.
 */
final class SslContinueListener implements DialogInterface.OnClickListener {
    final WebBrowserFragment fragment;
    final SslErrorHandler handler;

    SslContinueListener(WebBrowserFragment fragment, SslErrorHandler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
