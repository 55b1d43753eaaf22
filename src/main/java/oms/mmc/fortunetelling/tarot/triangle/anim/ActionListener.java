package oms.mmc.fortunetelling.tarot.triangle.anim;

import android.os.Bundle;

/**
 * Takes the events the triangle spread's drawing sends to its page.
 */
public interface ActionListener {
    void onAction(String action, Bundle data);
}
