package oms.mmc.fortunetelling.loverspair.namepair;

/**
 * The value of a name: the sum of its characters' code points.
 */
public final class NameValueCalculator {

    private NameValueCalculator() {
    }

    public static int calculate(String name) {
        int value = 0;
        for (int i = 0; i < name.length(); i++) {
            value += name.charAt(i);
        }
        return value;
    }
}
