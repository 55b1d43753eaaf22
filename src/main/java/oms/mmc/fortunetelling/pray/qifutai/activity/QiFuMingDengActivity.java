package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.lingji.plug.R;

/**
 * The 明灯 (lamps) screen, opened from the altar's lamp. The lamp module is not in the tree: only the plainest host.
 */
public class QiFuMingDengActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qifu_mingdeng_title);
    }
}
