package com.velviria.push.core.util;

import com.umeng.message.tag.TagManager;

/**
 * Passes the push SDK's tag update result to a TagAddCallback.
 */
public final class TagUpdateCallbackAdapter implements TagManager.UpdateCallback {
    final TagAddCallback callback;

    public TagUpdateCallbackAdapter(TagAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success) {
        callback.onResult(success);
    }
}
