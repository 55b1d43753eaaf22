/*
 * Reads one asset file per type and sign into trimmed, non-blank lines. Every public loader shares
 * read; loadZhengtiData wraps the first five lines in a ShengXiaoData.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.loader;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.modul.ShengXiaoData;

/**
 * The bundled zodiac texts: assets/shengxiao/&lt;type&gt;/&lt;zodiac id&gt;.txt, one entry per line.
 * Types: 0/1 overall (2016/2017, five lines in the order of sxyc_group_titile), 2/3 months,
 * 4/5 year. A sign without a file has no entries (empty list, null data).
 */
public final class ShengXiaoTextLoader {

    private ShengXiaoTextLoader() {
    }

    private static List<String> read(Context context, int type, int id) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("shengxiao/" + type + "/" + id + ".txt"), "UTF-8"));
        } catch (FileNotFoundException e) {
            return lines;
        }
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, so an entry's index counts only lines that have text.
                if (line.trim().length() > 0) {
                    lines.add(line.trim());
                }
            }
        } finally {
            // The reader is closed even when a read fails partway.
            reader.close();
        }
        return lines;
    }

    /**
     * This and loadLiuYueList return the same kind of list; only the type passed in selects the
     * folder.
     */
    public static List<String> loadLiuNianList(Context context, int type, int id) throws IOException {
        return read(context, type, id);
    }

    public static List<String> loadLiuYueList(Context context, int type, int id) throws IOException {
        return read(context, type, id);
    }

    public static ShengXiaoData loadZhengtiData(Context context, int type, int id) throws IOException {
        List<String> lines = read(context, type, id);
        // With fewer than five lines there is no data. Any extra lines are ignored, so a file of
        // seven lines gives the first five.
        if (lines.size() < 5) {
            return null;
        }
        return new ShengXiaoData(lines.subList(0, 5).toArray(new String[5]));
    }
}
