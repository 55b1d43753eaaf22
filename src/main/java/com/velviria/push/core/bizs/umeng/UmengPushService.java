/*
 * Umeng implementation of PushService. register configures the PushAgent singleton with keys,
 * channel and handlers, then registers the device. init does nothing beyond a debug log until the
 * agent has a registration ID; then it requests the tag list so TagListHandler can decide on
 * uploading device data. updateTags sends new tags and reports the result through TagAddHandler.
 */
package com.velviria.push.core.bizs.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.push.core.bizs.messagehandle.umeng.MessageHandlerImpl;
import com.velviria.push.core.bizs.messagehandle.umeng.NotificationClickHandlerImpl;
import com.velviria.push.core.util.ManifestUtils;
import com.velviria.push.core.util.TagAddCallback;
import com.velviria.push.core.util.TagListCallback;
import com.velviria.push.core.util.TagListCallbackAdapter;
import com.velviria.push.core.util.TagUpdateCallbackAdapter;
import com.umeng.message.PushAgent;

public final class UmengPushService implements PushService {

    @Override
    public final void register(Context context, String resourcePackageName) {
        PushAgent instance = PushAgent.getInstance(context);
        if (!TextUtils.isEmpty(resourcePackageName)) {
            instance.setResourcePackageName(resourcePackageName);
        }
        instance.setDebugMode(false);
        // Manifest metadata takes priority; the properties file is read only when the metadata is
        // missing or empty, and the secret below follows the same rule.
        String appkey = ManifestUtils.getMetaData(context, "UMENG_APPKEY");
        if (TextUtils.isEmpty(appkey)) {
            appkey = ManifestUtils.getPropertyValue(context, "UMENG_APPKEY");
        }
        if (TextUtils.isEmpty(appkey)) {
            // Throwing here stops registration before anything is passed to the agent, so a
            // missing key or secret surfaces as an exception in the caller.
            throw new NullPointerException("友盟appkey渠道为空，请检查app.properies文件是否添加");
        }
        String secret = ManifestUtils.getMetaData(context, "UMENG_MESSAGE_SECRET");
        if (TextUtils.isEmpty(secret)) {
            secret = ManifestUtils.getPropertyValue(context, "UMENG_MESSAGE_SECRET");
        }
        if (TextUtils.isEmpty(secret)) {
            throw new NullPointerException("友盟MessageSecret为空，请检查app.properies文件是否添加");
        }
        instance.setAppkeyAndSecret(appkey, secret);
        instance.setMessageChannel(ManifestUtils.getChannel(context));
        //通知后播放声音
        instance.setNotificationPlaySound(0);
        instance.setMessageHandler(new MessageHandlerImpl());
        instance.setNotificationClickHandler(new NotificationClickHandlerImpl());
        // Keys and handlers are set before register so the agent has them when registration
        // starts; the callback only logs the outcome.
        instance.register(new UmengRegisterCallback(this));
    }

    @Override
    public final void updateTags(Context context, String[] tags) {
        TagAddCallback callback = new TagAddHandler(this);
        PushAgent.getInstance(context).getTagManager().update(new TagUpdateCallbackAdapter(callback), tags);
    }

    @Override
    public final void init(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if (com.velviria.core.log.LogUtil.DEBUG) {
            com.velviria.core.log.LogUtil.log("push", "友盟 device token：" + mPushAgent.getRegistrationId());
        }
        // Without a registration ID the tag list is not requested, so register must have succeeded
        // earlier for init to do more than log.
        if (!TextUtils.isEmpty(PushAgent.getInstance(context).getRegistrationId())) {
            TagListCallback callback = new TagListHandler(this, context);
            PushAgent.getInstance(context).getTagManager().list(new TagListCallbackAdapter(callback));
        }
    }
}
