/*
 * Intercepts the menu key on the view it listens to. The key-down event toggles the fragment's
 * menu, and both down and up events return true, so neither reaches other handlers. Every other
 * key returns false and passes through.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.KeyEvent;
import android.view.View;

final class LingHitKeyListener implements View.OnKeyListener {
    final LingHitFragment fragment;

    LingHitKeyListener(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {// 菜单键
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.toggleMenu();
            }
            consumed = true;// 拦截事件，不让其继续传递
        }
        return consumed;
    }
}
