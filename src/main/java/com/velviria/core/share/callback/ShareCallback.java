package com.velviria.core.share.callback;

import cn.sharesdk.framework.Platform;

/**
 * Told how a share went. Each method does nothing unless overridden.
 */
public interface ShareCallback {
    default void onShareSuccess(Platform platform) {
    }

    default void onShareCancel() {
    }

    default void onShareFinished() {
    }
}
