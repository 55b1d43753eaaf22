/*
 * Base screen for the bag activities. After the parent's setup it hides the top bar and its ad,
 * then sets window flags.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.os.Bundle;

import oms.mmc.app.TopBarActivity;

// 隐藏TopBar，并设置全屏
public class BagBaseActivity extends TopBarActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hideTopBar();
        topBarHelper.setAdVisible(false);
        getWindow().setFlags(1024, 1024);
    }
}
