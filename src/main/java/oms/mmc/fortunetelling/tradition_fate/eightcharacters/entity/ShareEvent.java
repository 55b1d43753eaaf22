package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

import android.app.Activity;

/** Posted by a host's share button; the host's page whose type matches shares itself. */
public class ShareEvent {
    public int pageType;
    public Activity host;
}
