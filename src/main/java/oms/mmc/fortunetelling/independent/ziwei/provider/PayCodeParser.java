package oms.mmc.fortunetelling.independent.ziwei.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an order's "paycode" field (codes separated by commas) into its codes.
 */
public final class PayCodeParser {

    public static String[] parse(String payCode) {
        List<String> codes = new ArrayList<String>();
        if (payCode != null) {
            for (String code : payCode.split(",")) {
                if (code.trim().length() > 0) {
                    codes.add(code.trim());
                }
            }
        }
        return codes.toArray(new String[codes.size()]);
    }
}
