package oms.mmc.widget;

/**
 * The date pickers' listener. The pickers call the 8-argument form; a listener implements the
 * one it needs (the 8-argument default passes on to the 7-argument one).
 * type: 0 solar, 1 lunar (the calendar the user picked in); year, month (1-12), day and hour are
 * always the solar date; text: the date as the picker shows it; hourKnown: false when the user
 * picked "hour unknown" (hour is then 0).
 */
public interface OnLunarDateSetListener {

    default void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String text,
            boolean hourKnown) {
        onDateSet(view, type, year, month, day, hour, text);
    }

    default void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour, String text) {
    }
}
