/*
 * Web view client that switches WebBrowserFragment between showing the page and showing its reload
 * layout. onPageStarted clears the error flag and shows the page with the progress bar, and
 * onReceivedError sets the flag and shows the reload layout. onPageFinished keeps whichever state
 * the flag gives and, on success, calls the page's MMCReady JavaScript function. SSL errors raise
 * one dialog per fragment that lets the user continue or cancel.
 */
package oms.mmc.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import oms.mmc.R;
import oms.mmc.web.WebViewClientBase;

public final class WebBrowserViewClient extends WebViewClientBase {

    /**
     * Set by onReceivedError and cleared at each page start, so one failed load does not hide a
     * later load that succeeds.
     */
    private boolean hasError = false;
    final WebBrowserFragment fragment;

    public WebBrowserViewClient(WebBrowserFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 隐藏加载进度条
        fragment.progressBar.setVisibility(View.GONE);
        if (hasError) {
            fragment.webView.setVisibility(View.GONE);
            fragment.reloadLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.reloadLayout.setVisibility(View.GONE);

            // This runs only after a load that reported no error.
            fragment.webView.loadUrl("javascript:MMCReady()");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        hasError = false;
        // 显示加载进度条
        fragment.progressBar.setVisibility(View.VISIBLE);

        fragment.webView.setVisibility(View.VISIBLE);
        fragment.reloadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hasError = true;
        fragment.webView.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
    	// 证书有问题时提示用户，由用户决定是否继续
    	if(fragment.sslDialog==null){
    		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
    		builder.setTitle(
    				fragment.getString(R.string.oms_mmc_webView_ssl_warming_title));
    		builder.setMessage(
    				fragment.getString(R.string.oms_mmc_webView_ssl_warming));
    		builder.setPositiveButton(
    				fragment.getString(R.string.oms_mmc_webView_ssl_continue),
    				new SslContinueListener(fragment, handler));
    		builder.setNegativeButton(
    				fragment.getString(R.string.oms_mmc_webView_ssl_cancel),
    				new SslCancelListener(fragment, handler));
    		// The dialog cannot be cancelled, so the user must choose either continue or cancel.
    		builder.setCancelable(false);
    		fragment.sslDialog = builder.create();
    	}

    	if (fragment.sslDialog != null && !fragment.sslDialog.isShowing()) {
    		fragment.sslDialog.show();
    	}
    }

}
