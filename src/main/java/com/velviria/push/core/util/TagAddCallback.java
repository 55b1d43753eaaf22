package com.velviria.push.core.util;

/**
 * Result of adding tags to this device.
 */
public interface TagAddCallback {
    void onResult(boolean result);
}
