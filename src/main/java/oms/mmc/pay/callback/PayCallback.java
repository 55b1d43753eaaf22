package oms.mmc.pay.callback;

/**
 * The pay screen's listener that the application holds while an outside pay app is open.
 */
public interface PayCallback {
}
