/*
 * Drives the fragment's page views from WebView load events. Starting a load shows the progress
 * bar and page and hides the reload layout. An error marks the load failed and swaps in the reload
 * layout. Finishing hides the progress bar and shows either the page or the reload layout.
 * loadFailed carries an error from onReceivedError to the next onPageFinished and is reset at each
 * onPageStarted, and every URL override is recorded in the static LingHitFragment.homeUrl.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.velviria.core.log.LogUtil;

import oms.mmc.web.WebViewClientBase;

// 网页加载状态监听
final class LingHitWebViewClient extends WebViewClientBase {
    final LingHitFragment fragment;
    private boolean loadFailed = false;
    private boolean firstLoad = true;

    LingHitWebViewClient(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);// 加载完毕，隐藏进度条
        if (loadFailed) {// 加载失败
            fragment.webView.setVisibility(View.GONE);// 视图不显示
            fragment.menuButton.setVisibility(View.GONE);// 菜单不显示
            fragment.reloadLayout.setVisibility(View.VISIBLE);// 显示重新加载页面
        } else {// 加载成功
            fragment.webView.setVisibility(View.VISIBLE);// 视图显示
            fragment.menuButton.setVisibility(View.VISIBLE);// 菜单显示
            // When fromMain is false, the button just made visible is hidden again, so menuButton
            // ends up visible only when fromMain is true.
            if (!fragment.fromMain) {
                fragment.menuButton.setVisibility(View.GONE);
            }
            fragment.reloadLayout.setVisibility(View.GONE);// 重新加载页面隐藏
            // Only loads without a recorded error call MMCReady; failed loads never do.
            fragment.webView.loadUrl("javascript:MMCReady()");// 加载完毕，通知js
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Clearing the flag at each start lets a retry after an error show the page again in
        // onPageFinished.
        loadFailed = false;// 重置失败标志
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.menuButton.setVisibility(View.VISIBLE);
        if (!fragment.fromMain) {
            fragment.menuButton.setVisibility(View.GONE);
        }
        fragment.reloadLayout.setVisibility(View.GONE);// 隐藏重新加载页面
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (LogUtil.DEBUG) {
            LogUtil.d("Lingji", "description--->" + description);
            LogUtil.d("Lingji", "failingUrl--->" + failingUrl);
        }
        // Setting this before the views change makes the following onPageFinished keep the reload
        // layout instead of re-showing the page.
        loadFailed = true;
        // 清空出错页面的内容
        view.loadUrl(("javascript:document.body.innerHTML=\"") + "" + "\"");
        fragment.webView.setVisibility(View.GONE);// 隐藏网页
        fragment.progressBar.setVisibility(View.GONE);
        fragment.menuButton.setVisibility(View.GONE);
        fragment.reloadLayout.setVisibility(View.VISIBLE);// 显示重新加载页面
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base class decides whether the URL is handled. Every URL passing through here
        // overwrites the static homeUrl, handled or not.
        boolean handle = super.shouldOverrideUrlLoading(view, url);
        LingHitFragment.homeUrl = url;
        return handle;
    }
}
