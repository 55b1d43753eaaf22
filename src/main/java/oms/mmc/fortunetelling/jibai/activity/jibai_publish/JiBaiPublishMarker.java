package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

/**
 * Marker interface for publish page
 */
public interface JiBaiPublishMarker {
}
