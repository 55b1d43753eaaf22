package oms.mmc.fortunetelling.tradition_fate.eightcharacters.data;

/** Turns a reading text's written line breaks (a literal \n or /n) into real ones. */
public final class ContentParser {
    private ContentParser() {
    }

    public static String parse(String text) {
        return text == null ? null : text.replace("\\n", "\n").replace("/n", "\n");
    }
}
