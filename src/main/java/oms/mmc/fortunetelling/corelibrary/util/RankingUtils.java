package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.db.PluginDao;

/**
 * The hot modules for the home card: the plugin rows ranked by their open count
 * ({@link PlugDataStore}), then by install count; at most {@link #MAX}.
 */
public final class RankingUtils {
    public static final int MAX = 4;
    private static List<PlugAppInfo> items = new ArrayList<>();

    private RankingUtils() {
    }

    public static List<PlugAppInfo> load(Context context) {
        final Map<String, ?> counts = PlugDataStore.getPlugCounts(context);
        List<PlugAppInfo> list = new ArrayList<>();
        for (PlugAppInfo p : PluginDao.getAll(context)) {
            if (p.name != null) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<PlugAppInfo>() {
            @Override
            public int compare(PlugAppInfo a, PlugAppInfo b) {
                int c = Integer.compare(count(counts, b), count(counts, a));
                return c != 0 ? c : Integer.compare(b.installCount, a.installCount);
            }
        });
        items = list.size() > MAX ? new ArrayList<>(list.subList(0, MAX)) : list;
        return items;
    }

    static int count(Map<String, ?> counts, PlugAppInfo p) {
        Object v = counts.get(String.valueOf(p.id));
        return v instanceof Integer ? (Integer) v : 0;
    }

    /** The list of the last {@link #load}. */
    public static List<PlugAppInfo> getItems() {
        return items;
    }
}
