package oms.mmc.fortunetelling.baselibrary.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import oms.mmc.util.AppConfig;

/**
 * Place names for the place codes of a user's profile. The table (raw resource "location") has
 * one place a line, "code=name"; codes are the administrative division codes (country 86,
 * province 2 digits, city 4 digits).
 */
public final class LocationUtils {
    private static final Map<String, String> NAMES = new HashMap<String, String>();

    private LocationUtils() {
    }

    /** Reads the table from {@code in} (and closes it). */
    public static void load(InputStream in) {
        Map<String, String> names = new HashMap<String, String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) {
                    names.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            AppConfig.logError("location table", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (NAMES) {
            NAMES.clear();
            NAMES.putAll(names);
        }
    }

    /** "中国 广东 广州": the names of the codes found, joined by spaces; unknown codes are left out. */
    public static String getLocationName(String country, String province, String city) {
        StringBuilder text = new StringBuilder();
        synchronized (NAMES) {
            for (String code : new String[]{country, province, city}) {
                String name = code == null ? null : NAMES.get(code.trim());
                if (name != null) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(name);
                }
            }
        }
        return text.toString();
    }
}
