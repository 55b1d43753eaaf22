package oms.mmc.app.almanac;

import android.content.Context;

import java.util.Locale;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.util.LanguageUtils;

/**
 * The almanac's texts for the display language: traditional characters only when the app's
 * language setting is traditional Chinese (as oms.mmc.util.LanguageUtils decides), else unchanged.
 */
public final class TextConverter {

    private TextConverter() {
    }

    public static String convert(String text) {
        Context app = BaseLingJiApplication.getApp();
        return LanguageUtils.convert(app, app == null ? Locale.getDefault() : null, text);
    }
}
