/*
 * Runs 100 ms after offering images are set, replacing the draw manager's contents with a new
 * IncensePointLocator at animStep 1, stored on the fragment first.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

final class StartDrawRunnable implements Runnable {
    final JiBaiMianHuaiFragment fragment;

    StartDrawRunnable(JiBaiMianHuaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.pointLocator = new IncensePointLocator(fragment);
        fragment.pointLocator.animStep = 1;
        fragment.drawManager.clear();
        fragment.drawManager.add(fragment.pointLocator);
    }
}
