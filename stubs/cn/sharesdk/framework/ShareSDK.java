// Stand-in for ShareSDK's entry class cn.sharesdk.framework.ShareSDK (no reachable registry serves
// ShareSDK). Platforms are plain named objects, one per name, kept for the process.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private ShareSDK() {
    }

    /** Nothing to set up: the stand-in has no platform keys or servers. */
    public static void initSDK(Context ctx) {
    }

    /** The platform of that name, made on first use; null for a null name. */
    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
