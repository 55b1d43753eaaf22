package oms.mmc.fortunetelling.pray.qifutai.fragment;

/** The 灯座 tab's deferred setup: views first, then the god's unexpired lamps. */
class ZuoInitRunnable implements Runnable {
    private final QifuMingDengZuoFragment fragment;

    ZuoInitRunnable(QifuMingDengZuoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        QifuMingDengZuoFragment.initViews(fragment);
        QifuMingDengZuoFragment.initData(fragment);
    }
}
