package oms.mmc.fortunetelling.pray.qifutai.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;

/**
 * Turns server JSON arrays into beans whose field names are the JSON keys (Gson).
 */
public final class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();
    private static Gson gson;

    private JsonUtil() {
    }

    /** Makes the parser once; the parse methods call it themselves when it was not called. */
    public static synchronized void init() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /** The same parser as an object, for callers that hold one. */
    public static JsonUtil getIns() {
        init();
        return INSTANCE;
    }

    /** The array {@code json} as a list of {@code type}; empty for null, blank or a non-array. */
    public static <T> List<T> parseList(Class<T> type, String json) {
        init();
        List<T> list = new ArrayList<>();
        JsonArray array = array(json);
        for (JsonElement e : array) {
            list.add(gson.fromJson(e, type));
        }
        return list;
    }

    /**
     * The catalogue's package array as packages; each package's own "data" array (its offerings)
     * is kept as its JSON text.
     */
    public static List<JiBaiTaoCan> parseTaoCans(String json) {
        init();
        List<JiBaiTaoCan> list = new ArrayList<>();
        for (JsonElement e : array(json)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement data = o.remove("data");
            JiBaiTaoCan taoCan = gson.fromJson(o, JiBaiTaoCan.class);
            taoCan.setData(data == null || data.isJsonNull() ? null
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString());
            list.add(taoCan);
        }
        return list;
    }

    private static JsonArray array(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
