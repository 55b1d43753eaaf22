package oms.mmc.text;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Turns the texts' link markup into styled text: {@code <a href="target">words</a>} becomes a
 * clickable link (shown with LinkMovementMethod, a tap opens the target), {@code <br>} a line
 * break; other text stays as written.
 */
public class LinkTextParser {
    private static LinkTextParser instance;

    public static synchronized LinkTextParser getInstance(Context context) {
        if (instance == null) {
            instance = new LinkTextParser();
        }
        return instance;
    }

    private LinkTextParser() {
    }

    public CharSequence parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Spanned spanned = Html.fromHtml(text.replace("\n", "<br>"));
        return new SpannableStringBuilder(spanned);
    }
}
