package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.velviria.core.log.MMCLog;

import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

// 刷新按钮点击事件
final class LingHitReloadClickListener implements View.OnClickListener {
    final LingHitFragment fragment;

    LingHitReloadClickListener(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onClick(View view) {
        if (MMCLog.DEBUG) {// 只有在debug的情况下才会输出
            WebBackForwardList list = fragment.webView.copyBackForwardList();
            MMCLog.d("Lingji", "size:" + list.getSize());
            MMCLog.d("Lingji", "current index:" + list.getCurrentIndex());
            for (int i = 0; i < list.getSize(); i++) {
                MMCLog.d("Lingji", "url:" + list.getItemAtIndex(i).getUrl());
            }
        }
        if (!fragment.fromMain) {
            if (!StringUtils.isEmpty(fragment.pageUrl)) {// 有链接才刷新
                fragment.webView.reload();
            }
        } else {
            if (fragment.webView.canGoBack()) {// 可以返回
                fragment.webView.reload();
            } else {// 不可以返回
                fragment.loadStartPage();
            }
        }
    }
}
