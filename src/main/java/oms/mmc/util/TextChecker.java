package oms.mmc.util;

import java.util.regex.Pattern;

/** Checks of text a person typed. */
public final class TextChecker {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private TextChecker() {
    }

    /** True for an address of the form name@domain.tld. */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
