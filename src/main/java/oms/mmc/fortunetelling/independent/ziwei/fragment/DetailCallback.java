package oms.mmc.fortunetelling.independent.ziwei.fragment;

/**
 * Run by the analysis screen once a palace page has its views: builds the page's texts and its
 * four small charts.
 */
public class DetailCallback implements Runnable {
    private final MingPanAnalysisFragment fragment;

    DetailCallback(MingPanAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshAnalysis();
        fragment.messageHandler.obtainMessage(MingPanAnalysisFragment.MSG_MINGPANS,
                MingPanAnalysisFragment.createMingPanItems(fragment)).sendToTarget();
    }
}
