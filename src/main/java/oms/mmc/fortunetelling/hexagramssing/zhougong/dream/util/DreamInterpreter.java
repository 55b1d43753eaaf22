/*
 * Slices a matched keyword row into its display parts; each extract method re-splits the whole row
 * and picks its fixed position, position 0 being the keyword list itself.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.util;

/**
 * Reads the parts of a dream reading. A reading is one row of dream_keyword_data:
 * keywords|subject|analysis|omen|outcome|remedy|warning|lucky|unlucky|notes
 * (keywords separated by 「、」; an empty part reads as "").
 */
public class DreamInterpreter {

    private static String part(String result, int index) {
        // The -1 limit keeps trailing empty parts: "k|s|a|" gives four parts, so index 3 is "" and
        // index 9, past the end, also reads as "".
        String[] parts = result.split("\\|", -1);
        return index < parts.length ? parts[index] : "";
    }

    public static String extractSubject(String result) {
        return part(result, 1);
    }

    public static String extractAnalysis(String result) {
        return part(result, 2);
    }

    public static String extractOmen(String result) {
        return part(result, 3);
    }

    public static String extractOutcome(String result) {
        return part(result, 4);
    }

    public static String extractRemedy(String result) {
        return part(result, 5);
    }

    public static String extractWarning(String result) {
        return part(result, 6);
    }

    public static String extractLucky(String result) {
        return part(result, 7);
    }

    public static String extractUnlucky(String result) {
        return part(result, 8);
    }

    public static String extractNotes(String result) {
        return part(result, 9);
    }
}
