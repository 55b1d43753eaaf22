package oms.mmc.lingqian.guide;

import android.os.Bundle;

/**
 * Takes the actions sent between the lot-drawing scene and its page.
 */
public interface ActionListener {
	void onAction(String action, Bundle data);
}
