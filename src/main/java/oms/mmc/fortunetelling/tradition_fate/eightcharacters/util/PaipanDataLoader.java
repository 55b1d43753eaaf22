package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.data.WuxingMatch;

/**
 * Reads the reading texts from assets/paipan_data_*.xml:
 * {@code <table><row key="34"><cell name="biaoti">…</cell>…</row><row key="7">text</row></table>}.
 * A row may instead hold {@code <item name="…"><cell name="fenxi">…</cell></item>} entries.
 * A missing file, row or cell gives null. The parsed DOM is not safe for two threads reading at
 * once (pages load on their own threads), so every read holds the class lock.
 */
public final class PaipanDataLoader {
    private static final Map<String, Map<String, Element>> TABLES = new HashMap<>();

    private PaipanDataLoader() {
    }

    private static synchronized Element row(Context context, String file, String key) {
        Map<String, Element> rows = TABLES.get(file);
        if (rows == null) {
            rows = new HashMap<>();
            try (InputStream in = context.getAssets().open(file)) {
                NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getDocumentElement().getElementsByTagName("row");
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    rows.put(e.getAttribute("key"), e);
                }
            } catch (Exception e) {
                return null;
            }
            TABLES.put(file, rows);
        }
        return rows.get(key);
    }

    /** The whole text of a row. */
    public static synchronized String loadText(Context context, String file, String key) {
        Element row = row(context, file, key);
        return row == null ? null : row.getTextContent().trim();
    }

    /** The named cells of a row, in the order asked. */
    public static synchronized String[] loadTexts(Context context, String file, String key, String... names) {
        Element row = row(context, file, key);
        String[] out = new String[names.length];
        if (row == null) {
            return out;
        }
        NodeList cells = row.getElementsByTagName("cell");
        for (int i = 0; i < names.length; i++) {
            for (int j = 0; j < cells.getLength(); j++) {
                Node cell = cells.item(j);
                if (names[i].equals(((Element) cell).getAttribute("name"))) {
                    out[i] = cell.getTextContent().trim();
                }
            }
        }
        return out;
    }

    /** The items of a row, in file order. */
    public static synchronized List<WuxingMatch> loadItems(Context context, String file, String key) {
        Element row = row(context, file, key);
        if (row == null) {
            return null;
        }
        List<WuxingMatch> items = new ArrayList<>();
        NodeList list = row.getElementsByTagName("item");
        for (int i = 0; i < list.getLength(); i++) {
            Element item = (Element) list.item(i);
            Map<String, String> cells = new HashMap<>();
            NodeList cellList = item.getElementsByTagName("cell");
            for (int j = 0; j < cellList.getLength(); j++) {
                Element cell = (Element) cellList.item(j);
                cells.put(cell.getAttribute("name"), cell.getTextContent().trim());
            }
            items.add(new WuxingMatch(item.getAttribute("name"), cells));
        }
        return items;
    }
}
