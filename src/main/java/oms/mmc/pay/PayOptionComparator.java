/*
 * Orders channels by their type string. With enableGMPay, type "4" sorts before every other type,
 * so types 1, 4, 2 become 4, 1, 2; without it they become 1, 2, 4.
 */
package oms.mmc.pay;

import java.util.Comparator;

/** Channels by type; Google Play first when the job enables it. */
final class PayOptionComparator implements Comparator<MMCPayOnLineParams> {
    private final MMCPayFragment fragment;

    PayOptionComparator(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MMCPayOnLineParams a, MMCPayOnLineParams b) {
        if (fragment.payParams.enableGMPay && !a.type.equals(b.type)) {
            if ("4".equals(a.type)) {
                return -1;
            }
            if ("4".equals(b.type)) {
                return 1;
            }
        }
        return a.type.compareTo(b.type);
    }
}
