package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.db.PluginDao;

/**
 * The recently opened modules for the home card: the plugin rows with an open time, latest
 * first, at most {@link #MAX}.
 */
public final class RecentUsageUtils {
    public static final int MAX = 4;
    private static List<PlugAppInfo> items = new ArrayList<>();

    private RecentUsageUtils() {
    }

    public static List<PlugAppInfo> load(Context context) {
        List<PlugAppInfo> list = new ArrayList<>();
        for (PlugAppInfo p : PluginDao.getAll(context)) {
            if (p.updateTime > 0) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<PlugAppInfo>() {
            @Override
            public int compare(PlugAppInfo a, PlugAppInfo b) {
                return Long.compare(b.updateTime, a.updateTime);
            }
        });
        items = list.size() > MAX ? new ArrayList<>(list.subList(0, MAX)) : list;
        return items;
    }

    /** The list of the last {@link #load}. */
    public static List<PlugAppInfo> getItems() {
        return items;
    }
}
