/*
 * Click handler that logs the web view's back-forward history in debug builds, then resets the
 * page according to whether the fragment was opened from main.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

final class WebBackClickListener implements View.OnClickListener {
    final YiqiwenFragment fragment;

    WebBackClickListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onClick(View view) {
        if (LogUtil.DEBUG) {
            WebBackForwardList copyBackForwardList = this.fragment.webView.copyBackForwardList();
            LogUtil.d("Lingji", "size:" + copyBackForwardList.getSize());
            LogUtil.d("Lingji", "current index:" + copyBackForwardList.getCurrentIndex());
            for (int i = 0; i < copyBackForwardList.getSize(); i++) {
                LogUtil.d("Lingji", "url:" + copyBackForwardList.getItemAtIndex(i).getUrl());
            }
        }
        // Not from main: loads initialUrl if it is non-empty, else does nothing. From main:
        // reloads the current page when back history exists, otherwise calls reloadHome. It never
        // calls goBack.
        if (!this.fragment.fromMain) {
            if (!StringUtils.isEmpty(this.fragment.initialUrl)) {
                this.fragment.loadUrl(this.fragment.initialUrl);
            }
        } else if (this.fragment.webView.canGoBack()) {
            this.fragment.webView.reload();
        } else {
            this.fragment.reloadHome();
        }
    }
}
