package oms.mmc.fortunetelling.pray.qifutai.fragment;

final class QifuMallInitRunnable implements Runnable {

    private final QifuMallFragment fragment;

    QifuMallInitRunnable(final QifuMallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs initViews before initData, which reads the views and the type set there.
     */
    @Override
    public final void run() {
        QifuMallFragment.initViews(fragment);
        QifuMallFragment.initData(fragment);
    }
}
