package oms.mmc.util;

import com.velviria.base.http.ApiOrigin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * App-wide helpers: the display language, the app's own settings (assets/app.properties and the
 * manifest's meta-data), dp conversion, opening a page in the browser or the market, and the
 * system share sheet.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** 0 for simplified Chinese (and any other language), 1 for traditional Chinese. */
    public static int getLanguageType(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (!"zh".equals(locale.getLanguage())) {
            return 0;
        }
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return 1;
        }
        return 0;
    }

    /**
     * {@code text} for the display language: traditional Chinese when {@code locale} (the context's
     * when null) is traditional Chinese, else unchanged.
     */
    public static String convert(Context context, Locale locale, String text) {
        Locale l = locale != null ? locale : context.getResources().getConfiguration().locale;
        boolean traditional = "zh".equals(l.getLanguage()) && ("Hant".equals(l.getScript())
                || "TW".equals(l.getCountry()) || "HK".equals(l.getCountry()) || "MO".equals(l.getCountry()));
        return traditional ? TextConverter.convert(text) : text;
    }

    /** A value from assets/app.properties (read once), or null when the file or key is missing. */
    public static String getAppProperty(Context context, String key) {
        return ApiOrigin.appProperty(context, key);
    }

    /** A meta-data value of the application's manifest entry, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(key)) {
                return null;
            }
            Object value = meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        start(context, intent);
    }

    /** Opens the app's page in the installed market app. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        start(context, intent);
    }

    /**
     * The share sheet for a text, with the image at {@code imagePath} attached when that file
     * exists. {@code title} is the subject and the sheet's title.
     */
    public static void share(Activity activity, String imagePath, String title, String text) {
        Uri image = null;
        if (!SdkVersionUtils.isEmpty(imagePath) && new File(imagePath).isFile()) {
            try {
                image = toUri(activity, MediaStore.Images.Media.insertImage(activity.getContentResolver(), imagePath,
                        title, text));
            } catch (IOException e) {
                AppConfig.logError("share image", e);
            }
        }
        send(activity, title, title, text, image);
    }

    /** The share sheet (titled {@code appName}) for a text with a subject. */
    public static void shareText(Context context, String appName, String title, String text) {
        send(context, appName, title, text, null);
    }

    /** Like {@link #shareText}, with the bitmap attached (put into the media store to be shared). */
    public static void shareWithImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String appName,
                                      String title, String text) {
        Uri image = null;
        if (bitmap != null) {
            image = toUri(context, MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, text));
        }
        send(context, appName, title, text, image);
    }

    private static Uri toUri(Context context, String uri) {
        if (uri == null) {
            AppConfig.logError("share image not stored");
            return null;
        }
        return Uri.parse(uri);
    }

    private static void send(Context context, String chooserTitle, String subject, String text, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppConfig.logError("no app for " + intent, e);
        }
    }
}
