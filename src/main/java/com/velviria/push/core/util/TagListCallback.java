package com.velviria.push.core.util;

import java.util.List;

/**
 * The tags this device has (null when they could not be read).
 */
public interface TagListCallback {
    void onResult(List<String> tags);
}
