package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.lingji.plug.R;

/**
 * The new-year gift, opened from the altar's new-year entry. Not written yet: only the plainest host.
 */
public class QifuMallGiftActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qifu_mall_newyear_title);
    }
}
