/*
 * Feeds WebView load progress into the fragment's progress bar and stores each received page title
 * in LingHitFragment.fallbackTitle. The base client is built with a LingHitIntentLauncher bound to
 * the same fragment.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Context;
import android.webkit.WebView;

import oms.mmc.fortunetelling.corelibrary.core.WebChromeClientBase;

// 网页加载进度与标题回调
final class LingHitWebChromeClient extends WebChromeClientBase {
    final LingHitFragment fragment;

    public LingHitWebChromeClient(LingHitFragment lingHitFragment, Context context) {
        super(context, new LingHitIntentLauncher(lingHitFragment));
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // 更新进度条
        fragment.progressBar.setProgress(newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // fallbackTitle is static, so the latest title from any instance overwrites it.
        LingHitFragment.fallbackTitle = title;
    }
}
