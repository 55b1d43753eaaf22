// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (no reachable registry serves ShareSDK).
// The share service is not rebuilt: a platform is only its name and its account record.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }
}
