package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * 重新许愿: after a wish came true (还愿), a new wish before the same god (extras godId, usergodId
 * as Long, wishId the fulfilled one); opened with request code 150, it closes with result 100 as
 * making a wish does.
 */
public class ReWishActivity extends MakeWishActivity {

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_rewish_title);
    }
}
