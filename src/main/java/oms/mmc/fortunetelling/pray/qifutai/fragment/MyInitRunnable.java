package oms.mmc.fortunetelling.pray.qifutai.fragment;

/** The my-lamps tab's deferred setup: views first, then the unexpired lamps and the add cell. */
class MyInitRunnable implements Runnable {
    private final QifuMyMingDengFragment fragment;

    MyInitRunnable(QifuMyMingDengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        QifuMyMingDengFragment.initViews(fragment);
        QifuMyMingDengFragment.initData(fragment);
    }
}
