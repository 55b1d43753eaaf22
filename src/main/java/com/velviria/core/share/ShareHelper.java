package com.velviria.core.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velviria.core.share.callback.ShareCallback;
import com.velviria.core.share.model.ShareParams;

import cn.sharesdk.framework.ShareSDK;

/**
 * Sharing. The share service itself is not rebuilt: share() hands the title, text and link to the
 * system share sheet and tells the helper's shareListener that the share succeeded.
 */
public class ShareHelper {
    /** The platform reported for shares that went through the system share sheet. */
    public static final String SYSTEM = "System";

    private static ShareHelper instance;

    public ShareCallback shareListener;

    public static void init(Context context) {
        ShareSDK.initSDK(context);
        getInstance();
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Opens the system share sheet with the params' title as subject and its text followed by its
     * url, then reports success for the named platform (SYSTEM when none) to helper.shareListener.
     */
    public void share(Activity activity, String platformName, ShareHelper helper, ShareParams params) {
        String text = params.text == null ? "" : params.text;
        if (!TextUtils.isEmpty(params.url)) {
            text = text.isEmpty() ? params.url : text + "\n" + params.url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, params.title));
        ShareCallback listener = helper.shareListener;
        if (listener != null) {
            listener.onShareSuccess(ShareSDK.getPlatform(platformName == null ? SYSTEM : platformName));
        }
    }
}
