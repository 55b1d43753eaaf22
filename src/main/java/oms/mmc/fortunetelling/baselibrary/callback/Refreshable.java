/*
 * Callback type with one method that takes no arguments and returns nothing.
 */
package oms.mmc.fortunetelling.baselibrary.callback;

/**
 * 可刷新的回调接口
 */
public interface Refreshable {
    void refresh();
}
