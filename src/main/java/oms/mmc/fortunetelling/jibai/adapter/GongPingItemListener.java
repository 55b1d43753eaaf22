package oms.mmc.fortunetelling.jibai.adapter;

/**
 * Interface with no methods. The click handler only checks whether one is set.
 */
public abstract interface GongPingItemListener {}
