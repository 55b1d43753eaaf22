/*
 * Bolds the text between "**" pairs by splitting on the marker and styling every other piece.
 */
package oms.mmc.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Turns the texts' markup into spans: text between a pair of "**" is bold.
 */
public class SpanParser {

    private SpanParser() {
    }

    public static SpanParser from(Context context) {
        return new SpanParser();
    }

    public SpannableStringBuilder parse(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The -1 limit keeps trailing empty pieces; "a**b**c" splits into a, b and c, and the odd
        // indexes are the bold ones.
        String[] parts = text.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = sb.length();
            sb.append(parts[i]);
            // An unpaired "**" bolds the rest of the text: "a**b" makes b bold.
            if (i % 2 == 1) {
                sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
