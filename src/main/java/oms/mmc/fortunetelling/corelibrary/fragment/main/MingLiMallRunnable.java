/*
 * When run, calls initListView and then loadItems on the fragment, always in that order.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

final class MingLiMallRunnable implements Runnable {

    final MingLiMallFragment fragment;

    MingLiMallRunnable(MingLiMallFragment mingLiMallFragment) {
        this.fragment = mingLiMallFragment;
    }

    @Override
    public final void run() {
        MingLiMallFragment.initListView(fragment);
        MingLiMallFragment.loadItems(fragment);
    }
}
