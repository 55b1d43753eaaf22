/*
 * Parses the fortune answer, taking either the bare object or one wrapped as {status, content}.
 */
package com.velviria.mmconline.data.model;

import org.json.JSONObject;

/**
 * Today's fortune from haul.json: {"time": seconds, "work"|"love"|"wealth"|"health"|"total":
 * {"score": "0".."100"}}. A bad answer gives time 0, which the hub shows as a failed load.
 */
public class HoroscopeResult {
    public long time;
    public Score work = new Score();
    public Score love = new Score();
    public Score wealth = new Score();
    public Score health = new Score();
    public Score total = new Score();

    public static class Score {
        public String score = "0";
    }

    public static HoroscopeResult parse(String body) {
        HoroscopeResult result = new HoroscopeResult();
        try {
            JSONObject o = new JSONObject(body);
            // With a status other than 1 the defaults stay: time 0 and every score "0".
            if (o.has("status")) {
                if (o.optInt("status") != 1) {
                    return result;
                }
                o = o.getJSONObject("content");
            }
            result.work.score = o.getJSONObject("work").getString("score");
            result.love.score = o.getJSONObject("love").getString("score");
            result.wealth.score = o.getJSONObject("wealth").getString("score");
            result.health.score = o.getJSONObject("health").getString("score");
            result.total.score = o.getJSONObject("total").getString("score");
            // time is read last, so it becomes non-zero only after all five scores parsed. A
            // missing key throws and leaves time 0 with the earlier scores kept; an answer lacking
            // "health" keeps work, love and wealth yet still shows as a failed load.
            result.time = o.getLong("time");
        } catch (Exception e) {
            result.time = 0L;
        }
        return result;
    }
}
