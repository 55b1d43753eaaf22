package oms.mmc.fortunetelling.baselibrary.model;

/**
 * One row of the plugin mall: a plugin of the registry.
 */
public class MallItem {
    public final PlugAppInfo plugin;

    public MallItem(PlugAppInfo plugin) {
        this.plugin = plugin;
    }
}
