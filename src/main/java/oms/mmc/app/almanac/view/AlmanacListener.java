package oms.mmc.app.almanac.view;

/** What the almanac day page asks of its fragment. */
public interface AlmanacListener {

    /** Opens the detail dialog of tab 0..11 (宜, 忌, 时辰吉凶 … 今日八字). */
    void showTab(int position);

    void openPersonManager();

    void share();

    /** Opens or closes the month drawer. */
    void toggleDrawer();

    void openAppLink();
}
