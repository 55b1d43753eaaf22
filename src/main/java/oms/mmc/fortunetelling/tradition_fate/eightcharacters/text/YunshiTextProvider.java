package oms.mmc.fortunetelling.tradition_fate.eightcharacters.text;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.lingji.plug.R;

/**
 * The 2015/2016 流年·流月 pages' texts by item: a 流年 item is a template whose {name} parts the
 * animal's row fills; a 流月 item is the month's cell ("m1" 正月 … "m12" 腊月).
 */
public final class YunshiTextProvider {
    private YunshiTextProvider() {
    }

    public static String getLiunianText(int i) {
        String[] texts = BaseLingJiApplication.getApp().getResources().getStringArray(R.array.eightcharacters_2015_liunian_texts);
        return i < texts.length ? texts[i] : null;
    }

    public static String getLiuyueText(int i) {
        String column = getColumnKey(i);
        return column == null ? null : "{" + column + "}";
    }

    public static String getColumnKey(int i) {
        return i >= 0 && i < 12 ? "m" + (i + 1) : null;
    }
}
