package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the reading texts from assets/paipan_data_*.xml:
 * {@code <table><row key="34"><cell name="biaoti">…</cell>…</row><row key="7">text</row></table>}.
 * A missing file, row or cell gives null.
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
    public static String loadText(Context context, String file, String key) {
        Element row = row(context, file, key);
        return row == null ? null : row.getTextContent().trim();
    }

    /** The named cells of a row, in the order asked. */
    public static String[] loadTexts(Context context, String file, String key, String... names) {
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
}
