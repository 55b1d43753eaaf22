/*
 * Handles the reload button. When fromMain is false, it reloads the current page only if the
 * fragment's url is non-empty. When fromMain is true, it reloads if the web view can go back and
 * otherwise calls loadHomePage.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

// 刷新按钮点击事件
final class LingHitReloadClickListener implements View.OnClickListener {
    final LingHitFragment fragment;

    LingHitReloadClickListener(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onClick(View view) {
        if (LogUtil.DEBUG) {// 只有在debug的情况下才会输出
            // copyBackForwardList returns a copy of the history, so dumping its entries in debug
            // builds does not affect navigation.
            WebBackForwardList list = fragment.webView.copyBackForwardList();
            LogUtil.d("Lingji", "size:" + list.getSize());
            LogUtil.d("Lingji", "current index:" + list.getCurrentIndex());
            for (int i = 0; i < list.getSize(); i++) {
                LogUtil.d("Lingji", "url:" + list.getItemAtIndex(i).getUrl());
            }
        }
        if (!fragment.fromMain) {
            if (!StringUtils.isEmpty(fragment.url)) {// 有链接才刷新
                fragment.webView.reload();
            }
        } else {
            if (fragment.webView.canGoBack()) {// 可以返回
                fragment.webView.reload();
            } else {// 不可以返回
                fragment.loadHomePage();
            }
        }
    }
}
