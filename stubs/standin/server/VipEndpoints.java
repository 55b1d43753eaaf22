// Stand-in for the maker's VIP reading service (VIP 大礼包): it works the 八字 reading out of the
// person's birth date (year and day pillars) and name, and the 姓名 reading out of the name's
// stroke counts (五格, table strokes.txt next to this file).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * Vip_getBaziReport: params name, gender ("1"/"0"), date ("yyyy-MM-dd", taken at noon). Content:
 * {status "1", marriage, career, wealth, health}, each section a JSON text of its fields.
 * Vip_getXingMingReport: params name (first character the surname), gender. Content: {status "1",
 * marriage, career, wealth} from the name's 五格; a character outside the stroke table is refused.
 */
final class VipEndpoints {
    static final String BAZI = HomeEndpoints.API + "Vip_getBaziReport";
    static final String XINGMING = HomeEndpoints.API + "Vip_getXingMingReport";

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String WUXING = "木火土金水";
    private static final String[] DIRECTION = {"东方", "南方", "中央", "西方", "北方"};
    private static final String[] ORGANS = {"肝胆", "心与小肠", "脾胃", "肺与大肠", "肾与膀胱"};
    private static final String[] TRADES = {"教育、文化、林木", "能源、餐饮、传媒", "地产、建筑、农业", "金融、机械、法律",
            "贸易、物流、水产"};
    /** 六合: the branch each branch combines with. */
    private static final int[] HE = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    /** 桃花 by year branch group (申子辰 酉, 寅午戌 卯, 巳酉丑 午, 亥卯未 子). */
    private static final int[] TAOHUA = {9, 6, 3, 0, 9, 6, 3, 0, 9, 6, 3, 0};

