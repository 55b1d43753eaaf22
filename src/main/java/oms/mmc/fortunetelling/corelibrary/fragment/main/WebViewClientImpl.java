/*
 * Keeps the fragment's web view, progress bar, menu button and reload layout in step with page
 * load state. onPageStarted clears hasError and shows the page; onReceivedError sets hasError,
 * blanks the body and swaps in the reload layout; onPageFinished reads hasError to choose between
 * the reload layout and the page, and calls the page's MMCReady function only on success. The menu
 * button stays hidden whenever fromMain is false.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.velviria.core.log.LogUtil;

import oms.mmc.web.WebViewClientBase;

final class WebViewClientImpl extends WebViewClientBase {
    private boolean firstLoad;
    private boolean hasError;
    final YiqiwenFragment fragment;

    private WebViewClientImpl(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
        this.hasError = false;
        this.firstLoad = true;
    }

    /**
     * The byte parameter is unused; it only gives package code access to the private constructor.
     */
    WebViewClientImpl(YiqiwenFragment yiqiwenFragment, byte b) {
        this(yiqiwenFragment);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        if (LogUtil.DEBUG) {
            LogUtil.d("Lingji", "description--->" + str);
            LogUtil.d("Lingji", "failingUrl--->" + str2);
        }
        this.hasError = true;
        // Replaces the page body with empty markup so the failed page's error content is not left
        // in the view.
        webView.loadUrl("javascript:document.body.innerHTML=\"" + "" + "\"");
        this.fragment.webView.setVisibility(View.GONE);
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.menuButton.setVisibility(View.GONE);
        this.fragment.reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.hasError = false;
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        this.fragment.webView.setVisibility(View.VISIBLE);
        this.fragment.menuButton.setVisibility(View.VISIBLE);
        if (!this.fragment.fromMain) {
            this.fragment.menuButton.setVisibility(View.GONE);
        }
        this.fragment.reloadLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.fragment.progressBar.setVisibility(View.GONE);
        // hasError, set by onReceivedError since the last onPageStarted, keeps the reload layout
        // in place instead of showing the page again.
        if (this.hasError) {
            this.fragment.webView.setVisibility(View.GONE);
            this.fragment.menuButton.setVisibility(View.GONE);
            this.fragment.reloadLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.webView.setVisibility(View.VISIBLE);
        this.fragment.menuButton.setVisibility(View.VISIBLE);
        if (!this.fragment.fromMain) {
            this.fragment.menuButton.setVisibility(View.GONE);
        }
        this.fragment.reloadLayout.setVisibility(View.GONE);
        this.fragment.webView.loadUrl("javascript:MMCReady()");
    }
}
