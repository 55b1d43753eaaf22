/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

public interface JiBaiMainMarker {
}
