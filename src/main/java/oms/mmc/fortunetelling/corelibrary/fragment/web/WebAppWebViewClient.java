/*
 * Drives the WebAppFragment's loading, WebView and reload layouts from page load events, and
 * decides which links open elsewhere. A page start shows the loading layout, and a page finish
 * shows either the WebView or, after an error, the reload layout. On a load error the client
 * clears history and loads about:blank, and the errorOccurred flag keeps that blank page from
 * being shown as a success. After a clean load the page's MMCReady script function is called.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.WebAppUIActivity;
import oms.mmc.web.WebViewClientBase;

final class WebAppWebViewClient extends WebViewClientBase {
    /**
     * True from a load error until the next page start that is not about:blank.
     */
    private boolean errorOccurred;
    final WebAppFragment fragment;

    private WebAppWebViewClient(WebAppFragment webAppFragment) {
        this.errorOccurred = false;
        this.fragment = webAppFragment;
    }

    WebAppWebViewClient(WebAppFragment webAppFragment, byte b) {
        this(webAppFragment);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        this.fragment.loadingLayout.setVisibility(View.GONE);
        // After an error this is the finish of about:blank, so the reload layout stays up instead
        // of the blank page.
        if (errorOccurred) {
            this.fragment.webView.setVisibility(View.GONE);
            this.fragment.reloadLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.reloadLayout.setVisibility(View.GONE);
            this.fragment.webView.setVisibility(View.VISIBLE);
            // The page is told it is ready only after a load without error.
            this.fragment.webView.loadUrl("javascript:MMCReady()");
        }
    }

    @Override
    public final void onPageStarted(
            WebView paramWebView, String paramString,
            Bitmap paramBitmap) {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
        // The flag is reset at every page start except the blank page loaded after an error, so an
        // error from an earlier load does not hide a later page that loads fine.
        if (!"about:blank".equals(paramString)) {
            errorOccurred = false;
        }
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        // The WebView stays hidden for the whole load and is only shown again at finish when no
        // error occurred.
        this.fragment.webView.setVisibility(View.GONE);
        this.fragment.reloadLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "errorCode:" + errorCode);
            LogUtil.log("Lingji", "description:" + description);
            LogUtil.log("Lingji", "failingUrl:" + failingUrl);
        }
        errorOccurred = true;
        // Clearing history keeps the failed page out of the back list before the blank page
        // replaces it.
        view.clearHistory();
        view.loadUrl("about:blank");
        this.fragment.webView.setVisibility(View.GONE);
        this.fragment.loadingLayout.setVisibility(View.GONE);
        this.fragment.reloadLayout.setVisibility(View.VISIBLE);
        // The title is reset to the app name, since the failed page's title no longer applies.
        this.fragment.layoutHelper.topBarView.getTopTextView()
                .setText(R.string.lingji_app_name);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = true;
        // The base class decides first, and when it handles the URL the result stays true and
        // nothing else runs.
        if (!super.shouldOverrideUrlLoading(view, url)) {
            if (!url.startsWith("http")) {
                result = false;
            } else {
                Intent intent = new Intent(this.fragment.getActivity(),
                        WebAppUIActivity.class);
                intent.setData(Uri.parse(url));
                this.fragment.startActivity(intent);
            }
        }
        return result;
    }
}
