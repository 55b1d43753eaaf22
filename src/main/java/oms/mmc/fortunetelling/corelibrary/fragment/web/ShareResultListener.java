package oms.mmc.fortunetelling.corelibrary.fragment.web;

import cn.sharesdk.framework.Platform;

import com.velviria.core.share.listener.ShareListener;

/**
 * Both callbacks are empty, so a finished or cancelled share has no effect on the screen.
 */
final class ShareResultListener implements ShareListener {
    final ShareClickListener clickListener;

    ShareResultListener(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onComplete(Platform platform) {
    }
}
