/*
 * Share callback tied to YiqiwenFragment whose cancel and success handlers are both empty, so
 * share outcomes trigger no action.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import cn.sharesdk.framework.Platform;

import com.velviria.core.share.callback.ShareCallback;

final class ShareResultListener implements ShareCallback {
    final YiqiwenFragment fragment;

    ShareResultListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onShareCancel() {
    }

    @Override
    public final void onShareSuccess(Platform platform) {
    }
}
