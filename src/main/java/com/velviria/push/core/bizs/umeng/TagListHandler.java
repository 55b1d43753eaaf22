/*
 * Decides from the device's existing push tags whether to report device information to the server.
 * UmengPushService.init requests the tag list, and this callback receives it. With no usable tags
 * it builds a PushInfo from manifest, device and push agent data and hands it to PushUploader.
 * With tags present it only logs them when debug logging is on.
 */
package com.velviria.push.core.bizs.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.push.core.bizs.upload.PushEnvironment;
import com.velviria.push.core.bizs.upload.PushUploadCallback;
import com.velviria.push.core.bizs.upload.PushUploader;
import com.velviria.push.core.model.PushInfo;
import com.velviria.push.core.util.DeviceUtils;
import com.velviria.push.core.util.ManifestUtils;
import com.velviria.push.core.util.TagListCallback;
import com.umeng.message.PushAgent;

import java.util.List;

final class TagListHandler implements TagListCallback {

    final boolean skipExisting;

    final Context context;

    final UmengPushService owner;

    TagListHandler(UmengPushService owner, Context ctx) {
        this.owner = owner;
        // Fixed to false here, so the upload branch depends only on the tag list itself.
        this.skipExisting = false;
        this.context = ctx;
    }

    @Override
    public final void onResult(List<String> tags) {
        // A list whose first entry is the empty string counts as empty: for example, [""] leads to
        // an upload while ["vip"] does not.
        if (tags == null || tags.isEmpty() || this.skipExisting || tags.get(0).equals("")) {
            // No tags on the device yet: upload the device information
            PushEnvironment environment = PushEnvironment.getInstance(this.context);
            PushInfo info = new PushInfo();
            try {
                info.channel = ManifestUtils.getChannel(environment.context);
                info.packageName = environment.context.getApplicationContext().getPackageName();
                info.versionName = DeviceUtils.getVersionName(environment.context);
                info.uniqueId = DeviceUtils.getUniqueId(environment.context);
                info.deviceToken = PushAgent.getInstance(environment.context).getRegistrationId();
                info.appId = ManifestUtils.getAppId(environment.context);
                info.systemVersion = DeviceUtils.getSystemVersion();
                info.language = DeviceUtils.getLanguage(environment.context);
                info.networkType = DeviceUtils.getNetworkType(environment.context);
                info.deviceModel = DeviceUtils.getDeviceModel();
                info.platform = 2;
            } catch (Exception e) {
                // If any lookup throws, the method returns without uploading, so a partly filled
                // PushInfo is never sent.
                return;
            }
            // The upload callback gets the same PushEnvironment whose context supplied the fields
            // above.
            PushUploader.getInstance(environment.context).upload(info, new PushUploadCallback(environment));
            return;
        }
        if (com.velviria.core.log.LogUtil.DEBUG) {
            String title = "push";
            String format = "设备已经存在的标签: %s";
            Object[] objArr = new Object[1];
            objArr[0] = TextUtils.join(",", tags);
            com.velviria.core.log.LogUtil.log(title, String.format(format, objArr));
        }


    }
}
