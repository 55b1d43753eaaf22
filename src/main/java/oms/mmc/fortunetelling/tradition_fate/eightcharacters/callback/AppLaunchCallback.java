package oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback;

/** Opens a companion app by package name. */
public interface AppLaunchCallback {
    void launchApp(String appName);
}
