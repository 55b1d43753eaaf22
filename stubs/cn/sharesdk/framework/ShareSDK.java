// Stand-in for ShareSDK's entry class cn.sharesdk.framework.ShareSDK (no reachable registry serves
// ShareSDK). Platforms are plain named objects, one per name, kept for the process.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static Context context;
    private ShareSDK() {
    }

    /** Keeps the app's context (the platforms' sign-in finds the backend stand-in through it). */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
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
