/*
 * Runnable that starts the fragment's order-info load again each time it runs.
 */
package oms.mmc.pay;

/** Loads the order info again. */
final class RetryLoadListener implements Runnable {
    private final MMCPayFragment fragment;

    RetryLoadListener(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadOrderInfo();
    }
}
