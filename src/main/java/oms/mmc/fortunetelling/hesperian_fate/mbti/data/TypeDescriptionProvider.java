/*
 * Looks up a personality type's string array by building its resource name at run time and reading
 * it from the app's own package.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti.data;

import android.content.Context;

import java.util.Locale;

/**
 * 性格类型说明：数组 result_meti_&lt;类型小写&gt;，第 0 项为类型名称，第 1 项为说明。
 */
public class TypeDescriptionProvider {

    public static String[] getTypeInfo(Context context, String type) {
        // Locale.US makes lowercasing independent of the device locale, so "INTJ" always becomes
        // result_meti_intj; an unknown type gives id 0, which getStringArray rejects with an
        // exception.
        int id = context.getResources().getIdentifier("result_meti_" + type.toLowerCase(Locale.US), "array", context.getPackageName());
        return context.getResources().getStringArray(id);
    }
}
