/*
 * Intercepts the menu key on its view to toggle the fragment's menu, leaving all other keys to
 * normal handling.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {
    final YiqiwenFragment fragment;

    MenuKeyListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 82 is KEYCODE_MENU
        if (i != 82) {
            return false;
        }
        // Down and up events both return true, so the key is consumed, but only ACTION_DOWN
        // toggles, giving one toggle per press.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.fragment.toggleMenu();
        }
        return true;
    }
}
