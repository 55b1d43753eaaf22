package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** Posted on the event bus when a page's pay button is tapped or its purchase succeeded. */
public class PayEvent {
}
