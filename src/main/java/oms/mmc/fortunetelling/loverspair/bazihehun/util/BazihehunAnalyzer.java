/*
 * Parses the stored answer once in the constructor and keeps only its "content" object, which
 * every getter then reads. Person charts are picked by gender, and aspect getters read a nested
 * object per aspect name. The opt* readers give 0, false or an empty string when a field is
 * missing.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.user.PersonMap;

/**
 * Reads the match service's answer (the envelope's "content"): the total score, each person's
 * chart ("male"/"female") and each aspect's score and verdict.
 */
public class BazihehunAnalyzer {
    private final JSONObject content;

    public BazihehunAnalyzer(String webData, PersonMap male, PersonMap female) throws JSONException {
        // A missing answer is raised as a JSONException, so callers handle a missing answer and a
        // malformed one through the same exception type.
        if (webData == null) {
            throw new JSONException("no answer stored");
        }
        // The answer must be a JSON object containing an object named "content"; otherwise
        // getJSONObject throws JSONException.
        content = new JSONObject(webData).getJSONObject("content");
    }

    private JSONObject chart(int gender) {
        // Gender 1 selects "male" and any other value selects "female".
        return content.optJSONObject(gender == 1 ? "male" : "female");
    }

    public int getScore() {
        return content.optInt("score");
    }

    public String[] getArray(int gender, String key) {
        JSONArray array = chart(gender).optJSONArray(key);
        // A missing array gives an empty String[] rather than null, and optString turns any
        // non-string items into text.
        String[] values = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    public String getValue(int gender, String key) {
        return chart(gender).optString(key);
    }

    public String getNayin(int gender) {
        return getValue(gender, "nayin");
    }

    private int score(String aspect) {
        // Each aspect is a nested object: for {"siming":{"score":8,"matched":true}},
        // getSimingScore returns 8 and isSimingMatched returns true.
        return content.optJSONObject(aspect).optInt("score");
    }

    private boolean matched(String aspect) {
        return content.optJSONObject(aspect).optBoolean("matched");
    }

    public int getSimingScore() {
        return score("siming");
    }

    public boolean isSimingMatched() {
        return matched("siming");
    }

    public int getToutaiScore() {
        return score("toutai");
    }

    public boolean isToutaiMatched() {
        return matched("toutai");
    }

    public int getYuehelingScore() {
        return score("yueheling");
    }

    public boolean isYuehelingMatched() {
        return matched("yueheling");
    }

    public int getNayinScore() {
        return score("nayin");
    }

    /** 1 same element, 2 his feeds hers, 3 hers feeds his, 4 his checks hers, 5 hers checks his. */
    public int getNayinRelation() {
        // A missing "relation" reads as 1.
        return content.optJSONObject("nayin").optInt("relation", 1);
    }

    public int getTianganScore() {
        return score("tiangan");
    }

    public boolean isTianganMatched() {
        return matched("tiangan");
    }

    public int getShengxiaoScore() {
        return score("shengxiao");
    }

    public boolean isShengxiaoMatched() {
        return matched("shengxiao");
    }

    public int getRiganzhiScore() {
        return score("riganzhi");
    }

    /** 0 the day branches combine, 1 they clash, 2 neither. */
    public int getRiganzhiIndex() {
        // A missing "index" reads as 2 (neither).
        return content.optJSONObject("riganzhi").optInt("index", 2);
    }
}
