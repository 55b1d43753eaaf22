package oms.mmc.fortunetelling.independent.ziwei.fragment;

/**
 * Tells the chart whether the side menu is open.
 */
interface MenuStateListener {
    boolean isMenuOpen();
}
