package oms.mmc.fortunetelling.pray.qifutai.fragment;

final class QifuMallInitRunnable implements Runnable {

    private final QifuMallFragment fragment;

    QifuMallInitRunnable(final QifuMallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs initData before initViews, so view setup comes after data setup.
     */
    @Override
    public final void run() {
        fragment.initData();
        fragment.initViews();
    }
}
