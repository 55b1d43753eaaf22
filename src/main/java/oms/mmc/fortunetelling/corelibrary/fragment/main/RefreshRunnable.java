/*
 * Posted work that hides the fragment's menu when it runs; it holds only the fragment reference.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

final class RefreshRunnable implements Runnable {
    final YiqiwenFragment fragment;

    RefreshRunnable(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void run() {
        this.fragment.hideMenu();
    }
}
