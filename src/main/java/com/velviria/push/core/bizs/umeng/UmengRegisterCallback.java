/*
 * Receives the outcome of the Umeng device registration started in UmengPushService.register.
 * Failure and success both only write to the push log when debug logging is on. This class does
 * not keep the token passed to onSuccess.
 */
package com.velviria.push.core.bizs.umeng;

import com.umeng.message.IUmengRegisterCallback;

final class UmengRegisterCallback implements IUmengRegisterCallback {
    final UmengPushService owner;

    UmengRegisterCallback(UmengPushService owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String error, String backInfo) {
        if (com.velviria.core.log.LogUtil.DEBUG) {
            com.velviria.core.log.LogUtil.log("push", "register error 信息:" + error + "\n 信息2:" + backInfo);
        }
    }

    @Override
    public final void onSuccess(String token) {
        if (com.velviria.core.log.LogUtil.DEBUG) {
            com.velviria.core.log.LogUtil.log("push", "device token：" + token);
        }
    }
}
