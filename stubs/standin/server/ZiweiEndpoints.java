// Stand-in for the maker's 紫微斗数 reading service (大师真言): it reads the chart the app sends
// (the twelve palaces with their main stars) and places the auxiliary stars from the birth itself.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Ziwei_getDaShiZhenYan: params name, gender, month (lunar 1–12), hour (branch 0–11), yearStem
 * (0 = 甲), gongs ("宫名,branch,主星、主星|…", twelve palaces from 命宫). Content: {allDaShiInfo:
 * [{titile, gongWei{mainStar, jiStar, xiongStar}, zhonghefen, content, jianyi}], kaiYunFangFa{name,
 * title, content}}. 吉: 左辅 右弼 文昌 文曲; 煞: 擎羊 陀罗 地空 地劫, by the usual placement rules.
 */
final class ZiweiEndpoints {
    static final String DASHI = HomeEndpoints.API + "Ziwei_getDaShiZhenYan";

    private static final String[] MAIN = {"紫微", "天机", "太阳", "武曲", "天同", "廉贞", "天府", "太阴", "贪狼", "巨门",
            "天相", "天梁", "七杀", "破军"};
    private static final String[] TRAIT = {"尊贵自重，有领导之才。", "心思灵敏，善于谋划。", "热情开朗，乐于助人。",
            "刚毅果断，重视实利。", "性情温和，知足常乐。", "个性鲜明，敢作敢为。", "稳重宽厚，善于守成。", "细腻温柔，重视家庭。",
            "多才多艺，交游广阔。", "口才出众，善于分析。", "正直守信，乐于协调。", "老成持重，有长者之风。", "独立果敢，敢于开创。",
            "勇于变革，不拘成规。"};
    /** 禄存 by year stem; 擎羊 one palace after it, 陀罗 one before. */
    private static final int[] LUCUN = {2, 3, 5, 6, 5, 6, 8, 9, 11, 0};
    private static final String[] ELEMENT = {"木", "火", "土", "金", "水"};
    /** Colour and direction of the element that feeds each element (水生木, 木生火 …). */
    private static final String[] FEED = {"黑色、蓝色，北方", "绿色、青色，东方", "红色、紫色，南方", "黄色、棕色，中央",
            "白色、金色，西方"};

    private ZiweiEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(DASHI, (r, store) -> {
            String[] gongs = r.param("gongs", "").split("\\|");
            int month = (int) r.longParam("month", 0);
            int hour = (int) r.longParam("hour", -1);
            int stem = (int) r.longParam("yearStem", -1);
            if (gongs.length != 12 || month < 1 || month > 12 || hour < 0 || hour > 11 || stem < 0 || stem > 9) {
                return StandInServer.fail(-1, "gongs (12), month, hour and yearStem are required");
            }
            return StandInServer.ok(zhenYan(r.param("name", ""), gongs, month, hour, stem));
        });
    }

    private static int at(int branch) {
        return (branch % 12 + 12) % 12;
    }

    static JsonObject zhenYan(String name, String[] gongs, int month, int hour, int stem) {
        String[] ji = new String[12];
        String[] xiong = new String[12];
        add(ji, at(4 + month - 1), "左辅");
        add(ji, at(10 - (month - 1)), "右弼");
        add(ji, at(10 - hour), "文昌");
        add(ji, at(4 + hour), "文曲");
        add(xiong, at(LUCUN[stem] + 1), "擎羊");
        add(xiong, at(LUCUN[stem] - 1), "陀罗");
        add(xiong, at(11 - hour), "地空");
        add(xiong, at(11 + hour), "地劫");

        JsonArray all = new JsonArray();
        for (String g : gongs) {
            String[] f = g.split(",", -1);
            int branch = at(Integer.parseInt(f[1]));
            String stars = f.length > 2 ? f[2] : "";
            int nJi = count(ji[branch]);
            int nXiong = count(xiong[branch]);
            int score = Math.max(30, Math.min(98, 60 + (stars.isEmpty() ? 0 : 5) + 8 * nJi - 8 * nXiong));

            JsonObject gongWei = new JsonObject();
            gongWei.addProperty("mainStar", stars.isEmpty() ? "无" : stars);
            gongWei.addProperty("jiStar", ji[branch] == null ? "无吉星" : ji[branch]);
            gongWei.addProperty("xiongStar", xiong[branch] == null ? "无煞星" : xiong[branch]);
            JsonObject info = new JsonObject();
            info.addProperty("titile", f[0]);
            info.add("gongWei", gongWei);
            info.addProperty("zhonghefen", "综合分：" + score);
            info.addProperty("content", traits(stars));
            info.addProperty("jianyi", f[0] + (score >= 70 ? "得力，宜积极进取。" : score >= 55 ? "平稳，宜稳中求进。"
                    : "受冲，宜守成，遇事多思。"));
            all.add(info);
        }
        int element = stem / 2;
        JsonObject kaiYun = new JsonObject();
        kaiYun.addProperty("name", name);
        kaiYun.addProperty("title", "开运方法");
        kaiYun.addProperty("content", "生年天干属" + ELEMENT[element] + "。/n宜用" + FEED[element] + "。");
        JsonObject o = new JsonObject();
        o.add("allDaShiInfo", all);
        o.add("kaiYunFangFa", kaiYun);
        return o;
    }

    private static void add(String[] stars, int branch, String name) {
        stars[branch] = stars[branch] == null ? name : stars[branch] + "、" + name;
    }

    private static int count(String stars) {
        return stars == null ? 0 : stars.split("、").length;
    }

    private static String traits(String stars) {
        if (stars.isEmpty()) {
            return "本宫无主星，借对宫星曜来看。";
        }
        StringBuilder b = new StringBuilder();
        for (String star : stars.split("、")) {
            for (int i = 0; i < MAIN.length; i++) {
                if (MAIN[i].equals(star)) {
                    b.append(b.length() == 0 ? "" : "/n").append(star).append("：").append(TRAIT[i]);
                }
            }
        }
        return b.toString();
    }
}
