package oms.mmc.fortunetelling.corelibrary.baoku;

/**
 * Told when a package is added to or removed from the device (the store detail screen refreshes
 * its button).
 */
public interface PackageStatusListener {
    void onPackageChanged(String packageName);
}
