/*
 * Holds the single menu resource ID, 0x7f0f0005: type 0x0f, entry 5.
 */
package com.velviria.mmconline;

public final class R$menu {
    public static final int oms_mmc_main = 2131689477;
}
