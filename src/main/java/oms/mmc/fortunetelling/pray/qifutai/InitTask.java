/*
 * Runs the activity's lamp-data load and then its gongfeng prize check, in that order, on whatever
 * thread executes it.
 */
package oms.mmc.fortunetelling.pray.qifutai;

final class InitTask implements java.lang.Runnable {
    final MainActivity activity;

    InitTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.tryLoadLampData();
        this.activity.checkGongFengPrized();
    }
}
