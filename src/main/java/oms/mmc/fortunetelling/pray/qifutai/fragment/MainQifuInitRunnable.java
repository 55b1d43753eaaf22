/*
 * Runnable that, when run, only calls the fragment's attachDrawTask; nothing else happens here.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

final class MainQifuInitRunnable implements Runnable {

    private final MainQifuFragment fragment;

    MainQifuInitRunnable(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.attachDrawTask();
    }
}
