/*
 * Holds one menu resource id as a compile-time int constant.
 */
package oms.mmc;

public final class R$menu {
	public static final int oms_mmc_main = 2131689477;
}
