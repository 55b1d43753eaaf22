package oms.mmc.app.almanac.ui;

import java.util.List;

import oms.mmc.app.almanac.AlmanacDay;

/** A loaded month: year, month (1-12) and the grid's days. */
final class MonthData {
    int year;
    int month;
    List<AlmanacDay> days;
}
