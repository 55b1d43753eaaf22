package oms.mmc.fortunetelling.tradition_fate.eightcharacters.data;

import java.util.Map;

/** One item of a reading row: its name and its named texts. */
public class WuxingMatch {
    public final String name;
    private final Map<String, String> cells;

    public WuxingMatch(String name, Map<String, String> cells) {
        this.name = name;
        this.cells = cells;
    }

    public String getAttribute(String cell) {
        return cells.get(cell);
    }

    /** {@code text} with each {name} replaced by this item's cell of that name. */
    public String match(String text) {
        for (Map.Entry<String, String> cell : cells.entrySet()) {
            text = text.replace("{" + cell.getKey() + "}", cell.getValue());
        }
        return text;
    }
}
