package oms.mmc.fortunetelling.qifumingdeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.qifumingdeng.database.PayRecordHelper;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * The lamp module's entry. Opened with "list_id" it renews that lamp: the purchase goes through
 * PayRequestActivity; paid, the lamp burns LAMP_DAYS more (from its end or from now) and the
 * caller gets RESULT_OK with "list_id"; otherwise RESULT_CANCELED without data. The lamp catalogue
 * screen itself is not in the tree: opened without a lamp it shows its title only.
 */
public class QiFuMainActivity extends BaseFragmentActivity {
    static final int REQUEST_LAMP_PAY = 301;
    static final int LAMP_DAYS = 30;
    static final float LAMP_PRICE = 6f;

    private String lampId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lampId = getIntent().getStringExtra("list_id");
        if (lampId == null || savedInstanceState != null) {
            return;
        }
        String name = getString(R.string.qifu_mingdeng_title);
        Intent intent = new Intent(this, PayRequestActivity.class);
        intent.putExtra(PayRequestActivity.EXTRA_PRODUCT_ID, "qifumingdeng_lamp");
        intent.putExtra(PayRequestActivity.EXTRA_NAME, name);
        intent.putExtra(PayRequestActivity.EXTRA_DESC, name);
        intent.putExtra(PayRequestActivity.EXTRA_PRICE, LAMP_PRICE);
        intent.putExtra(PayRequestActivity.EXTRA_CONTENT, lampId);
        intent.putExtra(PayRequestActivity.EXTRA_ORDER_TYPE, "qifumingdeng");
        startActivityForResult(intent, REQUEST_LAMP_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LAMP_PAY) {
            return;
        }
        if (resultCode == RESULT_OK) {
            long from = System.currentTimeMillis();
            UserLamp lamp = LampDataHelper.getUserLamp(this, lampId);
            if (lamp != null && !TextUtils.isEmpty(lamp.getEnd_time())) {
                from = Math.max(from, Long.parseLong(lamp.getEnd_time()) * 1000L);
            }
            PayRecordHelper.savePayModel(this, lampId,
                    from + LAMP_DAYS * 24L * 60 * 60 * 1000);
            setResult(RESULT_OK, new Intent().putExtra("list_id", lampId));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_mingdeng_title);
    }
}
