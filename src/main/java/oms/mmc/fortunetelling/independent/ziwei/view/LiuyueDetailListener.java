package oms.mmc.fortunetelling.independent.ziwei.view;

/** The choices of the 流月 pay panel: one, three or six lunar months from the shown one. */
public interface LiuyueDetailListener {
    void launchOneMonth();

    void launchThreeMonths();

    void launchSixMonths();
}
