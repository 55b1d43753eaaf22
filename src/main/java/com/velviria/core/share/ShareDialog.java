package com.velviria.core.share;

import android.app.Activity;

import com.velviria.core.share.model.ShareParams;

/**
 * The share chooser. The system share sheet is the chooser here, so show() goes straight to it.
 */
public class ShareDialog {
    public void show(Activity activity, String platformName, ShareHelper helper, ShareParams params) {
        helper.share(activity, platformName, helper, params);
    }
}
