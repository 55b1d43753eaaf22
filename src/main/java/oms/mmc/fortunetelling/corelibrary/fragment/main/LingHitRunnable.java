/*
 * When run, calls loadHomePage on the fragment, so the home page load can be posted and deferred
 * to whichever thread runs it.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

final class LingHitRunnable implements Runnable {
    final LingHitFragment fragment;

    LingHitRunnable(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void run() {
        fragment.loadHomePage();
    }
}
