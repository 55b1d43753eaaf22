/*
 * Share callback set by ShareClickListener, whose cancel and success handlers both do nothing, so
 * a share result does not change the page.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import cn.sharesdk.framework.Platform;

import com.velviria.core.share.callback.ShareCallback;

final class ShareResultListener implements ShareCallback {
    final ShareClickListener clickListener;

    ShareResultListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public final void onShareCancel() {

    }

    @Override
    public final void onShareSuccess(Platform platform) {
    }
}
