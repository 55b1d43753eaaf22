/*
 * Maps a star code to its name or alias with a linear search of StarTable.codes. The name and the
 * alias are read at the index of the first matching code, and null means no code matched.
 */
package oms.mmc.fortunetelling.independent.ziwei.payment;

import oms.mmc.fortunetelling.baselibrary.pay.FortuneConstants;

/** Looks up star names and aliases by their code. */
public final class StarLookup {

    public static String getNameByCode(int starCode) {
        for (int i = 0; i < StarTable.names.length; ++i) {
            if (StarTable.codes[i] == starCode)
                return StarTable.names[i];
        }
        return null;
    }

    public static String getAliasByCode(int starCode) {
        for (int i = 0; i < StarTable.names.length; ++i) {
            if (StarTable.codes[i] == starCode)
                return FortuneConstants.starAliases[i];
        }
        return null;
    }
}
