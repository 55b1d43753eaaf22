/*
 * Empty marker interface; it declares no methods or constants.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

public interface MianHuaiMarker {
}
