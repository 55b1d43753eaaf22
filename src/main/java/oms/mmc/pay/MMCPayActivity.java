package oms.mmc.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import oms.mmc.app.fragment.BaseFragmentActivity;

/**
 * Pay screen: hosts MMCPayFragment with the launching intent (extra com_velviria_pay_intent_params =
 * PayIntentParams); the fragment sets the result (1001 paid, 1002 failed, 1003 unknown).
 */
public class MMCPayActivity extends BaseFragmentActivity {

    protected MMCPayFragment fragment;

    private static final String KEY_CONTAINER_ID = "pay_container_id";

    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : 0;
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState != null) {
            fragment = (MMCPayFragment) getSupportFragmentManager().findFragmentById(containerId);
        }
        if (fragment == null) {
            fragment = MMCPayFragment.newInstance(getIntent());
            addFragment(container.getId(), fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /**
     * While an order is being paid the fragment keeps the screen; otherwise it sets the result first.
     */
    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
