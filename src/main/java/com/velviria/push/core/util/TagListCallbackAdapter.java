package com.velviria.push.core.util;

import com.umeng.message.tag.TagManager;

import java.util.List;

/**
 * Passes the push SDK's tag list to a TagListCallback; a failed read is passed as null.
 */
public final class TagListCallbackAdapter implements TagManager.ListCallback {
    final TagListCallback callback;

    public TagListCallbackAdapter(TagListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, List<String> tags) {
        callback.onResult(success ? tags : null);
    }
}
