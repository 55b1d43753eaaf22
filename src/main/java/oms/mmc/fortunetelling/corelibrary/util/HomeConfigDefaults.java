package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

/**
 * The home page's configuration shipped with the app ({@code assets/home_config.json}: one entry
 * per home section key): each section that has no stored copy yet is stored as a default, so the
 * home pages list every module before (or without) the server's answer.
 */
public final class HomeConfigDefaults {
    static final String ASSET = "home_config.json";

    private HomeConfigDefaults() {
    }

    public static void seed(Context context) {
        try {
            InputStream in = context.getAssets().open(ASSET);
            JSONObject root;
            try {
                root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (ConfigHelper.getString(key) == null) {
                    ConfigData data = new ConfigData();
                    data.key = key;
                    data.value = root.get(key).toString();
                    data.isDefault = true;
                    ConfigHelper.save(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
