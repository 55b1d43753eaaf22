package oms.mmc.util;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

/**
 * Simplified to traditional Chinese for the texts the app converts when its language setting is
 * traditional. The conversion is opencc4j's (by phrase, so 干支 and 丑时's 丑 stay as written).
 */
public final class TextConverter {

    private static final TextConverter INSTANCE = new TextConverter();

    private TextConverter() {
    }

    /** Mode 0 is simplified to traditional, the only mode there is. */
    public static TextConverter getInstance(int mode) {
        return INSTANCE;
    }

    public static String convert(String text) {
        return text == null ? null : ZhConverterUtil.toTraditional(text);
    }
}
