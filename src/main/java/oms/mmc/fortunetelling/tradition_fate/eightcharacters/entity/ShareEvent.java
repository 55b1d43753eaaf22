package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** Posted by a host's share button; the page whose type matches shares itself. */
public class ShareEvent {
    public int pageType;
}
