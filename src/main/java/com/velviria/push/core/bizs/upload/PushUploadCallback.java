package com.velviria.push.core.bizs.upload;

import com.velviria.core.log.LogUtil;

/**
 * Outcome of the device upload. Only logged, and only in debug builds; a failed upload is tried
 * again on the next start, as the device still has no tags.
 */
public final class PushUploadCallback {
    final PushEnvironment environment;

    public PushUploadCallback(PushEnvironment environment) {
        this.environment = environment;
    }

    public void onResult(boolean success, String message) {
        if (LogUtil.DEBUG) {
            LogUtil.log("push", (success ? "上传设备信息成功: " : "上传设备信息失败: ") + message);
        }
    }
}
