package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.lingji.plug.R;

/**
 * Re-wishing after a wish came true (还愿); opened from the belt with request code 150. Not written yet: only the plainest host.
 */
public class ReWishActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qifu_rewish_title);
    }
}
