package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

/**
 * Interface with no methods.
 */
public abstract interface TaoCanActionListener {}