    private VipEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(BAZI, (r, store) -> {
            String name = r.param("name", "");
            String[] d = r.param("date", "").split("-");
            if (name.isEmpty() || d.length != 3) {
                return StandInServer.fail(-1, "name and date (yyyy-MM-dd) are required");
            }
            Calendar birth = new GregorianCalendar(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1,
                    Integer.parseInt(d[2]), 12, 0);
            return StandInServer.ok(bazi(name, "1".equals(r.param("gender", "1")), LunarUtils.solarToLunar(birth),
                    LunarUtils.solarToLunar(Calendar.getInstance()).getCyclicalYear()));
        });
        s.route(XINGMING, (r, store) -> {
            String name = r.param("name", "");
            int[] strokes = new int[name.length()];
            for (int i = 0; i < strokes.length; i++) {
                Integer n = strokes().get(name.charAt(i));
                if (n == null) {
                    return StandInServer.fail(-1, "not in the stroke table: " + name.charAt(i));
                }
                strokes[i] = n;
            }
            if (strokes.length < 2) {
                return StandInServer.fail(-1, "name of at least two characters required");
            }
            return StandInServer.ok(xingming(strokes, "1".equals(r.param("gender", "1"))));
        });
    }

    private static Map<Character, Integer> strokes;

    /** strokes.txt beside the store file: lines "<strokes> <characters>", '#' lines are comments. */
    private static synchronized Map<Character, Integer> strokes() {
        if (strokes == null) {
            Map<Character, Integer> m = new HashMap<>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.store",
                        StandInServer.STORE_FILE)).resolveSibling("strokes.txt"), StandardCharsets.UTF_8)) {
                    String[] f = line.split(" ");
                    if (f.length == 2 && !line.startsWith("#")) {
                        for (char c : f[1].toCharArray()) {
                            m.put(c, Integer.parseInt(f[0]));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            strokes = m;
        }
        return strokes;
    }

    /** 吉 numbers of the 81 数理 (larger counts less 80); 半吉 next; the rest 凶. */
    private static final int[] JI = {1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31, 32, 33, 35, 37,
            39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81};
    private static final int[] BANJI = {27, 30, 38, 40, 42, 49, 51, 53, 55, 58, 71, 73, 75, 77, 78};
    private static final String[] NATURE = {"仁厚进取，有主见", "热情开朗，行事果决而略急", "稳重守信，踏实肯干",
            "刚毅果断，重义气", "聪敏灵活，善于应变"};

    private static String luck(int n) {
        while (n > 81) {
            n -= 80;
        }
        for (int j : JI) {
            if (j == n) {
                return "吉";
            }
        }
        for (int j : BANJI) {
            if (j == n) {
                return "半吉";
            }
        }
        return "凶";
    }

    /** 五行 of a 格 by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水. */
    private static int wuxing(int n) {
        return (n + 9) % 10 / 2;
    }

    /** How two elements stand: 比和 (the same), 相生 (one begets the other) or 相克. */
    private static String relation(int a, int b) {
        if (a == b) {
            return "比和";
        }
        return (a + 1) % 5 == b || (b + 1) % 5 == a ? "相生" : "相克";
    }

    private static String ge(String label, int n) {
        return label + n + "（" + WUXING.charAt(wuxing(n)) + "，" + luck(n) + "）";
    }

    private static JsonObject result(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        JsonObject o = new JsonObject();
        o.add("result", a);
        return o;
    }

    /** The 五格 of a single surname (strokes[0]) and the given name (the rest). */
    static JsonObject xingming(int[] strokes, boolean male) {
        int total = 0;
        for (int n : strokes) {
            total += n;
        }
        int tian = strokes[0] + 1;
        int ren = strokes[0] + strokes[1];
        int di = strokes.length == 2 ? strokes[1] + 1 : total - strokes[0];
        int wai = strokes.length == 2 ? 2 : total - ren + 1;
        int self = wuxing(ren);

        JsonObject place = new JsonObject();
        place.addProperty("title", "三才 " + WUXING.charAt(wuxing(tian)) + WUXING.charAt(self) + WUXING.charAt(wuxing(di)));
        place.addProperty("content", ge("天格", tian) + "，" + ge("人格", ren) + "，" + ge("地格", di) + "，"
                + ge("外格", wai) + "，" + ge("总格", total) + "。财位在" + DIRECTION[(self + 2) % 5] + "。");
        JsonObject ambition = new JsonObject();
        ambition.addProperty("content", "人格为" + luck(ren) + "数，" + ("凶".equals(luck(ren)) ? "求财多波折，宜稳中求进。"
                : "求财意志坚定，正财可期。"));
        JsonObject treasury = new JsonObject();
        treasury.addProperty("content", "总格为" + luck(total) + "数，地格与人格" + relation(wuxing(di), self) + "，"
                + ("凶".equals(luck(total)) ? "财库难守，忌投机。" : "晚运财库充盈。"));
        JsonObject wealth = new JsonObject();
        wealth.addProperty("ChoiPlacePassword", result(place).toString());
        wealth.addProperty("GasMoneyAndAmbitiontoMakeMoney", result(ambition).toString());
        wealth.addProperty("Treasury", result(treasury).toString());

        JsonObject marriage = new JsonObject();
        marriage.addProperty("content", ge("地格", di) + "，与人格" + relation(wuxing(di), self) + "，"
                + ("凶".equals(luck(di)) ? "家中易起争执，" + (male ? "夫妻" : "婚后") + "宜多包容。"
                : (male ? "妻" : "夫") + "贤家和，婚姻顺遂。"));
        JsonObject career = new JsonObject();
        career.addProperty("personalqualities", ge("人格", ren) + "，为人" + NATURE[self] + "。");
        career.addProperty("forwork", ge("外格", wai) + "，" + ("凶".equals(luck(wai)) ? "外援少，宜靠自身专长" : "贵人相助，宜与人合作")
                + "；宜从事" + TRADES[self] + "。");

        JsonObject content = new JsonObject();
        content.addProperty("status", "1");
        content.addProperty("wealth", wealth.toString());
        content.addProperty("marriage", result(marriage).toString());
        content.addProperty("career", result(career).toString());
        return content;
    }

    private static int element(int gan) {
        return gan / 2;
    }

    private static String pillar(int cyclical) {
        return "" + GAN.charAt(cyclical % 10) + ZHI.charAt(cyclical % 12);
    }

    static JsonObject bazi(String name, boolean male, Lunar lunar, int thisYear) {
        int dayGan = lunar.getCyclicalDay() % 10;
        int self = element(dayGan);
        int wealth = (self + 2) % 5;      // 我克者为财
        int officer = (self + 3) % 5;     // 克我者为官
        int output = (self + 1) % 5;      // 我生者为食伤
        int yearZhi = lunar.getCyclicalYear() % 12;
        int flow = element(thisYear % 10);
        String self5 = String.valueOf(WUXING.charAt(self));
        String wealth5 = String.valueOf(WUXING.charAt(wealth));

        JsonObject w = new JsonObject();
        w.addProperty("tvCaiyunFangwei", "财星属" + wealth5 + "，财位在" + DIRECTION[wealth] + "。");
        w.addProperty("tvCaiyunXiantian", name + "生于" + pillar(lunar.getCyclicalYear()) + "年" + pillar(lunar.getCyclicalDay())
                + "日，日主" + GAN.charAt(dayGan) + self5 + "，以" + wealth5 + "为财。");
        w.addProperty("tvCaiyunliuNian", pillar(thisYear) + "年流年属" + WUXING.charAt(flow) + "，"
                + (flow == wealth ? "财星当令，财运旺。" : flow == self ? "比劫当令，财来财去。" : "财运平稳。"));
        w.addProperty("tvCaiyunZhuYi", "逢" + self5 + "旺之年防破财，宜守不宜攻。");

        JsonObject m = new JsonObject();
        int mate = male ? wealth : officer;
        m.addProperty("mAiqingFenxiTv", (male ? "男命以财为妻" : "女命以官为夫") + "，配偶星属" + WUXING.charAt(mate) + "。");
        m.addProperty("mMingdaiTaohuaTv", "桃花在" + ZHI.charAt(TAOHUA[yearZhi]) + "（" + ANIMALS.charAt(TAOHUA[yearZhi]) + "）。");
        m.addProperty("mWuxingPipeiMessageTv", "宜配五行属" + WUXING.charAt(mate) + "之人。");
        m.addProperty("mShiheShengxiaoTv", "与属" + ANIMALS.charAt(HE[yearZhi]) + "者六合。");

        JsonObject c = new JsonObject();
        c.addProperty("mShiyeFazhanMessageTv", "官星属" + WUXING.charAt(officer) + "，食伤属" + WUXING.charAt(output) + "。");
        c.addProperty("mWuxingHangyeTv", TRADES[output]);
        c.addProperty("mWuxingHangyeMessageTv", "日主属" + self5 + "，宜从事五行属" + WUXING.charAt(output) + "的行业。");
        c.addProperty("mShiyeFangxiangTv", "事业利" + DIRECTION[officer] + "。");
        c.addProperty("mShiyeYunshiTv", pillar(thisYear) + "年" + (flow == officer ? "官星当令，利升迁。" : "事业平稳。"));

        JsonObject h = new JsonObject();
        h.addProperty("content", "日主属" + self5 + "，宜养" + ORGANS[self] + "；" + WUXING.charAt(officer) + "旺之年注意"
                + ORGANS[self] + "。");

        JsonObject content = new JsonObject();
        content.addProperty("status", "1");
        content.addProperty("wealth", w.toString());
        content.addProperty("marriage", m.toString());
        content.addProperty("career", c.toString());
        content.addProperty("health", h.toString());
        return content;
    }
}
