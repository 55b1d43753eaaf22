package oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Calendar;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.Bazi;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * The 八字 chart from the four pillars of the lunar engine, by the common rules: 十神 against the
 * day stem, 藏干 of each branch, 纳音, 十二长生 of the day stem (地势), 旺相休囚死 by the month
 * branch, 胎元, 旬空, and 大运 counted from the month pillar (forward for a yang-year man or a
 * yin-year woman), starting after the days to the next or from the last 节 at three days a year.
 * Elements: 0 金, 1 木, 2 水, 3 火, 4 土.
 */
public final class BaziCalculator {
    static final int[] STEM_ELEMENT = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};
    static final int[] BRANCH_ELEMENT = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};
    /** The element each element produces (金生水, 木生火, 水生木, 火生土, 土生金). */
    static final int[] PRODUCES = {2, 3, 1, 4, 0};
    /** The element each element controls (金克木, 木克土, 水克火, 火克金, 土克水). */
    static final int[] CONTROLS = {1, 4, 3, 0, 2};
    /** Hidden stems of each branch, main qi first. */
    static final int[][] HIDDEN = {
            {9}, {5, 9, 7}, {0, 2, 4}, {1}, {4, 1, 9}, {2, 4, 6},
            {3, 5}, {5, 3, 1}, {6, 8, 4}, {7}, {4, 7, 3}, {8, 0}
    };
    /** Branch of 长生 for each stem; yang stems go forward from it, yin stems backward. */
    static final int[] CHANGSHENG = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    static final int[] COLORS = {0xFFC9A400, 0xFF2E8B57, 0xFF1E66C8, 0xFFD23C2C, 0xFF8B5A2B};

    private BaziCalculator() {
    }

    public static Bazi getBazi(Context context, String name, int sex, long dateTime, boolean isLunar, boolean isUnknownTime) {
        Resources res = context.getResources();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(dateTime);
        if (isLunar) {
            Calendar solar = LunarUtils.lunarToSolar(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1, false,
                    birth.get(Calendar.DAY_OF_MONTH));
            solar.set(Calendar.HOUR_OF_DAY, birth.get(Calendar.HOUR_OF_DAY));
            birth = solar;
        }
        Lunar lunar = LunarUtils.solarToLunar(birth);
        String[] gan = res.getStringArray(R.array.oms_mmc_tian_gan);
        String[] zhi = res.getStringArray(R.array.oms_mmc_di_zhi);
        String[] shishenNames = res.getStringArray(R.array.eightcharacters_shishen);
        String[] nayinNames = res.getStringArray(R.array.eightcharacters_nayin);
        String[] dishiNames = res.getStringArray(R.array.eightcharacters_dishi);
        String[] wuxing = res.getStringArray(R.array.oms_mmc_wuxing);

        String gongli = birth.get(Calendar.YEAR) + "-" + (birth.get(Calendar.MONTH) + 1) + "-"
                + birth.get(Calendar.DAY_OF_MONTH) + (isUnknownTime ? "" : " " + birth.get(Calendar.HOUR_OF_DAY) + ":00");
        Bazi bazi = new Bazi(name, res.getString(sex == 1 ? R.string.eightcharacters_male : R.string.eightcharacters_female),
                gongli, Lunar.getLunarDateString(context, lunar), Lunar.getAnimal(context, lunar.getAnimal()));

        int[] cyc = {lunar.getCyclicalYear(), lunar.getCyclicalMonth(), lunar.getCyclicalDay(), lunar.getCyclicalTime()};
        int day = cyc[2] % 10;
        SpannableStringBuilder[] pillars = new SpannableStringBuilder[4];
        SpannableStringBuilder[] zanggans = new SpannableStringBuilder[4];
        String[] shishens = new String[4];
        String[] zhishens = new String[4];
        String[] nayins = new String[4];
        String[] dishis = new String[4];
        for (int i = 0; i < 4; i++) {
            int stem = cyc[i] % 10;
            int branch = cyc[i] % 12;
            pillars[i] = new SpannableStringBuilder();
            append(pillars[i], gan[stem], STEM_ELEMENT[stem]);
            append(pillars[i], zhi[branch], BRANCH_ELEMENT[branch]);
            shishens[i] = i == 2 ? res.getString(sex == 1 ? R.string.eightcharacters_yuan_nan : R.string.eightcharacters_yuan_nv)
                    : shishenNames[shishen(day, stem)];
            zanggans[i] = new SpannableStringBuilder();
            for (int h : HIDDEN[branch]) {
                if (zanggans[i].length() > 0) {
                    zanggans[i].append('\n');
                }
                append(zanggans[i], gan[h], STEM_ELEMENT[h]);
                zanggans[i].append(shishenNames[shishen(day, h)]);
            }
            zhishens[i] = shishenNames[shishen(day, HIDDEN[branch][0])];
            nayins[i] = nayinNames[cyc[i] / 2];
            dishis[i] = dishiNames[dishi(day, branch)];
        }
        bazi.setPillars(pillars, shishens, zanggans, zhishens, nayins, dishis);

        int monthBranch = cyc[1] % 12;
        int season = BRANCH_ELEMENT[monthBranch];
        String[] states = res.getStringArray(R.array.eightcharacters_wangxiang);
        // 旺 the season's element, 相 what it produces, 休 what produces it, 囚 what controls it, 死 what it controls.
        int[] order = {season, PRODUCES[season], source(season), controller(season), CONTROLS[season]};
        StringBuilder wangxiang = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            wangxiang.append(wuxing[order[i]]).append(states[i]).append(i < 4 ? " " : "");
        }
        String xiyong = xiyong(res, wuxing, cyc);
        String taiyuan = gan[(cyc[1] + 1) % 10] + zhi[(cyc[1] % 12 + 3) % 12];
        int xunBranch = ((cyc[2] - day) % 12 + 12) % 12;
        String rikong = zhi[(xunBranch + 10) % 12] + zhi[(xunBranch + 11) % 12];
        bazi.setSummary(wangxiang.toString(), xiyong, taiyuan, rikong);

        boolean forward = (cyc[0] % 2 == 0) == (sex == 1);
        int days = daysToJie(birth, cyc[1], forward);
        int years = days / 3;
        int months = (days % 3) * 4;
        int startAge = years + 1;
        int[] ages = new int[8];
        SpannableStringBuilder[] dayun = new SpannableStringBuilder[8];
        for (int i = 0; i < 8; i++) {
            ages[i] = startAge + 10 * i;
            int c = ((cyc[1] + (forward ? i + 1 : -(i + 1))) % 60 + 60) % 60;
            dayun[i] = new SpannableStringBuilder();
            append(dayun[i], gan[c % 10], STEM_ELEMENT[c % 10]);
            append(dayun[i], zhi[c % 12], BRANCH_ELEMENT[c % 12]);
            dayun[i].append('\n').append(String.valueOf(birth.get(Calendar.YEAR) + ages[i] - 1));
        }
        bazi.setDayun(res.getString(R.string.eightcharacters_qiyun, years, months), ages, dayun);
        return bazi;
    }

    /** Index into eightcharacters_shishen: 比肩 劫财 食神 伤官 偏财 正财 七杀 正官 偏印 正印. */
    public static int shishen(int dayStem, int stem) {
        int d = STEM_ELEMENT[dayStem];
        int o = STEM_ELEMENT[stem];
        int relation;
        if (d == o) {
            relation = 0;
        } else if (PRODUCES[d] == o) {
            relation = 1;
        } else if (CONTROLS[d] == o) {
            relation = 2;
        } else if (CONTROLS[o] == d) {
            relation = 3;
        } else {
            relation = 4;
        }
        return relation * 2 + ((dayStem % 2 == stem % 2) ? 0 : 1);
    }

    /** 十神 of a branch: that of its main hidden stem. */
    public static int branchShishen(int dayStem, int branch) {
        return shishen(dayStem, HIDDEN[branch][0]);
    }

    /** Index into eightcharacters_dishi (长生 … 养) of the day stem at a branch. */
    public static int dishi(int dayStem, int branch) {
        int start = CHANGSHENG[dayStem];
        return dayStem % 2 == 0 ? (branch - start + 12) % 12 : (start - branch + 12) % 12;
    }

    private static int source(int element) {
        for (int e = 0; e < 5; e++) {
            if (PRODUCES[e] == element) {
                return e;
            }
        }
        return element;
    }

    private static int controller(int element) {
        for (int e = 0; e < 5; e++) {
            if (CONTROLS[e] == element) {
                return e;
            }
        }
        return element;
    }

    /**
     * The day master is strong when, of the other seven characters (branches by main qi, the month
     * branch counted twice), more than half share or produce its element; a strong one favours what
     * it produces and controls, a weak one what produces it and its own element.
     */
    private static String xiyong(Resources res, String[] wuxing, int[] cyc) {
        int dayElement = STEM_ELEMENT[cyc[2] % 10];
        int support = 0;
        int total = 0;
        for (int i = 0; i < 4; i++) {
            int[] elements = i == 2 ? new int[]{BRANCH_ELEMENT[cyc[i] % 12]}
                    : new int[]{STEM_ELEMENT[cyc[i] % 10], BRANCH_ELEMENT[cyc[i] % 12]};
            for (int k = 0; k < elements.length; k++) {
                int e = elements[k];
                int weight = (i == 1 && k == 1) ? 2 : 1;
                total += weight;
                if (e == dayElement || PRODUCES[e] == dayElement) {
                    support += weight;
                }
            }
        }
        boolean strong = support * 2 > total;
        int xi = strong ? PRODUCES[dayElement] : source(dayElement);
        int yong = strong ? CONTROLS[dayElement] : dayElement;
        return res.getString(R.string.eightcharacters_xiyong_format, wuxing[xi], wuxing[yong]);
    }

    /** Days from birth to the next 节 (forward) or since the last 节, found where the month pillar changes. */
    public static int daysToJie(Calendar birth, int monthCyclical, boolean forward) {
        Calendar c = (Calendar) birth.clone();
        c.set(Calendar.HOUR_OF_DAY, 12);
        int days = 0;
        while (days < 40) {
            c.add(Calendar.DAY_OF_MONTH, forward ? 1 : -1);
            days++;
            if (LunarUtils.solarToLunar(c).getCyclicalMonth() != monthCyclical) {
                return forward ? days : days - 1;
            }
        }
        return days;
    }

    private static void append(SpannableStringBuilder sb, String text, int element) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(COLORS[element]), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
