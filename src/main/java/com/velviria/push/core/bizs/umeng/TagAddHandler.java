/*
 * Receives the result of a tag update and logs a success message when the update succeeded and
 * debug logging is on; a failed update produces no output.
 */
package com.velviria.push.core.bizs.umeng;

import com.velviria.push.core.util.TagAddCallback;

final class TagAddHandler implements TagAddCallback {
    final UmengPushService owner;

    TagAddHandler(UmengPushService owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean result) {
        if (result && com.velviria.core.log.LogUtil.DEBUG) {
            com.velviria.core.log.LogUtil.logMsg("添加标签成功");
        }
    }
}
