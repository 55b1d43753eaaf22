package oms.mmc.app.almanac.ui;

/** After a day is picked in the month grid, closes the drawer to show the day. */
final class DaySelectedRunnable implements Runnable {
    final AlmanacFragment fragment;

    DaySelectedRunnable(AlmanacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.drawerLayout != null) {
            fragment.drawerLayout.b();
        }
    }
}
