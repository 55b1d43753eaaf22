/*
 * Contract for a push provider, covering start-up, tag updates and registration, each given an
 * Android Context.
 */
package com.velviria.push.core.bizs.umeng;

import android.content.Context;

public interface PushService {
    void init(Context context);

    void updateTags(Context context, String[] tags);

    void register(Context context, String resourcePackageName);

}
