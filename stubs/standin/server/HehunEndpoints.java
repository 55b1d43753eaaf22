// Stand-in for the maker's couple-match data service (八字合婚 data.php): it works out both charts
// and the eight match aspects from the two births it is sent.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * data = Base64 of "15#maleName,y,m,d,h,femaleName,y,m,d,h" (solar dates). Content: "score", a
 * chart per person ("male", "female": pillars, ten gods, luck periods …) and per aspect its
 * "score" and "matched" (nayin: "relation" 1-5, riganzhi: "index" 0 合 1 冲 2 平).
 */
final class HehunEndpoints {
    static final String DATA = "wap.fortune.example/wallpaper/newwap/data.php";

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String WUXING = "木火土金水";
    /** The main stem hidden in each branch. */
    private static final int[] ZHI_MAIN_GAN = {9, 5, 0, 1, 4, 2, 3, 5, 6, 7, 4, 8};
    private static final String[] SHISHEN = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"};
    /** 纳音 of each pair of the sixty pillars, and its element. */
    private static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};

    private HehunEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(DATA, (r, store) -> {
            String text;
            try {
                text = new String(Base64.getDecoder().decode(r.param("data", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return StandInServer.fail(-1, "data is not Base64");
            }
            String[] f = text.startsWith("15#") ? text.substring(3).split(",") : new String[0];
            if (f.length != 10) {
                return StandInServer.fail(-1, "expected 15#name,y,m,d,h,name,y,m,d,h");
            }
            Chart male = new Chart(1, f, 1);
            Chart female = new Chart(0, f, 6);
            return StandInServer.ok(match(male, female));
        });
    }

    static JsonObject match(Chart m, Chart w) {
        JsonObject c = new JsonObject();
        c.add("male", m.toJson());
        c.add("female", w.toJson());
        int em = m.day % 10 / 2;
        int ew = w.day % 10 / 2;
        int total = aspect(c, "siming", em == ew || (em + 1) % 5 == ew || (ew + 1) % 5 == em);
        total += aspect(c, "toutai", (m.toutaiZhi() - w.toutaiZhi() + 12) % 12 != 6);
        total += aspect(c, "yueheling", harmonious(m.month % 12, w.month % 12));
        total += aspect(c, "tiangan", Math.abs(m.year % 10 - w.year % 10) == 5);
        total += aspect(c, "shengxiao", harmonious(m.year % 12, w.year % 12));

        int a = nayinElement(m.year);
        int b = nayinElement(w.year);
        int relation = a == b ? 1 : (a + 1) % 5 == b ? 2 : (b + 1) % 5 == a ? 3 : (a + 2) % 5 == b ? 4 : 5;
        int nayinScore = relation == 1 ? 80 : relation <= 3 ? 90 : 55;
        JsonObject nayin = new JsonObject();
        nayin.addProperty("score", nayinScore);
        nayin.addProperty("relation", relation);
        c.add("nayin", nayin);

        int dm = m.day % 12;
        int dw = w.day % 12;
        int index = (dm + dw) % 12 == 1 ? 0 : (dm - dw + 12) % 12 == 6 ? 1 : 2;
        int riScore = index == 0 ? 95 : index == 1 ? 50 : 75;
        JsonObject ri = new JsonObject();
        ri.addProperty("score", riScore);
        ri.addProperty("index", index);
        c.add("riganzhi", ri);

        c.addProperty("score", Math.round((total + nayinScore + riScore) / 7f));
        return c;
    }

    /** 六合 (sum 1 mod 12) or 三合 (four apart). */
    private static boolean harmonious(int a, int b) {
        return (a + b) % 12 == 1 || (a - b + 12) % 4 == 0;
    }

    private static int aspect(JsonObject c, String name, boolean matched) {
        JsonObject o = new JsonObject();
        int score = matched ? 90 : 60;
        o.addProperty("score", score);
        o.addProperty("matched", matched);
        c.add(name, o);
        return score;
    }

    private static int nayinElement(int pillar) {
        return WUXING.indexOf(NAYIN[pillar / 2].charAt(2));
    }

    private static String pillar(int cyclical) {
        return "" + GAN.charAt(cyclical % 10) + ZHI.charAt(cyclical % 12);
    }

    /** Ten god of stem {@code gan} to the day master {@code me}. */
    private static String shishen(int me, int gan) {
        // 0 same element, 1 I produce, 2 I control, 3 controls me, 4 produces me
        int relation = (gan / 2 - me / 2 + 5) % 5;
        return SHISHEN[relation * 2 + (gan % 2 == me % 2 ? 0 : 1)];
    }

    static final class Chart {
        final int gender;
        final int birthYear;
        final int year;
        final int month;
        final int day;
        final int time;
        final int startAge;

        Chart(int gender, String[] f, int at) {
            this.gender = gender;
            birthYear = Integer.parseInt(f[at].trim());
            Calendar birth = new GregorianCalendar(birthYear, Integer.parseInt(f[at + 1].trim()) - 1,
                    Integer.parseInt(f[at + 2].trim()), Integer.parseInt(f[at + 3].trim()), 0);
            Lunar lunar = LunarUtils.solarToLunar(birth);
            year = lunar.getCyclicalYear();
            month = lunar.getCyclicalMonth();
            day = lunar.getCyclicalDay();
            time = lunar.getCyclicalTime();
            // Luck periods start after the days to the next (forward) or last (backward) month
            // boundary, three days to a year.
            Calendar c = (Calendar) birth.clone();
            int days = 0;
            while (LunarUtils.solarToLunar(c).getCyclicalMonth() == month && days < 40) {
                c.add(Calendar.DAY_OF_MONTH, forward() ? 1 : -1);
                days++;
            }
            startAge = Math.max(1, Math.round(days / 3f));
        }

        boolean forward() {
            return (year % 2 == 0) == (gender == 1);
        }

        int toutaiZhi() {
            return (month % 12 + 3) % 12;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            int me = day % 10;
            int[] pillars = {year, month, day, time};
            JsonArray quanzao = new JsonArray();
            JsonArray shishen = new JsonArray();
            JsonArray zhishishen = new JsonArray();
            for (int i = 0; i < 4; i++) {
                quanzao.add(pillar(pillars[i]));
                shishen.add(i == 2 ? "日主" : shishen(me, pillars[i] % 10));
                zhishishen.add(shishen(me, ZHI_MAIN_GAN[pillars[i] % 12]));
            }
            JsonArray dayun = new JsonArray();
            JsonArray sui = new JsonArray();
            JsonArray nian = new JsonArray();
            for (int i = 0; i < 8; i++) {
                dayun.add(pillar(((month + (forward() ? i + 1 : -i - 1)) % 60 + 60) % 60));
                sui.add((startAge + 10 * i) + "岁");
                nian.add(String.valueOf(birthYear + startAge + 10 * i));
            }
            o.add("quanzao", quanzao);
            o.add("shishen", shishen);
            o.add("zhishishen", zhishishen);
            o.add("dayun", dayun);
            o.add("sui", sui);
            o.add("nian", nian);
            o.addProperty("string", WUXING.charAt(me / 2) + "命");
            o.addProperty("toutai", "" + GAN.charAt((month % 10 + 1) % 10) + ZHI.charAt(toutaiZhi()));
            o.addProperty("shengxiao", String.valueOf(ANIMALS.charAt(year % 12)));
            o.addProperty("nayin", NAYIN[year / 2]);
            return o;
        }
    }
}
